/*
 * Holds thirteen string fields: a token, a user id, own profile fields, a group of idol-prefixed
 * fields and birthDay. It serves two mechanisms at once. Extending LitePalSupport lets the object
 * be saved to and loaded from the local LitePal database, and implementing Parcelable lets it be
 * passed between Android components. Both work on the same public fields, which getters and
 * setters also expose. writeToParcel and the Parcel constructor must keep an identical field
 * order, because a Parcel stores only positional values.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import org.litepal.crud.LitePalSupport;

/**
 * Inheriting LitePalSupport gives instances LitePal's persistence methods such as save. LitePal
 * maps these field names onto stored columns, so renaming a field changes what is stored.
 */
public class ThirdLoginBean  extends LitePalSupport implements Parcelable {

    public String token;
    public String userId;
    public String avatar;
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
     * Leaves every field null. LitePal relies on a no-argument constructor to create objects from
     * query results, and callers can use it to build an instance before filling it through
     * setters.
     */
    public ThirdLoginBean() {
    }

    public String getAvatar() {
        return avatar;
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

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Concatenates all thirteen fields in declaration order, quoting each; a null field prints as
     * 'null' rather than failing.
     */
    @Override
    public String toString() {
        return "ThirdLoginBean{" +
                "token='" + token + '\'' +
                ", userId='" + userId + '\'' +
                ", avatar='" + avatar + '\'' +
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
     * Android locates this public static final CREATOR by name; createFromParcel passes the Parcel
     * to the constructor below.
     */
    public static final Creator<ThirdLoginBean> CREATOR = new Creator<ThirdLoginBean>() {
        @Override
        public ThirdLoginBean createFromParcel(Parcel source) {
            return new ThirdLoginBean(source);
        }

        @Override
        public ThirdLoginBean[] newArray(int size) {
            return new ThirdLoginBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are among the written values; only strings are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes token through birthDay in declaration order, which the Parcel constructor mirrors
        // exactly.
        parcel.writeString(this.token);
        parcel.writeString(this.userId);
        parcel.writeString(this.avatar);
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
     * Restores fields in write order. Because all thirteen are strings, a shift by one would put
     * each value into its neighbour's field without raising any error.
     */
    public ThirdLoginBean(Parcel source) {
        this.token = source.readString();
        this.userId = source.readString();
        this.avatar = source.readString();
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
