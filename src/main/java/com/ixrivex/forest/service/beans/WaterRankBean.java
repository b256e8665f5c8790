/*
 * Pairs a MyWaterRank with a RankPageBean and carries both as one Parcelable, nesting each inside
 * its own Parcel entry. writeToParcel and the Parcel constructor handle myRank first, then
 * rankPage. Each nested type must itself be Parcelable.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class WaterRankBean implements Parcelable {

    public MyWaterRank myRank;
    public RankPageBean rankPage;

    public WaterRankBean() {
    }

    public MyWaterRank getMyRank() {
        return myRank;
    }

    public RankPageBean getRankPage() {
        return rankPage;
    }

    public void setMyRank(MyWaterRank myRank) {
        this.myRank = myRank;
    }

    public void setRankPage(RankPageBean rankPage) {
        this.rankPage = rankPage;
    }

    @Override
    public String toString() {
        return "WaterRankBean{" +
                "myRank=" + myRank +
                ", rankPage=" + rankPage +
                '}';
    }

    public static final Creator<WaterRankBean> CREATOR = new Creator<WaterRankBean>() {
        @Override
        public WaterRankBean createFromParcel(Parcel source) {
            return new WaterRankBean(source);
        }

        @Override
        public WaterRankBean[] newArray(int size) {
            return new WaterRankBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records the object's class name before its contents, and writes a null
        // marker if the field is null.
        parcel.writeParcelable(this.myRank, flags);
        parcel.writeParcelable(this.rankPage, flags);
    }

    public WaterRankBean(Parcel source) {
        // Passing each class's loader lets the stored class name resolve; a null written above
        // reads back as null.
        this.myRank = source.readParcelable(MyWaterRank.class.getClassLoader());
        this.rankPage = source.readParcelable(RankPageBean.class.getClassLoader());
    }
}
