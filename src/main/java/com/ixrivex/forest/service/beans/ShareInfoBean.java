/*
 * Carries five strings, appLogo, title, QRcode, inviteCode and content, and passes them through a
 * Parcel. writeToParcel writes them in that order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The accessors only read or replace the public
 * fields.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareInfoBean implements Parcelable {
    public String appLogo;
    public String title;
    public String QRcode;
    public String inviteCode;
    public String content;

    public ShareInfoBean() {
    }

    /**
     * These are five string reads in a row, so any reordering relative to writeToParcel goes
     * unnoticed at runtime and just swaps values, e.g. title and content.
     */
    public ShareInfoBean(Parcel in) {
        appLogo = in.readString();
        title = in.readString();
        QRcode = in.readString();
        inviteCode = in.readString();
        content = in.readString();
    }

    /**
     * The framework uses this when unparcelling; newArray returns an array whose slots are all
     * null.
     */
    public static final Creator<ShareInfoBean> CREATOR = new Creator<ShareInfoBean>() {
        @Override
        public ShareInfoBean createFromParcel(Parcel in) {
            return new ShareInfoBean(in);
        }

        @Override
        public ShareInfoBean[] newArray(int size) {
            return new ShareInfoBean[size];
        }
    };

    public String getAppLogo() {
        return appLogo;
    }

    public String getContent() {
        return content;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public String getQRcode() {
        return QRcode;
    }

    public String getTitle() {
        return title;
    }

    public void setAppLogo(String appLogo) {
        this.appLogo = appLogo;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    /**
     * The parameter has the same capitalised name as the field, so this. is needed to reach the
     * field.
     */
    public void setQRcode(String QRcode) {
        this.QRcode = QRcode;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "ShareInfoBean{" +
                "appLogo='" + appLogo + '\'' +
                ", title='" + title + '\'' +
                ", QRcode='" + QRcode + '\'' +
                ", inviteCode='" + inviteCode + '\'' +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings that are null are written and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appLogo);
        dest.writeString(title);
        dest.writeString(QRcode);
        dest.writeString(inviteCode);
        dest.writeString(content);
    }
}
