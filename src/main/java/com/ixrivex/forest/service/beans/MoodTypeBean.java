/*
 * Pairs a list of category name strings with a list of MoodBean items and flattens both into a
 * Parcel, the names first and the moods second.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MoodTypeBean implements Parcelable {
    /**
     * Nothing in this class ties an index in categoryNames to entries in moodTypes; each MoodBean
     * carries its own categoryName.
     */
    public List<String> categoryNames;
    public List<MoodBean> moodTypes;

    public List<String> getCategoryNames() {
        return categoryNames;
    }

    public List<MoodBean> getMoodTypes() {
        return moodTypes;
    }

    public void setCategoryNames(List<String> categoryNames) {
        this.categoryNames = categoryNames;
    }

    public void setMoodTypes(List<MoodBean> moodTypes) {
        this.moodTypes = moodTypes;
    }

    @Override
    public String toString() {
        return "MoodTypeBean{" +
                "categoryNames=" + categoryNames +
                ", moodTypes=" + moodTypes +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string list must be written first and read first. If the two writes are swapped
        // without swapping the reads, the reader takes the MoodBean data as the string list.
        dest.writeStringList(this.categoryNames);
        dest.writeTypedList(this.moodTypes);
    }

    public MoodTypeBean() {
    }

    public MoodTypeBean(Parcel in) {
        this.categoryNames = in.createStringArrayList();
        this.moodTypes = in.createTypedArrayList(MoodBean.CREATOR);
    }

    public static final Parcelable.Creator<MoodTypeBean> CREATOR = new Parcelable.Creator<MoodTypeBean>() {
        @Override
        public MoodTypeBean createFromParcel(Parcel source) {
            return new MoodTypeBean(source);
        }

        @Override
        public MoodTypeBean[] newArray(int size) {
            return new MoodTypeBean[size];
        }
    };
}
