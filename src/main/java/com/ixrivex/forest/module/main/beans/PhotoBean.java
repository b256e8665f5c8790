/*
 * Wraps one image Uri so it can be passed between Android components as a Parcelable. The Uri is
 * written as a nested Parcelable and read back with Uri's class loader.
 */
package com.ixrivex.forest.module.main.beans;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class PhotoBean implements Parcelable {
    public Uri uri;

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Uri's concrete class along with its data, and a null uri is
        // written as a null marker.
        dest.writeParcelable(this.uri, flags);
    }

    public PhotoBean() {
    }

    public PhotoBean(Uri uri) {
        this.uri = uri;
    }

    public PhotoBean(Parcel in) {
        // Passing Uri's class loader lets the parcel resolve the concrete Uri subclass that
        // writeParcelable recorded. A null written on the other side comes back as null.
        this.uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<PhotoBean> CREATOR = new Creator<PhotoBean>() {
        @Override
        public PhotoBean createFromParcel(Parcel source) {
            return new PhotoBean(source);
        }

        @Override
        public PhotoBean[] newArray(int size) {
            return new PhotoBean[size];
        }
    };
}
