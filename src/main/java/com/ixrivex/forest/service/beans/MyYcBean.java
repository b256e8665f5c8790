/*
 * Carries a record of idol identity strings, reply counters, a review status and refusal reason,
 * type labels and a nested list of YcDetailsBean items, and moves it through a Parcel.
 * writeToParcel emits eight strings and four ints interleaved in declaration order, then the list.
 * The Parcel constructor, reached through CREATOR, must read that same sequence. Accessors expose
 * the public fields directly, without copying or validation.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyYcBean implements Parcelable {
    public String idolAvatar;
    public String idolIdentity;
    public int publishTime;
    public int quickReplyNum;
    public String relationId;
    public int replyNum;
    public int reviewStatus;
    public String reviewRefuseReason;
    public String type;
    public String typeCategory;
    public String typeIconLink;
    public String idolIdentityIcon;

    /**
     * May be null; parcelling keeps null apart from empty because writeTypedList marks a null list
     * separately.
     */
    public List<YcDetailsBean> contents;

    public MyYcBean() {
    }

    /**
     * The order is a contract with writeToParcel. Ints and strings are interleaved, so swapping
     * e.g. relationId and replyNum on one side would misread every later value.
     */
    public MyYcBean(Parcel in) {
        idolAvatar = in.readString();
        idolIdentity = in.readString();
        publishTime = in.readInt();
        quickReplyNum = in.readInt();
        relationId = in.readString();
        replyNum = in.readInt();
        reviewStatus = in.readInt();
        reviewRefuseReason = in.readString();
        type = in.readString();
        typeCategory = in.readString();
        typeIconLink = in.readString();
        idolIdentityIcon = in.readString();
        // Rebuilds each element with YcDetailsBean.CREATOR. A list written as null comes back
        // null, and an empty list comes back as an empty ArrayList.
        contents = in.createTypedArrayList(YcDetailsBean.CREATOR);
    }

    public static final Parcelable.Creator<MyYcBean> CREATOR = new Parcelable.Creator<MyYcBean>() {
        @Override
        public MyYcBean createFromParcel(Parcel in) {
            return new MyYcBean(in);
        }

        @Override
        public MyYcBean[] newArray(int size) {
            return new MyYcBean[size];
        }
    };

    /**
     * Returns the stored list itself, so a caller that modifies it changes this bean.
     */
    public List<YcDetailsBean> getContents() {
        return contents;
    }

    public String getIdolAvatar() {
        return idolAvatar;
    }

    public String getIdolIdentity() {
        return idolIdentity;
    }

    public String getIdolIdentityIcon() {
        return idolIdentityIcon;
    }

    public int getPublishTime() {
        return publishTime;
    }

    public int getQuickReplyNum() {
        return quickReplyNum;
    }

    public String getRelationId() {
        return relationId;
    }

    public int getReplyNum() {
        return replyNum;
    }

    public String getReviewRefuseReason() {
        return reviewRefuseReason;
    }

    public int getReviewStatus() {
        return reviewStatus;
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

    public void setContents(List<YcDetailsBean> contents) {
        this.contents = contents;
    }

    public void setIdolAvatar(String idolAvatar) {
        this.idolAvatar = idolAvatar;
    }

    public void setIdolIdentity(String idolIdentity) {
        this.idolIdentity = idolIdentity;
    }

    public void setIdolIdentityIcon(String idolIdentityIcon) {
        this.idolIdentityIcon = idolIdentityIcon;
    }

    public void setPublishTime(int publishTime) {
        this.publishTime = publishTime;
    }

    public void setQuickReplyNum(int quickReplyNum) {
        this.quickReplyNum = quickReplyNum;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    public void setReviewRefuseReason(String reviewRefuseReason) {
        this.reviewRefuseReason = reviewRefuseReason;
    }

    public void setReviewStatus(int reviewStatus) {
        this.reviewStatus = reviewStatus;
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

    /**
     * Null strings print as 'null' inside quotes, and contents prints through each element's
     * toString.
     */
    @Override
    public String toString() {
        return "MyYcBean{" +
                "idolAvatar='" + idolAvatar + '\'' +
                ", idolIdentity='" + idolIdentity + '\'' +
                ", publishTime=" + publishTime +
                ", quickReplyNum=" + quickReplyNum +
                ", relationId='" + relationId + '\'' +
                ", replyNum=" + replyNum +
                ", reviewStatus=" + reviewStatus +
                ", reviewRefuseReason='" + reviewRefuseReason + '\'' +
                ", type='" + type + '\'' +
                ", typeCategory='" + typeCategory + '\'' +
                ", typeIconLink='" + typeIconLink + '\'' +
                ", idolIdentityIcon='" + idolIdentityIcon + '\'' +
                ", contents=" + contents +
                '}';
    }

    /**
     * Returns zero because none of the scalar fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(idolAvatar);
        dest.writeString(idolIdentity);
        dest.writeInt(publishTime);
        dest.writeInt(quickReplyNum);
        dest.writeString(relationId);
        dest.writeInt(replyNum);
        dest.writeInt(reviewStatus);
        dest.writeString(reviewRefuseReason);
        dest.writeString(type);
        dest.writeString(typeCategory);
        dest.writeString(typeIconLink);
        dest.writeString(idolIdentityIcon);
        // Written last to match the constructor's final read; each element is flattened by its own
        // writeToParcel.
        dest.writeTypedList(contents);
    }
}
