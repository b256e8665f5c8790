/*
 * Holds one user's entry in a watering ranking and lets it travel between Android components as a
 * Parcel. writeToParcel flattens the six fields as three strings followed by three ints. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, and the other
 * members are plain accessors over the public fields.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MyWaterRank implements Parcelable {
    //头像
    public String avatar;
    //偶像名字
    public String idolName;
    //昵称
    public String nickName;
    public int rank;
    public int userId;
    //浇水数量
    public int waterNum;

    public MyWaterRank() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Reordering one side without the
     * other shifts values, e.g. rank would receive the value written for userId.
     */
    public MyWaterRank(Parcel in) {
        avatar = in.readString();
        idolName = in.readString();
        nickName = in.readString();
        rank = in.readInt();
        userId = in.readInt();
        waterNum = in.readInt();
    }

    /**
     * The framework uses this to rebuild instances when unparcelling; newArray only allocates an
     * array of nulls of the given size.
     */
    public static final Creator<MyWaterRank> CREATOR = new Creator<MyWaterRank>() {
        @Override
        public MyWaterRank createFromParcel(Parcel in) {
            return new MyWaterRank(in);
        }

        @Override
        public MyWaterRank[] newArray(int size) {
            return new MyWaterRank[size];
        }
    };

    public String getAvatar() {
        return avatar;
    }

    public String getIdolName() {
        return idolName;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public int getUserId() {
        return userId;
    }

    public int getWaterNum() {
        return waterNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setWaterNum(int waterNum) {
        this.waterNum = waterNum;
    }

    @Override
    public String toString() {
        return "MyWaterRank{" +
                "avatar='" + avatar + '\'' +
                ", idolName='" + idolName + '\'' +
                ", nickName='" + nickName + '\'' +
                ", rank=" + rank +
                ", userId=" + userId +
                ", waterNum=" + waterNum +
                '}';
    }

    /**
     * Returns zero because no field carries a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings are written as null and read back as null by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(idolName);
        dest.writeString(nickName);
        dest.writeInt(rank);
        dest.writeInt(userId);
        dest.writeInt(waterNum);
    }
}
