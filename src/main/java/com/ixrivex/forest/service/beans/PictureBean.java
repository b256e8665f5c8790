/*
 * Describes one picture by three strings, id, link and previewLink, and parcels them in that
 * order; the Parcel constructor, reached through CREATOR, reads them back the same way.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBean implements Parcelable {
    public String id;
    public String link;
    public String previewLink;

    public PictureBean() {
    }

    /**
     * All three reads are strings, so an order mismatch with writeToParcel would not throw but
     * would swap values such as link and previewLink.
     */
    public PictureBean(Parcel in) {
        id = in.readString();
        link = in.readString();
        previewLink = in.readString();
    }

    public static final Creator<PictureBean> CREATOR = new Creator<PictureBean>() {
        @Override
        public PictureBean createFromParcel(Parcel in) {
            return new PictureBean(in);
        }

        @Override
        public PictureBean[] newArray(int size) {
            return new PictureBean[size];
        }
    };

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
     * Null fields print as 'null' in quotes.
     */
    @Override
    public String toString() {
        return "PictureBean{" +
                "id='" + id + '\'' +
                ", link='" + link + '\'' +
                ", previewLink='" + previewLink + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Null strings survive the round trip as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(link);
        dest.writeString(previewLink);
    }
}
