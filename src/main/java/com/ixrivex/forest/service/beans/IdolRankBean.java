/*
 * Holds one page of a ranking result and moves it between Android components through a Parcel. The
 * page is a list of RankBean entries, one MyIdolRank entry, paging values kept as strings, and a
 * type string. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * because Parcel data carries no field names. CREATOR is how Android calls that constructor when
 * it rebuilds an instance.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class IdolRankBean implements Parcelable {
    public List<RankBean> idolRank;
    public MyIdolRank myIdolRank;
    public String pageNum;
    public String total;
    public String totalPages;
    public String pageSize;
    public String type;

    public List<RankBean> getIdolRank() {
        return idolRank;
    }

    public MyIdolRank getMyIdolRank() {
        return myIdolRank;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getTotal() {
        return total;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public String getType() {
        return type;
    }

    public void setIdolRank(List<RankBean> idolRank) {
        this.idolRank = idolRank;
    }

    public void setMyIdolRank(MyIdolRank myIdolRank) {
        this.myIdolRank = myIdolRank;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "IdolRankBean{" +
                "idolRank=" + idolRank +
                ", myIdolRank=" + myIdolRank +
                ", pageNum='" + pageNum + '\'' +
                ", total='" + total + '\'' +
                ", totalPages='" + totalPages + '\'' +
                ", pageSize='" + pageSize + '\'' +
                ", type='" + type + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes a count and then flattens each element through its own
        // writeToParcel. The reader rebuilds the list with RankBean.CREATOR, so the element type
        // must be the same on both sides.
        dest.writeTypedList(this.idolRank);
        // writeParcelable writes the class name ahead of the object, which is why the reader
        // passes a class loader to find that class. A null myIdolRank is written as a null marker
        // and read back as null.
        dest.writeParcelable(this.myIdolRank, flags);
        dest.writeString(this.pageNum);
        dest.writeString(this.total);
        dest.writeString(this.totalPages);
        dest.writeString(this.pageSize);
        dest.writeString(this.type);
    }

    public IdolRankBean() {
    }

    /**
     * Reads the list first, then the nested rank, then pageNum, total, totalPages, pageSize and
     * type, which is the order writeToParcel uses. A new field must go at the same position in
     * both methods.
     */
    public IdolRankBean(Parcel in) {
        this.idolRank = in.createTypedArrayList(RankBean.CREATOR);
        this.myIdolRank = in.readParcelable(MyIdolRank.class.getClassLoader());
        this.pageNum = in.readString();
        this.total = in.readString();
        this.totalPages = in.readString();
        this.pageSize = in.readString();
        this.type = in.readString();
    }

    public static final Parcelable.Creator<IdolRankBean> CREATOR = new Parcelable.Creator<IdolRankBean>() {
        @Override
        public IdolRankBean createFromParcel(Parcel source) {
            return new IdolRankBean(source);
        }

        @Override
        public IdolRankBean[] newArray(int size) {
            return new IdolRankBean[size];
        }
    };
}
