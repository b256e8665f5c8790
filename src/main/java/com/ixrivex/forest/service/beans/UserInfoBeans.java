/*
 * Holds twelve string fields of a user profile, including a group of idol-prefixed fields and
 * birthDay, and serves two mechanisms at once. As a LitePalSupport subclass it can be stored in
 * and read from the local LitePal database. As a Parcelable it can be passed between Android
 * components. Both work on the same public fields, which getters and setters also expose. Its
 * field set matches ThirdLoginBean's, except that it has no token and uses uid and avator where
 * that class has userId and avatar.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * LitePal maps these field names onto stored columns. Renaming or retyping a field changes what is
 * persisted, separately from the Parcel layout below.
 */
public class UserInfoBeans extends LitePalSupport implements Parcelable {

    public String uid;
    public String avator;
    public String nickName;
    public String sex;
    public String inviteCode;
    public String idolId;
    public String idolAvatar;
    public String idolNickName;
    public String myNickName;
    public String idolIdentityId;
    public String idolIdentityName;
    public String birthDay;

    /**
     * Leaves every field null. LitePal needs a no-argument constructor to build objects from query
     * rows.
     */
    public UserInfoBeans() {
    }

    public String getAvator() {
        return avator;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public String getIdolAvatar() {
        return idolAvatar;
    }

    public String getIdolId() {
        return idolId;
    }

    public String getIdolIdentityId() {
        return idolIdentityId;
    }

    public String getIdolIdentityName() {
        return idolIdentityName;
    }

    public String getIdolNickName() {
        return idolNickName;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public void setIdolAvatar(String idolAvatar) {
        this.idolAvatar = idolAvatar;
    }

    public void setIdolId(String idolId) {
        this.idolId = idolId;
    }

    public void setIdolIdentityId(String idolIdentityId) {
        this.idolIdentityId = idolIdentityId;
    }

    public void setIdolIdentityName(String idolIdentityName) {
        this.idolIdentityName = idolIdentityName;
    }

    public void setIdolNickName(String idolNickName) {
        this.idolNickName = idolNickName;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Lists all twelve fields in declaration order, quoting each; nulls show as 'null'.
     */
    @Override
    public String toString() {
        return "UserInfoBeans{" +
                "uid='" + uid + '\'' +
                ", avator='" + avator + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", idolId='" + idolId + '\'' +
                ", idolAvatar='" + idolAvatar + '\'' +
                ", idolNickName='" + idolNickName + '\'' +
                ", myNickName='" + myNickName + '\'' +
                ", idolIdentityId='" + idolIdentityId + '\'' +
                ", idolIdentityName='" + idolIdentityName + '\'' +
                ", birthDay='" + birthDay + '\'' +
                '}';
    }

    /**
     * Must stay public, static, final and named CREATOR for the framework to rebuild instances
     * from a Parcel.
     */
    public static final Creator<UserInfoBeans> CREATOR = new Creator<UserInfoBeans>() {
        @Override
        public UserInfoBeans createFromParcel(Parcel source) {
            return new UserInfoBeans(source);
        }

        @Override
        public UserInfoBeans[] newArray(int size) {
            return new UserInfoBeans[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order here, uid first through birthDay last, is the contract the Parcel constructor
        // reads back.
        parcel.writeString(this.uid);
        parcel.writeString(this.avator);
        parcel.writeString(this.nickName);
        parcel.writeString(this.sex);
        parcel.writeString(this.inviteCode);
        parcel.writeString(this.idolId);
        parcel.writeString(this.idolAvatar);
        parcel.writeString(this.idolNickName);
        parcel.writeString(this.myNickName);
        parcel.writeString(this.idolIdentityId);
        parcel.writeString(this.idolIdentityName);
        parcel.writeString(this.birthDay);
    }

    /**
     * Reads strings in write order. Since every field is a String, a mismatch would silently swap
     * values instead of throwing.
     */
    public UserInfoBeans(Parcel source) {
        this.uid = source.readString();
        this.avator = source.readString();
        this.nickName = source.readString();
        this.sex = source.readString();
        this.inviteCode = source.readString();
        this.idolId = source.readString();
        this.idolAvatar = source.readString();
        this.idolNickName = source.readString();
        this.myNickName = source.readString();
        this.idolIdentityId = source.readString();
        this.idolIdentityName = source.readString();
        this.birthDay = source.readString();
    }
}
