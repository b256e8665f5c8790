/*
 * Collects the state of the forest home screen in one Parcelable object: broadcast lines, banner
 * and prize lists, tree, water, sun and shield counts, and several text values such as task info
 * and a free-prize time. Data enters through setters or direct field writes, and the whole object
 * can be passed between Android components by parcelling. The three lists are written and read
 * back first, followed by the scalar fields in a fixed order that writeToParcel and the Parcel
 * constructor must share.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ForestHomeBean implements Parcelable {



    public List<String> broadcast;//广播
    /**
     * Each element must itself be Parcelable, because the list is written with writeTypedList and
     * rebuilt with BannerBean.CREATOR.
     */
    public List<BannerBean> banner;
    /**
     * Parcelled the same way as banner, with PrizeBean.CREATOR rebuilding each element.
     */
    public List<PrizeBean> prizeInfo;
    public int treeNum;
    public String treeName;
    public int waterNum;
    public int treeWaterNum;
    public int dynamicNum;
    public String taskInfo;
    public String prize;
    public int sunNum;
    public int shieldNum;
    /**
     * Unlike the other counters this one is a String, so it is parcelled with writeString and
     * never summed or compared here.
     */
    public String prizeNum;
    /**
     * Kept as text; this class does no time parsing.
     */
    public String freePrizeTime;


    /**
     * Leaves the three lists null and every counter at 0 until a caller sets them.
     */
    public ForestHomeBean(){}

    public List<BannerBean> getBanner() {
        return banner;
    }

    public List<String> getBroadcast() {
        return broadcast;
    }

    public int getDynamicNum() {
        return dynamicNum;
    }

    public String getFreePrizeTime() {
        return freePrizeTime;
    }

    public String getPrize() {
        return prize;
    }

    public List<PrizeBean> getPrizeInfo() {
        return prizeInfo;
    }

    public String getPrizeNum() {
        return prizeNum;
    }

    public int getShieldNum() {
        return shieldNum;
    }

    public int getSunNum() {
        return sunNum;
    }

    public String getTaskInfo() {
        return taskInfo;
    }

    public String getTreeName() {
        return treeName;
    }

    public int getTreeNum() {
        return treeNum;
    }

    public int getTreeWaterNum() {
        return treeWaterNum;
    }

    public int getWaterNum() {
        return waterNum;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public void setBroadcast(List<String> broadcast) {
        this.broadcast = broadcast;
    }

    public void setDynamicNum(int dynamicNum) {
        this.dynamicNum = dynamicNum;
    }

    public void setFreePrizeTime(String freePrizeTime) {
        this.freePrizeTime = freePrizeTime;
    }

    public void setPrize(String prize) {
        this.prize = prize;
    }

    public void setPrizeInfo(List<PrizeBean> prizeInfo) {
        this.prizeInfo = prizeInfo;
    }

    public void setPrizeNum(String prizeNum) {
        this.prizeNum = prizeNum;
    }

    public void setShieldNum(int shieldNum) {
        this.shieldNum = shieldNum;
    }

    public void setSunNum(int sunNum) {
        this.sunNum = sunNum;
    }

    public void setTaskInfo(String taskInfo) {
        this.taskInfo = taskInfo;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public void setTreeNum(int treeNum) {
        this.treeNum = treeNum;
    }

    public void setTreeWaterNum(int treeWaterNum) {
        this.treeWaterNum = treeWaterNum;
    }

    public void setWaterNum(int waterNum) {
        this.waterNum = waterNum;
    }

    @Override
    public String toString() {
        // Lists are concatenated through their own toString, so nested output depends on
        // BannerBean and PrizeBean formatting; a null list prints as null.
        return "ForestHomeBean{" +
                "broadcast=" + broadcast +
                ", banner=" + banner +
                ", prizeInfo=" + prizeInfo +
                ", treeNum=" + treeNum +
                ", treeName='" + treeName + '\'' +
                ", waterNum=" + waterNum +
                ", treeWaterNum=" + treeWaterNum +
                ", dynamicNum=" + dynamicNum +
                ", taskInfo='" + taskInfo + '\'' +
                ", prize='" + prize + '\'' +
                ", sunNum=" + sunNum +
                ", shieldNum=" + shieldNum +
                ", prizeNum='" + prizeNum + '\'' +
                ", freePrizeTime='" + freePrizeTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null broadcast list is written as a length of -1 and comes back as null from
        // createStringArrayList, so null survives the round trip rather than turning into an empty
        // list.
        dest.writeStringList(this.broadcast);
        // A typed list stores each element through that element's own writeToParcel; a null
        // element is marked and restored as null.
        dest.writeTypedList(this.banner);
        dest.writeTypedList(this.prizeInfo);
        dest.writeInt(this.treeNum);
        dest.writeString(this.treeName);
        dest.writeInt(this.waterNum);
        dest.writeInt(this.treeWaterNum);
        dest.writeInt(this.dynamicNum);
        dest.writeString(this.taskInfo);
        dest.writeString(this.prize);
        dest.writeInt(this.sunNum);
        dest.writeInt(this.shieldNum);
        dest.writeString(this.prizeNum);
        dest.writeString(this.freePrizeTime);
    }

    /**
     * Reads the three lists first, then the ints and strings in the same sequence as
     * writeToParcel. For example, treeNum is the first int after the lists and must stay in that
     * position in both methods.
     */
    public ForestHomeBean(Parcel in) {
        this.broadcast = in.createStringArrayList();
        this.banner = in.createTypedArrayList(BannerBean.CREATOR);
        this.prizeInfo = in.createTypedArrayList(PrizeBean.CREATOR);
        this.treeNum = in.readInt();
        this.treeName = in.readString();
        this.waterNum = in.readInt();
        this.treeWaterNum = in.readInt();
        this.dynamicNum = in.readInt();
        this.taskInfo = in.readString();
        this.prize = in.readString();
        this.sunNum = in.readInt();
        this.shieldNum = in.readInt();
        this.prizeNum = in.readString();
        this.freePrizeTime = in.readString();
    }

    public static final Creator<ForestHomeBean> CREATOR = new Creator<ForestHomeBean>() {
        @Override
        public ForestHomeBean createFromParcel(Parcel source) {
            return new ForestHomeBean(source);
        }

        @Override
        public ForestHomeBean[] newArray(int size) {
            return new ForestHomeBean[size];
        }
    };
}
