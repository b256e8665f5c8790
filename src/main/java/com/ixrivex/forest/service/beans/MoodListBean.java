/*
 * Wraps a list of MoodBean items, flattens it into a Parcel as a typed list, and restores it with
 * MoodBean.CREATOR.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MoodListBean implements Parcelable {
    public List<MoodBean> moodTypes;

    public List<MoodBean> getMoodTypes() {
        return moodTypes;
    }

    public void setMoodTypes(List<MoodBean> moodTypes) {
        this.moodTypes = moodTypes;
    }

    @Override
    public String toString() {
        return "MoodListBean{" +
                "moodTypes=" + moodTypes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null moodTypes is written as a count of -1 and read back as null, so callers still
        // need a null check after unparcelling.
        dest.writeTypedList(this.moodTypes);
    }

    public MoodListBean() {
    }

    /**
     * The reader takes only the list, matching the single write.
     */
    public MoodListBean(Parcel in) {
        this.moodTypes = in.createTypedArrayList(MoodBean.CREATOR);
    }

    public static final Parcelable.Creator<MoodListBean> CREATOR = new Parcelable.Creator<MoodListBean>() {
        @Override
        public MoodListBean createFromParcel(Parcel source) {
            return new MoodListBean(source);
        }

        @Override
        public MoodListBean[] newArray(int size) {
            return new MoodListBean[size];
        }
    };
}
