/*
 * Holds a reply record: author id, name and avatar, an idol avatar, two counters, a replyTime int,
 * a yucRelationId string and a list of ReplyInfoBean items. writeToParcel emits one string, three
 * ints, four strings and then the list. The Parcel constructor, reached through CREATOR, consumes
 * them in that same order and hands each list item to ReplyInfoBean.CREATOR. Getters and setters
 * are plain pass-throughs to the public fields.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReplyBean implements Parcelable {
    public String idolAvatar;
    public int quickReplyNum;
    public int replyNum;
    public int replyTime;
    public String authorId;
    public String authorName;
    public String authorAvatar;
    public String yucRelationId;

    /**
     * Can be null. A null list parcels as a marker and unparcels as null, while an empty list
     * comes back empty.
     */
    public List<ReplyInfoBean> contents;

    public ReplyBean() {
    }

    /**
     * Any change to the field order here must be matched in writeToParcel. Otherwise the three
     * adjacent ints would swap silently, e.g. replyTime would be read as replyNum.
     */
    public ReplyBean(Parcel in) {
        idolAvatar = in.readString();
        quickReplyNum = in.readInt();
        replyNum = in.readInt();
        replyTime = in.readInt();
        authorId = in.readString();
        authorName = in.readString();
        authorAvatar = in.readString();
        yucRelationId = in.readString();
        // Read last because writeToParcel writes the list last.
        contents = in.createTypedArrayList(ReplyInfoBean.CREATOR);
    }

    public static final Creator<ReplyBean> CREATOR = new Creator<ReplyBean>() {
        @Override
        public ReplyBean createFromParcel(Parcel in) {
            return new ReplyBean(in);
        }

        @Override
        public ReplyBean[] newArray(int size) {
            return new ReplyBean[size];
        }
    };

    public String getAuthorAvatar() {
        return authorAvatar;
    }

    public String getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    /**
     * Returns the stored reference, not a copy.
     */
    public List<ReplyInfoBean> getContents() {
        return contents;
    }

    public String getIdolAvatar() {
        return idolAvatar;
    }

    public int getQuickReplyNum() {
        return quickReplyNum;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public int getReplyTime() {
        return replyTime;
    }

    public String getYucRelationId() {
        return yucRelationId;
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

    public void setContents(List<ReplyInfoBean> contents) {
        this.contents = contents;
    }

    public void setIdolAvatar(String idolAvatar) {
        this.idolAvatar = idolAvatar;
    }

    public void setQuickReplyNum(int quickReplyNum) {
        this.quickReplyNum = quickReplyNum;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setReplyTime(int replyTime) {
        this.replyTime = replyTime;
    }

    public void setYucRelationId(String yucRelationId) {
        this.yucRelationId = yucRelationId;
    }

    /**
     * contents is rendered with each ReplyInfoBean's toString; null strings appear as 'null' in
     * quotes.
     */
    @Override
    public String toString() {
        return "ReplyBean{" +
                "idolAvatar='" + idolAvatar + '\'' +
                ", quickReplyNum=" + quickReplyNum +
                ", replyNum=" + replyNum +
                ", replyTime=" + replyTime +
                ", authorId='" + authorId + '\'' +
                ", authorName='" + authorName + '\'' +
                ", authorAvatar='" + authorAvatar + '\'' +
                ", yucRelationId='" + yucRelationId + '\'' +
                ", contents=" + contents +
                '}';
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idolAvatar);
        dest.writeInt(quickReplyNum);
        dest.writeInt(replyNum);
        dest.writeInt(replyTime);
        dest.writeString(authorId);
        dest.writeString(authorName);
        dest.writeString(authorAvatar);
        dest.writeString(yucRelationId);
        // Each ReplyInfoBean writes content, originalImage and type through its own writeToParcel.
        dest.writeTypedList(contents);
    }
}
