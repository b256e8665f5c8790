/*
 * Holds six string fields for one user entry and passes them between Android components as a
 * Parcelable. Fields are public and also reachable through getters and setters, so callers may use
 * either. writeToParcel and the Parcel constructor are a pair that must list the fields in exactly
 * the same order, because a Parcel stores values by position with no field names.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class StealUsersBean implements Parcelable {

    public String id;
    public String name;
    public String label;
    public String avatar;
    public String shield;
    public String idolName;

    public StealUsersBean() {
    }

    public String getAvatar() {
        return avatar;
    }

    public String getId() {
        return id;
    }

    public String getIdolName() {
        return idolName;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public String getShield() {
        return shield;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShield(String shield) {
        this.shield = shield;
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances;
     * createFromParcel hands the Parcel to the constructor below.
     */
    public static final Creator<StealUsersBean> CREATOR = new Creator<StealUsersBean>() {
        @Override
        public StealUsersBean createFromParcel(Parcel source) {
            return new StealUsersBean(source);
        }

        @Override
        public StealUsersBean[] newArray(int size) {
            return new StealUsersBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero says no file descriptors are written, which holds because only strings are.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.label);
        parcel.writeString(this.avatar);
        parcel.writeString(this.shield);
        parcel.writeString(this.idolName);
    }

    /**
     * Reads in write order, id first and idolName last; a field written as null by writeString
     * comes back as null here.
     */
    public StealUsersBean(Parcel source) {
        this.id = source.readString();
        this.name = source.readString();
        this.label = source.readString();
        this.avatar = source.readString();
        this.shield = source.readString();
        this.idolName = source.readString();
    }
}
