/*
 * Represents one comment as public fields with getters and setters: its author, text, like count,
 * publish time, an optional set of quoted-reply fields and a myLike flag. It is Parcelable.
 * writeToParcel writes eleven strings and ints in a fixed order and finishes with myLike as a
 * single byte. The Parcel constructor reads that same order back and turns the byte into a
 * boolean. toString lists every field for logging.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentBean implements Parcelable{
    public String authorAvatar;
    public String authorNickname;
    public String content;
    public String authorId;
    public String id;
    /**
     * likeNum and publishTime are ints here, while CommentStatBean keeps its counts as strings.
     */
    public int likeNum;
    public int publishTime;
    /**
     * The four quote* fields are independent strings. Nothing here ties them together or requires
     * them to be set, and a null survives parcelling.
     */
    public String quoteReplayId;
    public String quoteUserId;
    public String quoteContent;
    public String quoteUserNickname;
    /**
     * Defaults to false.
     */
    public boolean myLike;

    public CommentBean() {
    }


    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorNickname() {
        return authorNickname;
    }

    public String getContent() {
        return content;
    }

    public String getId() {
        return id;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public String getQuoteContent() {
        return quoteContent;
    }

    public String getQuoteReplayId() {
        return quoteReplayId;
    }

    public String getQuoteUserId() {
        return quoteUserId;
    }

    public String getQuoteUserNickname() {
        return quoteUserNickname;
    }

    /**
     * This boolean getter uses the isX name form rather than getX.
     */
    public boolean isMyLike() {
        return myLike;
    }

    public void setAuthorAvatar(String authorAvatar) {
        this.authorAvatar = authorAvatar;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
    }

    public void setAuthorNickname(String authorNickname) {
        this.authorNickname = authorNickname;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Setting myLike does not change likeNum, so callers that toggle a like must adjust the count
     * themselves.
     */
    public void setMyLike(boolean myLike) {
        this.myLike = myLike;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public void setQuoteContent(String quoteContent) {
        this.quoteContent = quoteContent;
    }

    public void setQuoteReplayId(String quoteReplayId) {
        this.quoteReplayId = quoteReplayId;
    }

    public void setQuoteUserId(String quoteUserId) {
        this.quoteUserId = quoteUserId;
    }

    public void setQuoteUserNickname(String quoteUserNickname) {
        this.quoteUserNickname = quoteUserNickname;
    }

    @Override
    public String toString() {
        return "CommentBean{" +
                "authorAvatar='" + authorAvatar + '\'' +
                ", authorNickname='" + authorNickname + '\'' +
                ", content='" + content + '\'' +
                ", authorId='" + authorId + '\'' +
                ", id='" + id + '\'' +
                ", likeNum=" + likeNum +
                ", publishTime=" + publishTime +
                ", quoteReplayId='" + quoteReplayId + '\'' +
                ", quoteUserId='" + quoteUserId + '\'' +
                ", quoteContent='" + quoteContent + '\'' +
                ", quoteUserNickname='" + quoteUserNickname + '\'' +
                ", myLike=" + myLike +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentBean> CREATOR = new Parcelable.Creator<CommentBean>() {
        @Override
        public CommentBean createFromParcel(Parcel source) {
            return new CommentBean(source);
        }

        @Override
        public CommentBean[] newArray(int size) {
            return new CommentBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorNickname);
        dest.writeString(this.content);
        dest.writeString(this.authorId);
        dest.writeString(this.id);
        // The two ints sit between the first five strings and the four quote strings, and the
        // constructor reads them at the same point.
        dest.writeInt(this.likeNum);
        dest.writeInt(this.publishTime);
        dest.writeString(this.quoteReplayId);
        dest.writeString(this.quoteUserId);
        dest.writeString(this.quoteContent);
        dest.writeString(this.quoteUserNickname);
        // The boolean is written as one byte, 1 for true and 0 for false.
        dest.writeByte(this.myLike ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in exactly the order of writeToParcel. For example, reading publishTime before likeNum
     * would quietly swap the two ints.
     */
    public CommentBean(Parcel in) {
        this.authorAvatar = in.readString();
        this.authorNickname = in.readString();
        this.content = in.readString();
        this.authorId = in.readString();
        this.id = in.readString();
        this.likeNum = in.readInt();
        this.publishTime = in.readInt();
        this.quoteReplayId = in.readString();
        this.quoteUserId = in.readString();
        this.quoteContent = in.readString();
        this.quoteUserNickname = in.readString();
        // Any non-zero byte reads as true, so the 1 or 0 written above comes back as true or
        // false.
        this.myLike = in.readByte() != 0;
    }
}
