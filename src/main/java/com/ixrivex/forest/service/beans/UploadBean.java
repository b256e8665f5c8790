/*
 * Holds three strings, an id, a link and a previewLink, and passes them between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor handle the fields in the same order.
 * They must keep that order, since Parcel data carries no field names.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class UploadBean implements Parcelable {

    public String id;
    public String link;
    public String previewLink;

    public UploadBean() {
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
    }

    public String getPreviewLink() {
        return previewLink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPreviewLink(String previewLink) {
        this.previewLink = previewLink;
    }

    /**
     * Prints each field in quotes; a null field appears as 'null'.
     */
    @Override
    public String toString() {
        return "UploadBean{" +
                "id='" + id + '\'' +
                ", link='" + link + '\'' +
                ", previewLink='" + previewLink + '\'' +
                '}';
    }

    /**
     * The framework finds this by its fixed name CREATOR to rebuild instances.
     */
    public static final Creator<UploadBean> CREATOR = new Creator<UploadBean>() {
        @Override
        public UploadBean createFromParcel(Parcel source) {
            return new UploadBean(source);
        }

        @Override
        public UploadBean[] newArray(int size) {
            return new UploadBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.link);
        parcel.writeString(this.previewLink);
    }

    /**
     * Mirrors writeToParcel: id, then link, then previewLink. Strings written as null read back as
     * null.
     */
    public UploadBean(Parcel source) {
        this.id = source.readString();
        this.link = source.readString();
        this.previewLink = source.readString();
    }
}
