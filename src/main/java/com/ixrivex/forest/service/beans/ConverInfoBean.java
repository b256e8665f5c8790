/*
 * Holds one conversation's profile data for an idol and the current user, plus a first-meet flag
 * and a together-days string, and moves it between Android components as a Parcelable. Every field
 * is public and also has a getter and setter, so both paths read and write the same state.
 * writeToParcel and the Parcel constructor must handle the ten fields in the same order, and
 * CREATOR relies on that order when the platform rebuilds an instance.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ConverInfoBean implements Parcelable {

    /**
     * Sent as a single byte in the parcel rather than as a boolean; see writeToParcel.
     */
    public boolean firstMeet;
    public String id;
    public String idolAvatar;
    public String idolCover;
    public String idolNick;
    public String idolName;
    public String myAvatar;
    public String myNick;
    /**
     * Kept as a String, so any day count arrives as text and is never parsed here.
     */
    public String togetherDays;//已相伴
    /**
     * A String, not a boolean, despite the is-prefix; whatever text is supplied is stored and
     * parcelled unchanged.
     */
    public String isDefaultIdolAvatar;


    /**
     * The no-argument constructor leaves every String null and firstMeet false, for code that
     * fills fields through setters or direct assignment.
     */
    public ConverInfoBean(){}

    public String getId() {
        return id;
    }

    public String getIdolAvatar() {
        return idolAvatar;
    }

    public String getIdolCover() {
        return idolCover;
    }

    public String getIdolName() {
        return idolName;
    }

    public String getIdolNick() {
        return idolNick;
    }

    public String getIsDefaultIdolAvatar() {
        return isDefaultIdolAvatar;
    }

    public String getMyAvatar() {
        return myAvatar;
    }

    public String getMyNick() {
        return myNick;
    }

    public String getTogetherDays() {
        return togetherDays;
    }



    public boolean isFirstMeet() {
        return firstMeet;
    }


    public void setFirstMeet(boolean firstMeet) {
        this.firstMeet = firstMeet;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdolAvatar(String idolAvatar) {
        this.idolAvatar = idolAvatar;
    }

    public void setIdolCover(String idolCover) {
        this.idolCover = idolCover;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public void setIdolNick(String idolNick) {
        this.idolNick = idolNick;
    }

    public void setIsDefaultIdolAvatar(String isDefaultIdolAvatar) {
        this.isDefaultIdolAvatar = isDefaultIdolAvatar;
    }

    public void setMyAvatar(String myAvatar) {
        this.myAvatar = myAvatar;
    }

    public void setMyNick(String myNick) {
        this.myNick = myNick;
    }

    public void setTogetherDays(String togetherDays) {
        this.togetherDays = togetherDays;
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside the quotes, e.g. id='null', so the output
        // cannot tell a null id from the text null.
        return "ConverInfoBean{" +
                "firstMeet=" + firstMeet +
                ", id='" + id + '\'' +
                ", idolAvatar='" + idolAvatar + '\'' +
                ", idolCover='" + idolCover + '\'' +
                ", idolNick='" + idolNick + '\'' +
                ", idolName='" + idolName + '\'' +
                ", myAvatar='" + myAvatar + '\'' +
                ", myNick='" + myNick + '\'' +
                ", togetherDays='" + togetherDays + '\'' +
                ", isDefaultIdolAvatar='" + isDefaultIdolAvatar + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors travel inside the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0; the Parcel constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.firstMeet ? (byte) 1 : (byte) 0);
        dest.writeString(this.id);
        dest.writeString(this.idolAvatar);
        dest.writeString(this.idolCover);
        dest.writeString(this.idolNick);
        dest.writeString(this.idolName);
        dest.writeString(this.myAvatar);
        dest.writeString(this.myNick);
        dest.writeString(this.togetherDays);
        dest.writeString(this.isDefaultIdolAvatar);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Swapping two reads would, for
     * example, put the avatar into the cover field with no error, because both are strings.
     */
    public ConverInfoBean(Parcel in) {
        this.firstMeet = in.readByte() != 0;
        this.id = in.readString();
        this.idolAvatar = in.readString();
        this.idolCover = in.readString();
        this.idolNick = in.readString();
        this.idolName = in.readString();
        this.myAvatar = in.readString();
        this.myNick = in.readString();
        this.togetherDays = in.readString();
        this.isDefaultIdolAvatar = in.readString();
    }

    /**
     * Android looks up this static field by name to unparcel the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<ConverInfoBean> CREATOR = new Creator<ConverInfoBean>() {
        @Override
        public ConverInfoBean createFromParcel(Parcel source) {
            return new ConverInfoBean(source);
        }

        @Override
        public ConverInfoBean[] newArray(int size) {
            return new ConverInfoBean[size];
        }
    };
}
