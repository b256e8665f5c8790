/*
 * Holds a single ranking entry made of six string fields and flattens it into a Parcel.
 * IdolRankBean nests it with writeParcelable and reads it back through a class loader.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MyIdolRank implements Parcelable {
    public String idolId;
    public String name;
    public String avatar;
    /**
     * rank, treeNum and waterNum are Strings, so sorting them as they stand gives text order,
     * where "10" comes before "9". Numeric handling needs parsing first.
     */
    public String rank;
    public String treeNum;
    public String waterNum;

    public String getAvatar() {
        return avatar;
    }

    public String getIdolId() {
        return idolId;
    }

    public String getName() {
        return name;
    }

    public String getRank() {
        return rank;
    }

    public String getTreeNum() {
        return treeNum;
    }

    public String getWaterNum() {
        return waterNum;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setIdolId(String idolId) {
        this.idolId = idolId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTreeNum(String treeNum) {
        this.treeNum = treeNum;
    }

    public void setWaterNum(String waterNum) {
        this.waterNum = waterNum;
    }

    @Override
    public String toString() {
        return "MyIdolRank{" +
                "idolId='" + idolId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", rank='" + rank + '\'' +
                ", treeNum='" + treeNum + '\'' +
                ", waterNum='" + waterNum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in declaration order, not in the alphabetical order of the getters.
        // The Parcel constructor follows the same declaration order.
        dest.writeString(this.idolId);
        dest.writeString(this.name);
        dest.writeString(this.avatar);
        dest.writeString(this.rank);
        dest.writeString(this.treeNum);
        dest.writeString(this.waterNum);
    }

    public MyIdolRank() {
    }

    public MyIdolRank(Parcel in) {
        this.idolId = in.readString();
        this.name = in.readString();
        this.avatar = in.readString();
        this.rank = in.readString();
        this.treeNum = in.readString();
        this.waterNum = in.readString();
    }

    /**
     * readParcelable in IdolRankBean finds this class by the name stored in the Parcel, then uses
     * this CREATOR to build the instance.
     */
    public static final Parcelable.Creator<MyIdolRank> CREATOR = new Parcelable.Creator<MyIdolRank>() {
        @Override
        public MyIdolRank createFromParcel(Parcel source) {
            return new MyIdolRank(source);
        }

        @Override
        public MyIdolRank[] newArray(int size) {
            return new MyIdolRank[size];
        }
    };
}
