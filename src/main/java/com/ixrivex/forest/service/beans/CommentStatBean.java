/*
 * Holds four reaction counts, laugh-cry, like, ooc and tread, plus a relationId, all as strings.
 * It is Parcelable, with one field order shared by writing and reading, and toString prints each
 * field.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentStatBean implements Parcelable{
    /**
     * The counts are strings, not ints, so arithmetic needs parsing first. Integer.parseInt would
     * throw on a null or non-numeric value.
     */
    public String laughCryNum;
    public String likeNum;
    public String oocNum;
    public String treadNum;
    public String relationId;

    /**
     * All five fields start null.
     */
    public CommentStatBean() {
    }


    public String getLaughCryNum() {
        return laughCryNum;
    }

    /**
     * Returns a String, unlike CommentBean.getLikeNum, which returns an int.
     */
    public String getLikeNum() {
        return likeNum;
    }

    public String getOocNum() {
        return oocNum;
    }

    public String getRelationId() {
        return relationId;
    }

    public String getTreadNum() {
        return treadNum;
    }

    public void setLaughCryNum(String laughCryNum) {
        this.laughCryNum = laughCryNum;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setOocNum(String oocNum) {
        this.oocNum = oocNum;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public void setTreadNum(String treadNum) {
        this.treadNum = treadNum;
    }

    @Override
    public String toString() {
        return "CommentStatBean{" +
                "laughCryNum='" + laughCryNum + '\'' +
                ", likeNum='" + likeNum + '\'' +
                ", oocNum='" + oocNum + '\'' +
                ", treadNum='" + treadNum + '\'' +
                ", relationId='" + relationId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CommentStatBean> CREATOR = new Parcelable.Creator<CommentStatBean>() {
        @Override
        public CommentStatBean createFromParcel(Parcel source) {
            return new CommentStatBean(source);
        }

        @Override
        public CommentStatBean[] newArray(int size) {
            return new CommentStatBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // relationId is written last and the constructor also reads it last, so both methods must
        // change together.
        dest.writeString(this.laughCryNum);
        dest.writeString(this.likeNum);
        dest.writeString(this.oocNum);
        dest.writeString(this.treadNum);
        dest.writeString(this.relationId);
    }

    /**
     * Reads the five strings back in write order. Since all of them are strings, a wrong order
     * would swap values without any error.
     */
    public CommentStatBean(Parcel in) {
        this.laughCryNum = in.readString();
        this.likeNum = in.readString();
        this.oocNum = in.readString();
        this.treadNum = in.readString();
        this.relationId = in.readString();
    }
}
