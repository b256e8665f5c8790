/*
 * Holds one activity record as public fields with getters and setters, and lets it pass between
 * Android components through a Parcel. writeToParcel writes the eleven strings and then the four
 * ints, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 * The two lists must stay aligned because Parcel values carry no names, so a reordered or missing
 * entry shifts every later field. toString prints every field for logging.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述 活动实体类
 */

public class ActivityItemBean implements Parcelable {
    /**
     * Fields can be set directly or through the setters. Strings stay null and ints stay zero
     * until assigned.
     */
    public String id;
    public String myAvatar;
    public String myIdolAvatar;
    public String myIdolName;
    public String myNickName;
    /**
     * The your* group repeats the four kinds of value in the my* group: avatar, idol avatar, idol
     * name and nickname.
     */
    public String yourAvatar;
    public String yourIdolAvatar;
    public String yourIdolName;
    public String yourNickName;
    public String content;
    public String icon;
    /**
     * time is a 32-bit signed int, so whatever unit it carries must stay at or below
     * 2,147,483,647.
     */
    public int time;
    public int treeNum;
    public int type;
    public int waterNum;

    /**
     * Leaves every field at its default, so callers fill it through the setters or the public
     * fields.
     */
    public ActivityItemBean() {
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getMyAvatar() {
        return myAvatar;
    }

    public String getMyIdolAvatar() {
        return myIdolAvatar;
    }

    public String getMyIdolName() {
        return myIdolName;
    }

    public String getMyNickName() {
        return myNickName;
    }

    public int getTime() {
        return time;
    }

    public int getTreeNum() {
        return treeNum;
    }

    public int getType() {
        return type;
    }

    public int getWaterNum() {
        return waterNum;
    }

    public String getYourAvatar() {
        return yourAvatar;
    }

    public String getYourIdolAvatar() {
        return yourIdolAvatar;
    }

    public String getYourIdolName() {
        return yourIdolName;
    }

    public String getYourNickName() {
        return yourNickName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMyAvatar(String myAvatar) {
        this.myAvatar = myAvatar;
    }

    public void setMyIdolAvatar(String myIdolAvatar) {
        this.myIdolAvatar = myIdolAvatar;
    }

    public void setMyIdolName(String myIdolName) {
        this.myIdolName = myIdolName;
    }

    public void setMyNickName(String myNickName) {
        this.myNickName = myNickName;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public void setTreeNum(int treeNum) {
        this.treeNum = treeNum;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setWaterNum(int waterNum) {
        this.waterNum = waterNum;
    }

    public void setYourAvatar(String yourAvatar) {
        this.yourAvatar = yourAvatar;
    }

    public void setYourIdolAvatar(String yourIdolAvatar) {
        this.yourIdolAvatar = yourIdolAvatar;
    }

    public void setYourIdolName(String yourIdolName) {
        this.yourIdolName = yourIdolName;
    }

    public void setYourNickName(String yourNickName) {
        this.yourNickName = yourNickName;
    }

    @Override
    public String toString() {
        // A null string prints inside its quotes as the word null, for example id='null', so an
        // unset field still shows in logs.
        return "ActivityItemBean{" +
                "id='" + id + '\'' +
                ", myAvatar='" + myAvatar + '\'' +
                ", myIdolAvatar='" + myIdolAvatar + '\'' +
                ", myIdolName='" + myIdolName + '\'' +
                ", myNickName='" + myNickName + '\'' +
                ", yourAvatar='" + yourAvatar + '\'' +
                ", yourIdolAvatar='" + yourIdolAvatar + '\'' +
                ", yourIdolName='" + yourIdolName + '\'' +
                ", yourNickName='" + yourNickName + '\'' +
                ", content='" + content + '\'' +
                ", icon='" + icon + '\'' +
                ", time=" + time +
                ", treeNum=" + treeNum +
                ", type=" + type +
                ", waterNum=" + waterNum +
                '}';
    }


    /**
     * Returns 0 because no field holds a file descriptor, which is the only content flag
     * Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The framework finds this static field by its exact name CREATOR when it rebuilds instances,
     * so renaming it or making it non-public breaks unparcelling.
     */
    public static final Parcelable.Creator<ActivityItemBean> CREATOR = new Parcelable.Creator<ActivityItemBean>() {
        @Override
        public ActivityItemBean createFromParcel(Parcel source) {
            return new ActivityItemBean(source);
        }

        @Override
        public ActivityItemBean[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new ActivityItemBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the parcel layout, and the Parcel constructor must read the same
        // types in the same sequence. writeString accepts null, and the matching readString
        // returns null for it.
        dest.writeString(this.id);
        dest.writeString(this.myAvatar);
        dest.writeString(this.myIdolAvatar);
        dest.writeString(this.myIdolName);
        dest.writeString(this.myNickName);
        dest.writeString(this.yourAvatar);
        dest.writeString(this.yourIdolAvatar);
        dest.writeString(this.yourIdolName);
        dest.writeString(this.yourNickName);
        dest.writeString(this.content);
        dest.writeString(this.icon);
        // The ints come after all the strings, so a new field must go in at the same position in
        // both this method and the constructor.
        dest.writeInt(this.time);
        dest.writeInt(this.treeNum);
        dest.writeInt(this.type);
        dest.writeInt(this.waterNum);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. For example, swapping the reads
     * of time and treeNum would quietly give each the other's value, because both are ints and
     * nothing checks them.
     */
    public ActivityItemBean(Parcel in) {
        this.id = in.readString();
        this.myAvatar = in.readString();
        this.myIdolAvatar = in.readString();
        this.myIdolName = in.readString();
        this.myNickName = in.readString();
        this.yourAvatar = in.readString();
        this.yourIdolAvatar = in.readString();
        this.yourIdolName = in.readString();
        this.yourNickName = in.readString();
        this.content = in.readString();
        this.icon = in.readString();
        this.time = in.readInt();
        this.treeNum = in.readInt();
        this.type = in.readInt();
        this.waterNum = in.readInt();
    }
}
