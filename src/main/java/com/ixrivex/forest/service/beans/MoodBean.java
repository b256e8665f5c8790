/*
 * Describes one mood type through five string fields and flattens it into a Parcel. MoodListBean
 * and MoodTypeBean carry lists of this type and rebuild each element through CREATOR.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class MoodBean implements Parcelable {
    public String categoryId;
    public String categoryName;
    public String iconLink;
    public String id;
    public String name;


    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * The setters store the argument as given, with no trimming and no null check.
     */
    public void setCategoryId(String categoryid) {
        this.categoryId = categoryid;
    }

    public void setCategoryName(String categoryname) {
        this.categoryName = categoryname;
    }

    public void setIconLink(String iconlink) {
        this.iconLink = iconlink;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "MoodBean{" +
                "categoryId='" + categoryId + '\'' +
                ", categoryName='" + categoryName + '\'' +
                ", iconLink='" + iconLink + '\'' +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The five strings go out as categoryId, categoryName, iconLink, id, name. Because all of
        // them are strings, a reader that differs in order would not throw; it would quietly put
        // values into the wrong fields.
        dest.writeString(this.categoryId);
        dest.writeString(this.categoryName);
        dest.writeString(this.iconLink);
        dest.writeString(this.id);
        dest.writeString(this.name);
    }

    public MoodBean() {
    }

    public MoodBean(Parcel in) {
        this.categoryId = in.readString();
        this.categoryName = in.readString();
        this.iconLink = in.readString();
        this.id = in.readString();
        this.name = in.readString();
    }

    /**
     * The list holders pass CREATOR to createTypedArrayList, so renaming or removing it breaks
     * their readers as well.
     */
    public static final Creator<MoodBean> CREATOR = new Creator<MoodBean>() {
        @Override
        public MoodBean createFromParcel(Parcel source) {
            return new MoodBean(source);
        }

        @Override
        public MoodBean[] newArray(int size) {
            return new MoodBean[size];
        }
    };
}
