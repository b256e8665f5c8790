/*
 * Pairs an idol id string with a first-meet flag and parcels them as a string followed by one
 * byte, in the same order for writing and reading.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class IdolAddBean implements Parcelable {

    public String id;
    public boolean firstMeet;

    public IdolAddBean(){}

    public String getId() {
        return id;
    }

    public boolean isFirstMeet() {
        return firstMeet;
    }

    public void setFirstMeet(boolean firstMeet) {
        this.firstMeet = firstMeet;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "IdolAddBean{" +
                "id='" + id + '\'' +
                ", firstMeet=" + firstMeet +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // Writes 1 for true and 0 for false; the constructor maps any non-zero byte back to true.
        dest.writeByte(this.firstMeet ? (byte) 1 : (byte) 0);
    }

    /**
     * The id must be read before the flag byte, matching writeToParcel, or the flag would be taken
     * from the string data.
     */
    public IdolAddBean(Parcel in) {
        this.id = in.readString();
        this.firstMeet = in.readByte() != 0;
    }

    public static final Parcelable.Creator<IdolAddBean> CREATOR = new Parcelable.Creator<IdolAddBean>() {
        @Override
        public IdolAddBean createFromParcel(Parcel source) {
            return new IdolAddBean(source);
        }

        @Override
        public IdolAddBean[] newArray(int size) {
            return new IdolAddBean[size];
        }
    };
}
