/*
 * Holds three string values attached to an ad and lets them move between Android components as a
 * Parcelable. The setters fill the fields one at a time, writeToParcel flattens them, and the
 * Parcel constructor, reached through CREATOR, rebuilds them in the same order.
 */
package com.ixrivex.forest.module.main.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc 广告中的一些其他数据，维护该广告的其他信息
 */
public class AdExtraBean implements Parcelable {
    public String idolAdCode;
    public String idolId;
    public String cid;

    /**
     * Creates an empty bean whose three fields stay null until the setters fill them.
     */
    public AdExtraBean() {
    }

    public String getCid() {
        return cid;
    }

    public String getIdolAdCode() {
        return idolAdCode;
    }

    public String getIdolId() {
        return idolId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setIdolAdCode(String idolAdCode) {
        this.idolAdCode = idolAdCode;
    }

    public void setIdolId(String idolId) {
        this.idolId = idolId;
    }

    @Override
    public String toString() {
        return "AdExtraBean{" +
                "idolAdCode='" + idolAdCode + '\'' +
                ", idolId='" + idolId + '\'' +
                ", cid='" + cid + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here (idolAdCode, idolId, cid) is the read order the Parcel constructor
        // expects, so both must change together.
        dest.writeString(this.idolAdCode);
        dest.writeString(this.idolId);
        dest.writeString(this.cid);
    }

    /**
     * Reads the strings back by position only, so reordering either side silently swaps field
     * values; a null written is read back as null.
     */
    public AdExtraBean(Parcel in) {
        this.idolAdCode = in.readString();
        this.idolId = in.readString();
        this.cid = in.readString();
    }

    /**
     * Android uses this creator to rebuild the bean from a parcel and to allocate typed arrays of
     * it.
     */
    public static final Creator<AdExtraBean> CREATOR = new Creator<AdExtraBean>() {
        @Override
        public AdExtraBean createFromParcel(Parcel source) {
            return new AdExtraBean(source);
        }

        @Override
        public AdExtraBean[] newArray(int size) {
            return new AdExtraBean[size];
        }
    };
}
