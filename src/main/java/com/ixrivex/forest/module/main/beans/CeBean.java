/*
 * Holds the data for one certificate, including its name, icon, tree counts, owner nickname and
 * avatar, idol details, time gained, number and seal link, and carries it between Android
 * components as a Parcelable. Callers fill it through the no-argument constructor and setters, or
 * from parsed data through the public fields. writeToParcel flattens the twelve fields in a fixed
 * order, and the Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.ixrivex.forest.module.main.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @desc ce证书对象
 */
public class CeBean implements Parcelable {
    public String myCertId; //证书id
    public String certName; //证书名称
    public String certIcon; //证书图标
    /**
     * An integer tree count, written to the parcel fourth, right after the icon; it is separate
     * from haveTreeNum, which is written last.
     */
    public int treeNum;
    public String userNick; //用户昵称
    public String userAvatar; //用户头像
    public String idolName; //偶像名称
    public String idolSex; //偶像性别
    public String gainedTime; //获取证书时间
    public String certNo;  //证书编号
    public String sealUrl; //签章链接
    public int haveTreeNum; //证书有几棵树

    /**
     * Leaves every String null and both counts at 0 until set.
     */
    public CeBean() {
    }

    public String getCertIcon() {
        return certIcon;
    }

    public String getCertName() {
        return certName;
    }

    public String getCertNo() {
        return certNo;
    }

    public String getGainedTime() {
        return gainedTime;
    }

    public int getHaveTreeNum() {
        return haveTreeNum;
    }

    public String getIdolName() {
        return idolName;
    }

    public String getIdolSex() {
        return idolSex;
    }

    public String getMyCertId() {
        return myCertId;
    }

    public String getSealUrl() {
        return sealUrl;
    }

    public int getTreeNum() {
        return treeNum;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    public void setCertIcon(String certIcon) {
        this.certIcon = certIcon;
    }

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setGainedTime(String gainedTime) {
        this.gainedTime = gainedTime;
    }

    public void setHaveTreeNum(int haveTreeNum) {
        this.haveTreeNum = haveTreeNum;
    }

    public void setIdolName(String idolName) {
        this.idolName = idolName;
    }

    public void setIdolSex(String idolSex) {
        this.idolSex = idolSex;
    }

    public void setMyCertId(String myCertId) {
        this.myCertId = myCertId;
    }

    public void setSealUrl(String sealUrl) {
        this.sealUrl = sealUrl;
    }

    public void setTreeNum(int treeNum) {
        this.treeNum = treeNum;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lists all twelve fields; String values appear in single quotes and the two int counts
     * without them, so a null string prints as 'null'.
     */
    @Override
    public String toString() {
        return "CeBean{" +
                "myCertId='" + myCertId + '\'' +
                ", certName='" + certName + '\'' +
                ", certIcon='" + certIcon + '\'' +
                ", treeNum=" + treeNum +
                ", userNick='" + userNick + '\'' +
                ", userAvatar='" + userAvatar + '\'' +
                ", idolName='" + idolName + '\'' +
                ", idolSex='" + idolSex + '\'' +
                ", gainedTime='" + gainedTime + '\'' +
                ", certNo='" + certNo + '\'' +
                ", sealUrl='" + sealUrl + '\'' +
                ", haveTreeNum=" + haveTreeNum +
                '}';
    }

    /**
     * The parcel is a flat sequence with no field names: ten strings and two ints, with the ints
     * in the fourth and twelfth slots. Adding, removing or moving a field here needs the same
     * change in the Parcel constructor, or every later value is read from the wrong slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.myCertId);
        dest.writeString(this.certName);
        dest.writeString(this.certIcon);
        dest.writeInt(this.treeNum);
        dest.writeString(this.userNick);
        dest.writeString(this.userAvatar);
        dest.writeString(this.idolName);
        dest.writeString(this.idolSex);
        dest.writeString(this.gainedTime);
        dest.writeString(this.certNo);
        dest.writeString(this.sealUrl);
        dest.writeInt(this.haveTreeNum);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them. readInt in slots four and
     * twelve must line up with the writeInt calls, because reading a string where an int was
     * written misaligns the rest.
     */
    public CeBean(Parcel in) {
        this.myCertId = in.readString();
        this.certName = in.readString();
        this.certIcon = in.readString();
        this.treeNum = in.readInt();
        this.userNick = in.readString();
        this.userAvatar = in.readString();
        this.idolName = in.readString();
        this.idolSex = in.readString();
        this.gainedTime = in.readString();
        this.certNo = in.readString();
        this.sealUrl = in.readString();
        this.haveTreeNum = in.readInt();
    }

    /**
     * Android calls createFromParcel to rebuild a bean from a parcel and newArray to allocate
     * typed arrays when a list of certificates is unparcelled.
     */
    public static final Creator<CeBean> CREATOR = new Creator<CeBean>() {
        @Override
        public CeBean createFromParcel(Parcel source) {
            return new CeBean(source);
        }

        @Override
        public CeBean[] newArray(int size) {
            return new CeBean[size];
        }
    };
}
