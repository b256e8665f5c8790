/*
 * Holds a page of MyMoodBean items together with three int paging values, and flattens them into a
 * Parcel for passing between Android components. The three ints go first and the list last, and
 * the Parcel constructor reads them back in that order.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MineMoodsBean implements Parcelable {
    public int pageSize;
    public int pageNum;
    /**
     * totalSize is stored as given and is never checked against the length of content.
     */
    public int totalSize;
    public List<MyMoodBean> content;

    public List<MyMoodBean> getContent() {
        return content;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalSize() {
        return totalSize;
    }

    public void setContent(List<MyMoodBean> content) {
        this.content = content;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalSize(int totalSize) {
        this.totalSize = totalSize;
    }

    @Override
    public String toString() {
        return "MineMoodsBean{" +
                "pageSize=" + pageSize +
                ", pageNum=" + pageNum +
                ", totalSize=" + totalSize +
                ", content=" + content +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNum);
        dest.writeInt(this.totalSize);
        // Each MyMoodBean is written through its own writeToParcel, so its nested pictures and
        // reply travel with it. A null list is read back as null, not as an empty list.
        dest.writeTypedList(this.content);
    }

    public MineMoodsBean() {
    }

    public MineMoodsBean(Parcel in) {
        this.pageSize = in.readInt();
        this.pageNum = in.readInt();
        this.totalSize = in.readInt();
        this.content = in.createTypedArrayList(MyMoodBean.CREATOR);
    }

    public static final Parcelable.Creator<MineMoodsBean> CREATOR = new Parcelable.Creator<MineMoodsBean>() {
        @Override
        public MineMoodsBean createFromParcel(Parcel source) {
            return new MineMoodsBean(source);
        }

        @Override
        public MineMoodsBean[] newArray(int size) {
            return new MineMoodsBean[size];
        }
    };
}
