/*
 * Holds a moodTypeId, a richText string and a list of picture id strings, and passes them through
 * a Parcel in that order; the Parcel constructor, reached through CREATOR, reads them back the
 * same way.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReleaseBean implements Parcelable {
    public String moodTypeId;

    public String richText;

    /**
     * May be null. writeStringList records null distinctly, so createStringArrayList returns null
     * rather than an empty list.
     */
    public List<String> pictureIds;

    public ReleaseBean() {
    }

    public ReleaseBean(Parcel in) {
        moodTypeId = in.readString();
        richText = in.readString();
        // Builds a new ArrayList from the parcelled strings, so the result is a fresh list and not
        // the sender's instance.
        pictureIds = in.createStringArrayList();
    }

    public static final Creator<ReleaseBean> CREATOR = new Creator<ReleaseBean>() {
        @Override
        public ReleaseBean createFromParcel(Parcel in) {
            return new ReleaseBean(in);
        }

        @Override
        public ReleaseBean[] newArray(int size) {
            return new ReleaseBean[size];
        }
    };

    public String getMoodTypeId() {
        return moodTypeId;
    }

    /**
     * Returns the live list, so edits by a caller change this bean.
     */
    public List<String> getPictureIds() {
        return pictureIds;
    }

    public String getRichText() {
        return richText;
    }

    public void setMoodTypeId(String moodTypeId) {
        this.moodTypeId = moodTypeId;
    }

    public void setPictureIds(List<String> pictureIds) {
        this.pictureIds = pictureIds;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    @Override
    public String toString() {
        return "ReleaseBean{" +
                "moodTypeId='" + moodTypeId + '\'' +
                ", richText='" + richText + '\'' +
                ", pictureIds=" + pictureIds +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(moodTypeId);
        dest.writeString(richText);
        dest.writeStringList(pictureIds);
    }
}
