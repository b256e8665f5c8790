/*
 * Wraps a list of id strings so the list can be passed through a Parcel.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AdvIdBean implements Parcelable {
    public List<String> ids;

    public AdvIdBean() {
    }

    public List<String> getIds() {
        return ids;
    }

    public void setIds(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public String toString() {
        return "AdvIdBean{" +
                "ids=" + ids +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdvIdBean> CREATOR = new Parcelable.Creator<AdvIdBean>() {
        @Override
        public AdvIdBean createFromParcel(Parcel source) {
            return new AdvIdBean(source);
        }

        @Override
        public AdvIdBean[] newArray(int size) {
            return new AdvIdBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeStringList also handles a null list by marking it, so createStringArrayList then
        // returns null rather than an empty list.
        dest.writeStringList(this.ids);
    }

    public AdvIdBean(Parcel in) {
        // Builds a new ArrayList from the parcel's strings, or returns null if a null list was
        // written.
        this.ids = in.createStringArrayList();
    }
}
