/*
 * Bundles the data for a first meeting with an idol: a fan name and count, two idol ids, and the
 * idol's avatar and name, and lets Android parcel it. The write method and the Parcel constructor
 * walk the six fields in one shared order. The class has no toString, so logging an instance
 * prints only the class name and hash.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstMeetBean implements Parcelable{

    public String fansName;
    /**
     * An int, so the count is capped at 2147483647 and defaults to 0 when unset.
     */
    public int fansNums;
    /**
     * Held separately from idolId and parcelled as its own string; the class never compares the
     * two.
     */
    public String myIdolId;
    public String idolId;
    public String idolAvatar;
    public String idolName;

    public FirstMeetBean(){}





    public String getFansName() {
        return fansName;
    }

    public int getFansNums() {
        return fansNums;
    }

    public String getIdolAvatar() {
        return idolAvatar;
    }

    public String getIdolId() {
        return idolId;
    }

    public String getIdolName() {
        return idolName;
    }

    public String getMyIdolId() {
        return myIdolId;
    }

    public void setFansName(String fansName) {
        this.fansName = fansName;
    }

    public void setFansNums(int fansNums) {
        this.fansNums = fansNums;
    }

    public void setIdolAvatar(String idolAvatar) {
        this.idolAvatar = idolAvatar;
    }

    public void setIdolId(String idolId) {
        this.idolId = idolId;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public void setMyIdolId(String myIdolId) {
        this.myIdolId = myIdolId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.fansName);
        dest.writeInt(this.fansNums);
        dest.writeString(this.myIdolId);
        dest.writeString(this.idolId);
        dest.writeString(this.idolAvatar);
        dest.writeString(this.idolName);
    }

    /**
     * Reads a string, an int, then four strings, mirroring writeToParcel; any change to one
     * method's order must also be made in the other.
     */
    public FirstMeetBean(Parcel in) {
        this.fansName = in.readString();
        this.fansNums = in.readInt();
        this.myIdolId = in.readString();
        this.idolId = in.readString();
        this.idolAvatar = in.readString();
        this.idolName = in.readString();
    }

    public static final Creator<FirstMeetBean> CREATOR = new Creator<FirstMeetBean>() {
        @Override
        public FirstMeetBean createFromParcel(Parcel source) {
            return new FirstMeetBean(source);
        }

        @Override
        public FirstMeetBean[] newArray(int size) {
            return new FirstMeetBean[size];
        }
    };
}
