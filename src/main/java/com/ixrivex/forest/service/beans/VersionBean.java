/*
 * Holds a description, a downloadLink, two flags and a version string, and passes them between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor share one field
 * order, which both must keep: two strings, two flag bytes, then one string.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class VersionBean implements Parcelable {

    public String description;
    public String downloadLink;
    public boolean forceUpdate;
    public boolean updatable;
    public String version;

    /**
     * Flags default to false and strings to null until set.
     */
    public VersionBean() {
    }

    public String getDescription() {
        return description;
    }

    public String getDownloadLink() {
        return downloadLink;
    }

    public String getVersion() {
        return version;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public boolean isUpdatable() {
        return updatable;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadLink(String downloadLink) {
        this.downloadLink = downloadLink;
    }

    public void setForceUpdate(boolean forceUpdate) {
        this.forceUpdate = forceUpdate;
    }

    public void setUpdatable(boolean updatable) {
        this.updatable = updatable;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Prints the strings in quotes and the two booleans as bare true or false.
     */
    @Override
    public String toString() {
        return "VersionBean{" +
                "description='" + description + '\'' +
                ", downloadLink='" + downloadLink + '\'' +
                ", forceUpdate=" + forceUpdate +
                ", updatable=" + updatable +
                ", version='" + version + '\'' +
                '}';
    }

    /**
     * The framework locates this under the fixed name CREATOR.
     */
    public static final Creator<VersionBean> CREATOR = new Creator<VersionBean>() {
        @Override
        public VersionBean createFromParcel(Parcel source) {
            return new VersionBean(source);
        }

        @Override
        public VersionBean[] newArray(int size) {
            return new VersionBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.description);
        parcel.writeString(this.downloadLink);
        // Each boolean is written as one byte, 1 for true and 0 for false.
        parcel.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.updatable ? (byte) 1 : (byte) 0);
        parcel.writeString(this.version);
    }

    public VersionBean(Parcel source) {
        this.description = source.readString();
        this.downloadLink = source.readString();
        // Any non-zero byte reads as true, so the flags restore as written. They must be read
        // between downloadLink and version to match the write order.
        this.forceUpdate = source.readByte() != 0;
        this.updatable = source.readByte() != 0;
        this.version = source.readString();
    }
}
