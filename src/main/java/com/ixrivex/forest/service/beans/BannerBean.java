/*
 * Holds one banner entry made of six strings: a picture URL, an id, a jump URL, a type, a title
 * and a description. It can be passed between components as a Parcelable. writeToParcel and the
 * Parcel constructor share one field order, which starts with picUrl rather than id, and CREATOR
 * relies on that order when rebuilding an instance.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BannerBean implements Parcelable {
    public String picUrl;
    public String id;
    public String jumpUrl;
    /**
     * type is a string, so any check against it compares text.
     */
    public String type;
    public String title;
    public String descr;

    /**
     * Every field starts null until it is set.
     */
    public BannerBean() {
    }

    public String getDescr() {
        return descr;
    }

    public String getId() {
        return id;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints all six fields for logging, with null shown as 'null'.
        return "BannerBean{" +
                "picUrl='" + picUrl + '\'' +
                ", id='" + id + '\'' +
                ", jumpUrl='" + jumpUrl + '\'' +
                ", type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", descr='" + descr + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds banners by calling the Parcel constructor; the framework finds this field by its
     * exact name.
     */
    public static final Parcelable.Creator<BannerBean> CREATOR = new Parcelable.Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // picUrl is written first to match the constructor's first readString. If one side started
        // with id instead, the picture URL and the id would trade places on the receiving side.
        dest.writeString(this.picUrl);
        dest.writeString(this.id);
        dest.writeString(this.jumpUrl);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeString(this.descr);
    }

    /**
     * Reads the six strings in the write order: picUrl, id, jumpUrl, type, title, descr.
     */
    public BannerBean(Parcel in) {
        this.picUrl = in.readString();
        this.id = in.readString();
        this.jumpUrl = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.descr = in.readString();
    }
}
