/*
 * Holds two reply counters, quickReplyNum and replyNum, and parcels them as two ints in that
 * order; the Parcel constructor, reached through CREATOR, reads them back in the same order.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MyYcInfoBean implements Parcelable {
    public int quickReplyNum;

    public int replyNum;

    public MyYcInfoBean() {
    }

    /**
     * The order must mirror writeToParcel. Both values are ints, so a swap would not fail but
     * would silently exchange the two counts.
     */
    public MyYcInfoBean(Parcel in) {
        quickReplyNum = in.readInt();
        replyNum = in.readInt();
    }

    /**
     * The framework uses this to rebuild instances; newArray returns an array of nulls.
     */
    public static final Creator<MyYcInfoBean> CREATOR = new Creator<MyYcInfoBean>() {
        @Override
        public MyYcInfoBean createFromParcel(Parcel in) {
            return new MyYcInfoBean(in);
        }

        @Override
        public MyYcInfoBean[] newArray(int size) {
            return new MyYcInfoBean[size];
        }
    };

    public int getQuickReplyNum() {
        return quickReplyNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public void setQuickReplyNum(int quickReplyNum) {
        this.quickReplyNum = quickReplyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @Override
    public String toString() {
        return "MyYcInfoBean{" +
                "quickReplyNum=" + quickReplyNum +
                ", replyNum=" + replyNum +
                '}';
    }

    /**
     * Returns zero, as neither field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(quickReplyNum);
        dest.writeInt(replyNum);
    }
}
