/*
 * Describes a prize result: its name and id, a count, and two after-values, and parcels them so
 * the result can move between Android components. Both parcel methods follow one order: two
 * strings, then three ints.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ForestPrizeBean implements Parcelable{

    public String name;
    public String id;
    public int num;
    /**
     * Stored as given; nothing in this class derives it from num or checks it against num.
     */
    public int afterNum;
    public int afterTreeNum;


    public ForestPrizeBean(){}

    public int getAfterNum() {
        return afterNum;
    }

    public int getAfterTreeNum() {
        return afterTreeNum;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setAfterNum(int afterNum) {
        this.afterNum = afterNum;
    }

    public void setAfterTreeNum(int afterTreeNum) {
        this.afterTreeNum = afterTreeNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public String toString() {
        // Includes every field, so a log line shows the prize count and the two after-values side
        // by side.
        return "ForestPrizeBean{" +
                "name='" + name + '\'' +
                ", id='" + id + '\'' +
                ", num=" + num +
                ", afterNum=" + afterNum +
                ", afterTreeNum=" + afterTreeNum +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        dest.writeInt(this.num);
        dest.writeInt(this.afterNum);
        dest.writeInt(this.afterTreeNum);
    }

    /**
     * Reading the three ints in a different order would silently swap counts; e.g. num 2 and
     * afterNum 5 would come back as 5 and 2.
     */
    public ForestPrizeBean(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.num = in.readInt();
        this.afterNum = in.readInt();
        this.afterTreeNum = in.readInt();
    }

    public static final Creator<ForestPrizeBean> CREATOR = new Creator<ForestPrizeBean>() {
        @Override
        public ForestPrizeBean createFromParcel(Parcel source) {
            return new ForestPrizeBean(source);
        }

        @Override
        public ForestPrizeBean[] newArray(int size) {
            return new ForestPrizeBean[size];
        }
    };
}
