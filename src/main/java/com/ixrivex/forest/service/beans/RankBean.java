/*
 * Represents one row of a ranking list: an idolId, a name, an avatar and three counts, treeNum,
 * waterNum and rank. writeToParcel flattens three strings and then three ints. The Parcel
 * constructor, reached through CREATOR, reads them in the same order. Accessors read and replace
 * the public fields without checks.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class RankBean implements Parcelable {
    public String idolId;
    public String name;
    public String avatar;
    public int treeNum;
    public int waterNum;
    public int rank;
    /**
     * Mirrors writeToParcel field for field. Adding a field on one side only would misalign every
     * later read, e.g. treeNum would take the waterNum value.
     */
    public RankBean(Parcel in) {
        idolId = in.readString();
        name = in.readString();
        avatar = in.readString();
        treeNum = in.readInt();
        waterNum = in.readInt();
        rank = in.readInt();
    }

    public static final Creator<RankBean> CREATOR = new Creator<RankBean>() {
        @Override
        public RankBean createFromParcel(Parcel in) {
            return new RankBean(in);
        }

        @Override
        public RankBean[] newArray(int size) {
            return new RankBean[size];
        }
    };

    /**
     * The explicit super() adds nothing beyond what Java does implicitly; all fields start as null
     * or 0.
     */
    public RankBean() {
        super();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIdolId() {
        return idolId;
    }

    public String getName() {
        return name;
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

    public void setIdolId(String idolId) {
        this.idolId = idolId;
    }

    public void setName(String name) {
        this.name = name;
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
    public String toString() {
        return "RankBean{" +
                "idolId='" + idolId + '\'' +
                ", name='" + name + '\'' +
                ", avatar='" + avatar + '\'' +
                ", treeNum=" + treeNum +
                ", waterNum=" + waterNum +
                ", rank=" + rank +
                '}';
    }

    /**
     * Returns zero because nothing here is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format that the Parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idolId);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(treeNum);
        dest.writeInt(waterNum);
        dest.writeInt(rank);
    }
}
