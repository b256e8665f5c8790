/*
 * Holds a result code and message as strings, an int waterNum, and the water and tree counts after
 * a change, which are kept as strings. It is Parcelable, and writeToParcel and the Parcel
 * constructor share one order in which the int sits third, between the strings. toString prints
 * every field for logging.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ChangeWatersBean implements Parcelable{
    public String result;
    public String resultMsg;
    /**
     * waterNum is an int, but afterWaterNum and afterTreeNum are strings. Callers comparing them
     * must parse the strings first, and those strings may be null or not numeric.
     */
    public int waterNum;
    public String afterWaterNum;
    public String afterTreeNum;

    /**
     * waterNum defaults to 0 and every string to null.
     */
    public ChangeWatersBean() {
    }

    public String getAfterTreeNum() {
        return afterTreeNum;
    }

    public String getAfterWaterNum() {
        return afterWaterNum;
    }

    public String getResult() {
        return result;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public int getWaterNum() {
        return waterNum;
    }

    public void setAfterTreeNum(String afterTreeNum) {
        this.afterTreeNum = afterTreeNum;
    }

    public void setAfterWaterNum(String afterWaterNum) {
        this.afterWaterNum = afterWaterNum;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setWaterNum(int waterNum) {
        this.waterNum = waterNum;
    }

    @Override
    public String toString() {
        return "ChangeWatersBean{" +
                "result='" + result + '\'' +
                ", resultMsg='" + resultMsg + '\'' +
                ", waterNum=" + waterNum +
                ", afterWaterNum='" + afterWaterNum + '\'' +
                ", afterTreeNum='" + afterTreeNum + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChangeWatersBean> CREATOR = new Parcelable.Creator<ChangeWatersBean>() {
        @Override
        public ChangeWatersBean createFromParcel(Parcel source) {
            return new ChangeWatersBean(source);
        }

        @Override
        public ChangeWatersBean[] newArray(int size) {
            return new ChangeWatersBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.result);
        dest.writeString(this.resultMsg);
        // This int write must line up with the readInt in the constructor. Reading a string at
        // this point instead would misalign every later field.
        dest.writeInt(this.waterNum);
        dest.writeString(this.afterWaterNum);
        dest.writeString(this.afterTreeNum);
    }

    /**
     * Mirrors writeToParcel in the order string, string, int, string, string.
     */
    public ChangeWatersBean(Parcel in) {
        this.result = in.readString();
        this.resultMsg = in.readString();
        this.waterNum = in.readInt();
        this.afterWaterNum = in.readString();
        this.afterTreeNum = in.readString();
    }
}
