/*
 * Holds one mood post and flattens it into a Parcel; MineMoodsBean carries lists of it. The post
 * has author and mood strings, three ints, rich text, a PictureBean list, a ReplyBean and a
 * loading flag. Both sides follow the same sequence: seven strings, three ints, one string, the
 * picture list, the reply, then one flag byte.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyMoodBean implements Parcelable {

    public String authorAvatar;
    public String authorId;
    public String authorName;
    public String id;
    public String moodCategory;
    public String moodType;
    public String moodTypeIconLink;
    public int publishTime;
    public int replyNum;
    public int type;
    public String richText;
    public List<PictureBean> pictures;
    public ReplyBean reply;
    /**
     * isLoading is written to the Parcel too, so a copy rebuilt from a Parcel keeps the loading
     * state the sender had when it wrote.
     */
    public boolean isLoading;

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getId() {
        return id;
    }

    public String getMoodCategory() {
        return moodCategory;
    }

    public String getMoodType() {
        return moodType;
    }

    public String getMoodTypeIconLink() {
        return moodTypeIconLink;
    }

    public List<PictureBean> getPictures() {
        return pictures;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public ReplyBean getReply() {
        return reply;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getRichText() {
        return richText;
    }

    public int getType() {
        return type;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setMoodCategory(String moodCategory) {
        this.moodCategory = moodCategory;
    }

    public void setMoodType(String moodType) {
        this.moodType = moodType;
    }

    public void setMoodTypeIconLink(String moodTypeIconLink) {
        this.moodTypeIconLink = moodTypeIconLink;
    }

    public void setPictures(List<PictureBean> pictures) {
        this.pictures = pictures;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public void setReply(ReplyBean reply) {
        this.reply = reply;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorId);
        dest.writeString(this.authorName);
        dest.writeString(this.id);
        dest.writeString(this.moodCategory);
        dest.writeString(this.moodType);
        dest.writeString(this.moodTypeIconLink);
        dest.writeInt(this.publishTime);
        dest.writeInt(this.replyNum);
        dest.writeInt(this.type);
        dest.writeString(this.richText);
        // pictures goes through writeTypedList, which stores no class names. reply goes through
        // writeParcelable, which stores the class name and so needs ReplyBean's class loader on
        // read. Each side must use the matching call for each field.
        dest.writeTypedList(this.pictures);
        dest.writeParcelable(this.reply, flags);
        // The flag is stored as one byte, 1 for true and 0 for false. The reader treats any
        // non-zero byte as true, so a byte of 2 would also read as true.
        dest.writeByte(this.isLoading ? (byte) 1 : (byte) 0);
    }

    public MyMoodBean() {
    }

    /**
     * Reads back in write order. As an element of MineMoodsBean's content list, this bean's data
     * sits directly before the next element's. Reading one value more or fewer than was written
     * would shift every element that follows.
     */
    public MyMoodBean(Parcel in) {
        this.authorAvatar = in.readString();
        this.authorId = in.readString();
        this.authorName = in.readString();
        this.id = in.readString();
        this.moodCategory = in.readString();
        this.moodType = in.readString();
        this.moodTypeIconLink = in.readString();
        this.publishTime = in.readInt();
        this.replyNum = in.readInt();
        this.type = in.readInt();
        this.richText = in.readString();
        this.pictures = in.createTypedArrayList(PictureBean.CREATOR);
        this.reply = in.readParcelable(ReplyBean.class.getClassLoader());
        this.isLoading = in.readByte() != 0;
    }

    public static final Creator<MyMoodBean> CREATOR = new Creator<MyMoodBean>() {
        @Override
        public MyMoodBean createFromParcel(Parcel source) {
            return new MyMoodBean(source);
        }

        @Override
        public MyMoodBean[] newArray(int size) {
            return new MyMoodBean[size];
        }
    };
}
