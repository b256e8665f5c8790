/*
 * Carries a page of MyWaterRank entries and its paging counters across a Parcel. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them, and CREATOR is
 * the entry point Android uses.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of water ranks, nested in WaterRankBean beside the caller's own MyWaterRank.
 */
public class RankPageBean implements Parcelable {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<MyWaterRank> content;

    /**
     * Lets the bean be built empty without a Parcel, as JSON parsing does.
     */
    public RankPageBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads in this order.
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.totalSize);
        // Each MyWaterRank writes itself; a null list is written as -1 and comes back as null.
        dest.writeTypedList(this.content);
    }

    public RankPageBean(Parcel in) {
        this.pageSize = in.readInt();
        this.pageNum = in.readInt();
        this.totalSize = in.readInt();
        // MyWaterRank.CREATOR rebuilds each element, so that class must stay Parcelable.
        this.content = in.createTypedArrayList(MyWaterRank.CREATOR);
    }

    public static final Creator<RankPageBean> CREATOR = new Creator<RankPageBean>() {
        @Override
        public RankPageBean createFromParcel(Parcel source) {
            return new RankPageBean(source);
        }

        @Override
        public RankPageBean[] newArray(int size) {
            return new RankPageBean[size];
        }
    };
}
