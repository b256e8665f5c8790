/*
 * Carries an invite code and four int counters, and flattens them into a Parcel so they can be
 * passed between Android components. The write method and the Parcel constructor take the same
 * order: the string first, then inviteNum, todayInviteNum, totalWaterNum and waterNum.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class InviteInfoBean implements Parcelable {
    public String inviteCode;
    /**
     * The int fields default to 0 when never set, while inviteCode stays null.
     */
    public int inviteNum;
    public int todayInviteNum;
    public int totalWaterNum;
    public int waterNum;

    public String getInviteCode() {
        return inviteCode;
    }

    public int getInviteNum() {
        return inviteNum;
    }

    public int getTodayInviteNum() {
        return todayInviteNum;
    }

    public int getTotalWaterNum() {
        return totalWaterNum;
    }

    public int getWaterNum() {
        return waterNum;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public void setInviteNum(int inviteNum) {
        this.inviteNum = inviteNum;
    }

    public void setTodayInviteNum(int todayInviteNum) {
        this.todayInviteNum = todayInviteNum;
    }

    public void setTotalWaterNum(int totalWaterNum) {
        this.totalWaterNum = totalWaterNum;
    }

    public void setWaterNum(int waterNum) {
        this.waterNum = waterNum;
    }

    @Override
    public String toString() {
        return "InviteInfoBean{" +
                "inviteCode='" + inviteCode + '\'' +
                ", inviteNum=" + inviteNum +
                ", todayInviteNum=" + todayInviteNum +
                ", totalWaterNum=" + totalWaterNum +
                ", waterNum=" + waterNum +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 means the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.inviteCode);
        // The four counters are all ints written back to back. If two of them are swapped in only
        // one of the two methods, nothing fails, but their values are silently exchanged on read.
        dest.writeInt(this.inviteNum);
        dest.writeInt(this.todayInviteNum);
        dest.writeInt(this.totalWaterNum);
        dest.writeInt(this.waterNum);
    }

    public InviteInfoBean() {
    }

    public InviteInfoBean(Parcel in) {
        this.inviteCode = in.readString();
        this.inviteNum = in.readInt();
        this.todayInviteNum = in.readInt();
        this.totalWaterNum = in.readInt();
        this.waterNum = in.readInt();
    }

    public static final Parcelable.Creator<InviteInfoBean> CREATOR = new Parcelable.Creator<InviteInfoBean>() {
        @Override
        public InviteInfoBean createFromParcel(Parcel source) {
            return new InviteInfoBean(source);
        }

        @Override
        public InviteInfoBean[] newArray(int size) {
            return new InviteInfoBean[size];
        }
    };
}
