/*
 * Describes one piece of a reply, a content string, an originalImage string and an int type, and
 * parcels them in that order so it can sit inside ReplyBean's contents list.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyInfoBean implements Parcelable {
    public String content;
    public String originalImage;
    /**
     * A plain int; no values are defined or checked here.
     */
    public int type;

    public ReplyInfoBean() {
    }

    /**
     * Reads two strings then an int, mirroring writeToParcel. ReplyBean relies on this through
     * ReplyInfoBean.CREATOR when it rebuilds its contents.
     */
    public ReplyInfoBean(Parcel in) {
        content = in.readString();
        originalImage = in.readString();
        type = in.readInt();
    }

    public static final Creator<ReplyInfoBean> CREATOR = new Creator<ReplyInfoBean>() {
        @Override
        public ReplyInfoBean createFromParcel(Parcel in) {
            return new ReplyInfoBean(in);
        }

        @Override
        public ReplyInfoBean[] newArray(int size) {
            return new ReplyInfoBean[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getOriginalImage() {
        return originalImage;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setOriginalImage(String originalImage) {
        this.originalImage = originalImage;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "ReplyInfoBean{" +
                "content='" + content + '\'' +
                ", originalImage='" + originalImage + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ReplyBean's writeTypedList calls this once per element, so this layout is embedded in every
     * parcelled ReplyBean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeString(originalImage);
        dest.writeInt(type);
    }
}
