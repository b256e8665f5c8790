/*
 * Holds one rank entry made of an avatar, a nickname, a rank position and tree and water counts.
 * It is Parcelable so that ContribBean can nest it with writeParcelable. Both parcel methods use
 * the order avatar, nickName, rank, treeNum, waterNum.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述: 贡献值信息
 */

public class ContribRankBean implements Parcelable{
    public String avatar;
    public String nickName;
    public int rank;
    public int treeNum;
    public int waterNum;

    /**
     * The ints default to 0, so an unset rank reads as 0.
     */
    public ContribRankBean() {
    }


    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public int getRank() {
        return rank;
    }

    public int getTreeNum() {
        return treeNum;
    }

    public int getWaterNum() {
        return waterNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTreeNum(int treeNum) {
        this.treeNum = treeNum;
    }

    public void setWaterNum(int waterNum) {
        this.waterNum = waterNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.avatar);
        dest.writeString(this.nickName);
        // Three ints follow the two strings, and the constructor must read three ints at the same
        // point. If the reads were reordered, values such as treeNum and waterNum would trade
        // places.
        dest.writeInt(this.rank);
        dest.writeInt(this.treeNum);
        dest.writeInt(this.waterNum);
    }

    /**
     * Mirrors writeToParcel: two strings, then rank, treeNum and waterNum.
     */
    public ContribRankBean(Parcel in) {
        this.avatar = in.readString();
        this.nickName = in.readString();
        this.rank = in.readInt();
        this.treeNum = in.readInt();
        this.waterNum = in.readInt();
    }

    /**
     * ContribBean's readParcelable reaches this field through ContribRankBean's class loader, so
     * it must stay public and static and keep the name CREATOR.
     */
    public static final Creator<ContribRankBean> CREATOR = new Creator<ContribRankBean>() {
        @Override
        public ContribRankBean createFromParcel(Parcel source) {
            return new ContribRankBean(source);
        }

        @Override
        public ContribRankBean[] newArray(int size) {
            return new ContribRankBean[size];
        }
    };
}
