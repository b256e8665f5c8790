/*
 * Holds one task's counters, flags and text fields and passes them between Android components as a
 * Parcelable, with a toString that prints every field. Values are set on the public fields or
 * through the setters, then flattened by writeToParcel and restored by the Parcel constructor. The
 * two must stay in lockstep: two ints, two flag bytes, five strings, then waterNum. Adding a field
 * means inserting it at the same position in both methods.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskBean  implements Parcelable {

    public int dayDoneNum;
    public int dayNum;
    public boolean dayTask;
    public boolean done;
    public String desc;
    public String icon;
    public String id;
    public String name;
    public String type;
    public int waterNum;

    /**
     * Leaves ints at 0, booleans false and strings null until setters or direct assignment fill
     * them.
     */
    public TaskBean() {

    }



    public void setDayDoneNum(int dayDoneNum) {
        this.dayDoneNum = dayDoneNum;
    }

    public void setDayNum(int dayNum) {
        this.dayNum = dayNum;
    }

    public void setDayTask(boolean dayTask) {
        this.dayTask = dayTask;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWaterNum(int waterNum) {
        this.waterNum = waterNum;
    }

    public int getDayDoneNum() {
        return dayDoneNum;
    }

    public int getDayNum() {
        return dayNum;
    }

    public boolean isDayTask() {
        return dayTask;
    }

    public boolean isDone() {
        return done;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public int getWaterNum() {
        return waterNum;
    }

    @Override
    public String toString() {
        return "TaskBean{" +
                "dayDoneNum=" + dayDoneNum +
                ", dayNum=" + dayNum +
                ", dayTask=" + dayTask +
                ", done=" + done +
                ", desc='" + desc + '\'' +
                ", icon='" + icon + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", type='" + type + '\'' +
                ", waterNum=" + waterNum +
                '}';
    }

    /**
     * The framework finds this through its exact public static final name; newArray only
     * allocates, so every slot starts null.
     */
    public static final Creator<TaskBean> CREATOR = new Creator<TaskBean>() {
        @Override
        public TaskBean createFromParcel(Parcel source) {
            return new TaskBean(source);
        }

        @Override
        public TaskBean[] newArray(int size) {
            return new TaskBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.dayDoneNum);
        parcel.writeInt(this.dayNum);
        // Each flag is stored as a single byte, 1 for true and 0 for false, and read back with
        // readByte.
        parcel.writeByte(this.dayTask ? (byte) 1 : (byte) 0);
        parcel.writeByte(this.done ? (byte) 1 : (byte) 0);
        parcel.writeString(this.desc);
        parcel.writeString(this.icon);
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeString(this.type);
        // waterNum is written last even though it is an int like the first two fields; the
        // constructor also reads it last to match.
        parcel.writeInt(this.waterNum);
    }

    public TaskBean(Parcel source) {
        this.dayDoneNum = source.readInt();
        this.dayNum = source.readInt();
        // Any non-zero byte counts as true, so a 1 written above restores true and a 0 restores
        // false.
        this.dayTask = source.readByte() != 0;
        this.done = source.readByte() != 0;
        this.desc = source.readString();
        this.icon = source.readString();
        this.id = source.readString();
        this.name = source.readString();
        this.type = source.readString();
        this.waterNum = source.readInt();
    }
}
