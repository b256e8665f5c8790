/*
 * Models one entry of a global mood feed: author avatar and nickname, an id, a publish time,
 * identity text and icon, rich text, type fields, attached pictures and nested content items, and
 * a showInfo flag. It implements Parcelable so a whole entry, including both nested lists, can be
 * passed between Android components. writeToParcel and the Parcel constructor must visit the
 * thirteen fields in the same order, and the nested lists depend on PictureBean and YcDetailsBean
 * each providing a CREATOR.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 圈子-全球心情动态bean
 */
public class GlobalMoodBean implements Parcelable{

    public String authorAvatar;//头像
    public String authorNickName;//昵称
    public String id;
    /**
     * Stored as an int, which caps values at 2147483647; it defaults to 0.
     */
    public int publishTime;//发布时间戳
    public String idolIdentity;//身份
    public String richText;//内容
    public String type;//动态类型
    public String typeCategory;//类型-文本
    public String typeIconLink;//类型图片
    public String idolIdentityIcon;//身份图标
    /**
     * Starts false for every new instance and is also parcelled, so an entry passed on keeps its
     * current value.
     */
    public boolean showInfo = false;

    /**
     * Rebuilt with PictureBean.CREATOR; a null list stays null after a parcel round trip.
     */
    public List<PictureBean> pictures;
    /**
     * Nested items are parcelled as a typed list, so each YcDetailsBean writes and reads its own
     * fields.
     */
    public List<YcDetailsBean> contents;

    /**
     * Fields stay null, publishTime 0 and showInfo false until set.
     */
    public GlobalMoodBean(){}

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorNickName() {
        return authorNickName;
    }

    public List<YcDetailsBean> getContents() {
        return contents;
    }

    public String getId() {
        return id;
    }

    public String getIdolIdentity() {
        return idolIdentity;
    }

    public String getIdolIdentityIcon() {
        return idolIdentityIcon;
    }

    public List<PictureBean> getPictures() {
        return pictures;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public String getRichText() {
        return richText;
    }

    public String getType() {
        return type;
    }

    public String getTypeCategory() {
        return typeCategory;
    }

    public String getTypeIconLink() {
        return typeIconLink;
    }

    public boolean isShowInfo() {
        return showInfo;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorNickName(String authorNickName) {
        this.authorNickName = authorNickName;
    }

    public void setContents(List<YcDetailsBean> contents) {
        this.contents = contents;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdolIdentity(String idolIdentity) {
        this.idolIdentity = idolIdentity;
    }

    public void setIdolIdentityIcon(String idolIdentityIcon) {
        this.idolIdentityIcon = idolIdentityIcon;
    }

    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setShowInfo(boolean showInfo) {
        this.showInfo = showInfo;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeCategory(String typeCategory) {
        this.typeCategory = typeCategory;
    }

    public void setTypeIconLink(String typeIconLink) {
        this.typeIconLink = typeIconLink;
    }

    @Override
    public String toString() {
        // Prints the nested lists through their elements' toString, so a long content list
        // produces a long log line.
        return "GlobalMoodBean{" +
                "authorAvatar='" + authorAvatar + '\'' +
                ", authorNickName='" + authorNickName + '\'' +
                ", id='" + id + '\'' +
                ", publishTime=" + publishTime +
                ", idolIdentity='" + idolIdentity + '\'' +
                ", richText='" + richText + '\'' +
                ", type='" + type + '\'' +
                ", typeCategory='" + typeCategory + '\'' +
                ", typeIconLink='" + typeIconLink + '\'' +
                ", idolIdentityIcon='" + idolIdentityIcon + '\'' +
                ", showInfo=" + showInfo +
                ", pictures=" + pictures +
                ", contents=" + contents +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorNickName);
        dest.writeString(this.id);
        dest.writeInt(this.publishTime);
        dest.writeString(this.idolIdentity);
        dest.writeString(this.richText);
        dest.writeString(this.type);
        dest.writeString(this.typeCategory);
        dest.writeString(this.typeIconLink);
        dest.writeString(this.idolIdentityIcon);
        // showInfo goes out as byte 1 or 0 between the strings and the lists; the reader treats
        // any non-zero byte as true.
        dest.writeByte(this.showInfo ? (byte) 1 : (byte) 0);
        // A null list is written as -1 and read back as null, not as an empty list.
        dest.writeTypedList(this.pictures);
        dest.writeTypedList(this.contents);
    }

    /**
     * Mirrors writeToParcel field for field. Moving showInfo after the lists, for example, would
     * read list data as the flag and misalign everything after it.
     */
    public GlobalMoodBean(Parcel in) {
        this.authorAvatar = in.readString();
        this.authorNickName = in.readString();
        this.id = in.readString();
        this.publishTime = in.readInt();
        this.idolIdentity = in.readString();
        this.richText = in.readString();
        this.type = in.readString();
        this.typeCategory = in.readString();
        this.typeIconLink = in.readString();
        this.idolIdentityIcon = in.readString();
        this.showInfo = in.readByte() != 0;
        this.pictures = in.createTypedArrayList(PictureBean.CREATOR);
        this.contents = in.createTypedArrayList(YcDetailsBean.CREATOR);
    }

    /**
     * Android finds this field by name when unparcelling, so it must stay public, static and
     * called CREATOR.
     */
    public static final Creator<GlobalMoodBean> CREATOR = new Creator<GlobalMoodBean>() {
        @Override
        public GlobalMoodBean createFromParcel(Parcel source) {
            return new GlobalMoodBean(source);
        }

        @Override
        public GlobalMoodBean[] newArray(int size) {
            return new GlobalMoodBean[size];
        }
    };
}
