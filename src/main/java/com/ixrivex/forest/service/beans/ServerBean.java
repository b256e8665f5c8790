/*
 * Holds three contact strings, wechat, qq and bizContact, and parcels them in that order; the
 * Parcel constructor, reached through CREATOR, reads them back the same way.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ServerBean implements Parcelable {
    public String wechat;

    public String qq;

    public String bizContact;

    public ServerBean() {
    }

    /**
     * These are three consecutive string reads, so an order change on either side would not fail
     * but would put one contact value into another field.
     */
    public ServerBean(Parcel in) {
        wechat = in.readString();
        qq = in.readString();
        bizContact = in.readString();
    }

    public static final Creator<ServerBean> CREATOR = new Creator<ServerBean>() {
        @Override
        public ServerBean createFromParcel(Parcel in) {
            return new ServerBean(in);
        }

        @Override
        public ServerBean[] newArray(int size) {
            return new ServerBean[size];
        }
    };

    public String getBizContact() {
        return bizContact;
    }

    public String getQq() {
        return qq;
    }

    public String getWechat() {
        return wechat;
    }

    public void setBizContact(String bizContact) {
        this.bizContact = bizContact;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }

    public void setWechat(String wechat) {
        this.wechat = wechat;
    }

    /**
     * Null values print as 'null' inside quotes.
     */
    @Override
    public String toString() {
        return "ServerBean{" +
                "wechat='" + wechat + '\'' +
                ", qq='" + qq + '\'' +
                ", bizContact='" + bizContact + '\'' +
                '}';
    }

    /**
     * Returns zero, since no field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings stay null across the parcel.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(wechat);
        dest.writeString(qq);
        dest.writeString(bizContact);
    }
}
