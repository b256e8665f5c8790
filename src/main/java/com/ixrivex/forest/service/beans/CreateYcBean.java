/*
 * Carries a content string, a separate display string and an integer type, and parcels them so the
 * bean can pass between Android components. writeToParcel and the Parcel constructor share one
 * fixed order: string, string, int.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CreateYcBean implements Parcelable {

    public String content;
    public String showContent;
    /**
     * Defaults to 0 when the object is built with the no-argument constructor and nothing sets it.
     */
    public int type;

    public CreateYcBean(){}

    public String getContent() {
        return content;
    }

    public String getShowContent() {
        return showContent;
    }

    public int getType() {
        return type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowContent(String showContent) {
        this.showContent = showContent;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "CreateYcBean{" +
                "content='" + content + '\'' +
                ", showContent='" + showContent + '\'' +
                ", type=" + type +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.content);
        dest.writeString(this.showContent);
        dest.writeInt(this.type);
    }

    /**
     * Must read in the same order that writeToParcel writes. Reading the int before the strings
     * would misalign the parcel and corrupt every field after it.
     */
    public CreateYcBean(Parcel in) {
        this.content = in.readString();
        this.showContent = in.readString();
        this.type = in.readInt();
    }

    public static final Creator<CreateYcBean> CREATOR = new Creator<CreateYcBean>() {
        @Override
        public CreateYcBean createFromParcel(Parcel source) {
            return new CreateYcBean(source);
        }

        @Override
        public CreateYcBean[] newArray(int size) {
            return new CreateYcBean[size];
        }
    };
}
