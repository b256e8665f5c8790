/*
 * Pairs the ContribRankBean entries of one page with their paging counters, and is Parcelable so
 * the page can travel in an Intent or a Bundle. writeToParcel and the Parcel constructor must list
 * the fields in the same order, or the counters and the list get mixed up.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of contribution ranks, nested in ContribBean.
 */
public class ContribRankPageBean implements Parcelable {
    public int pageSize;
    public int pageNum;
    public int totalSize;
    public List<ContribRankBean> content;

    /**
     * Lets the bean be built empty without a Parcel, as JSON parsing does.
     */
    public ContribRankPageBean() {
    }

    public List<ContribRankBean> getContent() {
        return content;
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
        // A null list is written as -1, and createTypedArrayList below reads that back as null.
        dest.writeTypedList(this.content);
    }

    public ContribRankPageBean(Parcel in) {
        this.pageSize = in.readInt();
        this.pageNum = in.readInt();
        this.totalSize = in.readInt();
        this.content = in.createTypedArrayList(ContribRankBean.CREATOR);
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds the bean from a Parcel.
     */
    public static final Creator<ContribRankPageBean> CREATOR = new Creator<ContribRankPageBean>() {
        @Override
        public ContribRankPageBean createFromParcel(Parcel source) {
            return new ContribRankPageBean(source);
        }

        @Override
        public ContribRankPageBean[] newArray(int size) {
            return new ContribRankPageBean[size];
        }
    };
}
