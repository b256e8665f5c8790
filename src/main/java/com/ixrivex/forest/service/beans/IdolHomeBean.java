/*
 * Holds an idol's avatar and name along with a total tree count, a tree rank and a weekly tree
 * count, and parcels them in one fixed order: two strings, then three ints. The class has no
 * toString, so logging an instance shows only the class name and hash.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class IdolHomeBean implements Parcelable {

    public String idolAvatar;
    public String idolName;
    public int totalTreeNum;
    /**
     * An int defaulting to 0, so an unset rank reads as 0; the class does no range check.
     */
    public int treeRank;
    public int weekTreeNum;

    public IdolHomeBean(){}

    public String getIdolAvatar() {
        return idolAvatar;
    }

    public String getIdolName() {
        return idolName;
    }

    public int getTotalTreeNum() {
        return totalTreeNum;
    }

    public int getTreeRank() {
        return treeRank;
    }

    public int getWeekTreeNum() {
        return weekTreeNum;
    }

    public void setIdolAvatar(String idolAvatar) {
        this.idolAvatar = idolAvatar;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public void setTotalTreeNum(int totalTreeNum) {
        this.totalTreeNum = totalTreeNum;
    }

    public void setTreeRank(int treeRank) {
        this.treeRank = treeRank;
    }

    public void setWeekTreeNum(int weekTreeNum) {
        this.weekTreeNum = weekTreeNum;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idolAvatar);
        dest.writeString(this.idolName);
        dest.writeInt(this.totalTreeNum);
        dest.writeInt(this.treeRank);
        dest.writeInt(this.weekTreeNum);
    }

    /**
     * Reads the three ints in the written order of total, rank, then week; reordering them would
     * swap values without any error.
     */
    public IdolHomeBean(Parcel in) {
        this.idolAvatar = in.readString();
        this.idolName = in.readString();
        this.totalTreeNum = in.readInt();
        this.treeRank = in.readInt();
        this.weekTreeNum = in.readInt();
    }

    /**
     * Android uses this public static field to rebuild instances and arrays of them.
     */
    public static final Creator<IdolHomeBean> CREATOR = new Creator<IdolHomeBean>() {
        @Override
        public IdolHomeBean createFromParcel(Parcel source) {
            return new IdolHomeBean(source);
        }

        @Override
        public IdolHomeBean[] newArray(int size) {
            return new IdolHomeBean[size];
        }
    };
}
