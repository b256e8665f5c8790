/*
 * Holds the fields of one message and flattens them into a Parcel for passing between Android
 * components. The fields cover author details, content text and ids, read state, publish time,
 * type and related content. writeToParcel and the Parcel constructor walk the fields in one fixed
 * sequence that mixes strings and ints. toString is only a readable dump and takes no part in that
 * sequence.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDetailsBean implements Parcelable {
    public String authorAvatar;
    public String authorId;
    public String authorNickname;
    public String content;
    public String contentId;
    /**
     * hasRead is an int, not a boolean, so it goes through writeInt and any value, not only 0 or
     * 1, comes back unchanged.
     */
    public int hasRead;
    public String messageId;
    /**
     * publishTime is a 32-bit int on both the write and the read side, so a value beyond int range
     * cannot be held here.
     */
    public int publishTime;
    public String relationId;
    public int type;
    public String yucId;
    /**
     * relationContent is declared last and also written and read last, after yucId. Its place in
     * the Parcel stream is set by writeToParcel, not by the order of the declarations.
     */
    public String relationContent;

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

    public String getContentId() {
        return contentId;
    }

    public int getHasRead() {
        return hasRead;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public String getRelationContent() {
        return relationContent;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getType() {
        return type;
    }

    public String getYucId() {
        return yucId;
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

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public void setRelationContent(String relationContent) {
        this.relationContent = relationContent;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setYucId(String yucId) {
        this.yucId = yucId;
    }

    @Override
    public String toString() {
        return "MessageDetailsBean{" +
                "authorAvatar='" + authorAvatar + '\'' +
                ", authorId='" + authorId + '\'' +
                ", authorNickname='" + authorNickname + '\'' +
                ", content='" + content + '\'' +
                ", contentId='" + contentId + '\'' +
                ", hasRead=" + hasRead +
                ", messageId='" + messageId + '\'' +
                ", publishTime=" + publishTime +
                ", relationId='" + relationId + '\'' +
                ", type=" + type +
                ", yucId='" + yucId + '\'' +
                ", relationContent='" + relationContent + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.authorAvatar);
        dest.writeString(this.authorId);
        dest.writeString(this.authorNickname);
        dest.writeString(this.content);
        dest.writeString(this.contentId);
        // This int is hasRead. Strings and ints alternate in this stream, so reading an int where
        // a string was written would shift every later field. The reader has to match the writer
        // type for type.
        dest.writeInt(this.hasRead);
        dest.writeString(this.messageId);
        dest.writeInt(this.publishTime);
        dest.writeString(this.relationId);
        dest.writeInt(this.type);
        dest.writeString(this.yucId);
        dest.writeString(this.relationContent);
    }

    public MessageDetailsBean() {
    }

    /**
     * Restores the fields in the sequence writeToParcel produced, ending with yucId and
     * relationContent. Parcel reads carry no field names, so this order is the only link between
     * writer and reader.
     */
    public MessageDetailsBean(Parcel in) {
        this.authorAvatar = in.readString();
        this.authorId = in.readString();
        this.authorNickname = in.readString();
        this.content = in.readString();
        this.contentId = in.readString();
        this.hasRead = in.readInt();
        this.messageId = in.readString();
        this.publishTime = in.readInt();
        this.relationId = in.readString();
        this.type = in.readInt();
        this.yucId = in.readString();
        this.relationContent = in.readString();
    }

    public static final Parcelable.Creator<MessageDetailsBean> CREATOR = new Parcelable.Creator<MessageDetailsBean>() {
        @Override
        public MessageDetailsBean createFromParcel(Parcel source) {
            return new MessageDetailsBean(source);
        }

        @Override
        public MessageDetailsBean[] newArray(int size) {
            return new MessageDetailsBean[size];
        }
    };
}
