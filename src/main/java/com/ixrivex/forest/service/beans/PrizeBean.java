package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One sector of the prize wheel: id, name and amount. A spin answers a ForestPrizeBean with the
 * same id.
 */
public class PrizeBean implements Parcelable {

    public String id;
    public String name;
    public int num;

    public PrizeBean() {
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads in this order.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.num);
    }

    public PrizeBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.num = in.readInt();
    }

    public static final Creator<PrizeBean> CREATOR = new Creator<PrizeBean>() {
        @Override
        public PrizeBean createFromParcel(Parcel source) {
            return new PrizeBean(source);
        }

        @Override
        public PrizeBean[] newArray(int size) {
            return new PrizeBean[size];
        }
    };
}
