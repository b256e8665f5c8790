/*
 * Holds one barrage item, made of its author's avatar and id, its own id and its text, and makes
 * it Parcelable. The four strings are written and read in one shared order: authorAvatar,
 * authorId, barrageId, content.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class BarrageBean implements Parcelable{
    public String authorAvatar;
    public String authorId;
    public String barrageId;
    public String content;

    /**
     * All four fields stay null until set.
     */
    public BarrageBean() {
    }


    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getBarrageId() {
        return barrageId;
    }

    public String getContent() {
        return content;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setBarrageId(String barrageId) {
        this.barrageId = barrageId;
    }

    public void setContent(String content) {
        this.content = content;
    }


    /**
     * Returns 0 because the object holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<BarrageBean> CREATOR = new Parcelable.Creator<BarrageBean>() {
        @Override
        public BarrageBean createFromParcel(Parcel source) {
            return new BarrageBean(source);
        }

        @Override
        public BarrageBean[] newArray(int size) {
            return new BarrageBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field may be null; writeString records the null and readString returns null on the
        // other side.
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorId);
        dest.writeString(this.barrageId);
        dest.writeString(this.content);
    }

    /**
     * Must keep the same order as writeToParcel. Every field is a string, so a shift would only
     * swap values and raise no error.
     */
    public BarrageBean(Parcel in) {
        this.authorAvatar = in.readString();
        this.authorId = in.readString();
        this.barrageId = in.readString();
        this.content = in.readString();
    }
}
