/*
 * Holds a content string, an originalImage string and an int type, and passes them between Android
 * components as a Parcelable. The field order content, originalImage, type must match between
 * writeToParcel and the Parcel constructor.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class YcDetailsBean implements Parcelable {

    public String content;
    public String originalImage;
    public int type;


    /**
     * Leaves content and originalImage null and type at 0 until they are set.
     */
    public YcDetailsBean() {
    }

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

    /**
     * Prints type as a bare number and the two strings in quotes.
     */
    @Override
    public String toString() {
        return "YcDetailsBean{" +
                "content='" + content + '\'' +
                ", originalImage='" + originalImage + '\'' +
                ", type=" + type +
                '}';
    }

    /**
     * The framework finds this fixed-name CREATOR to rebuild instances.
     */
    public static final Creator<YcDetailsBean> CREATOR = new Creator<YcDetailsBean>() {
        @Override
        public YcDetailsBean createFromParcel(Parcel source) {
            return new YcDetailsBean(source);
        }

        @Override
        public YcDetailsBean[] newArray(int size) {
            return new YcDetailsBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.content);
        parcel.writeString(this.originalImage);
        parcel.writeInt(this.type);
    }

    /**
     * Reads the two strings, then the int, matching writeToParcel; any other order would misread
     * the data rather than report an error.
     */
    public YcDetailsBean(Parcel source) {
        this.content = source.readString();
        this.originalImage = source.readString();
        this.type = source.readInt();
    }
}
