/*
 * Pairs a myRank entry with a rankPage and sends both through a Parcel as nested Parcelables.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @描述: 贡献值信息
 */

public class ContribBean implements Parcelable{
    public ContribRankBean myRank;
    public ContribRankPageBean rankPage;

    public ContribBean() {
    }

    public ContribRankBean getMyRank() {
        return myRank;
    }

    public ContribRankPageBean getRankPage() {
        return rankPage;
    }

    public void setMyRank(ContribRankBean myRank) {
        this.myRank = myRank;
    }

    public void setRankPage(ContribRankPageBean rankPage) {
        this.rankPage = rankPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each child's class name before its data. A null child is written
        // as a null marker, and readParcelable turns that marker back into null.
        dest.writeParcelable(this.myRank, flags);
        dest.writeParcelable(this.rankPage, flags);
    }

    public ContribBean(Parcel in) {
        // The class loader lets readParcelable find each child's CREATOR. The children must be
        // read in the order they were written, myRank before rankPage.
        this.myRank = in.readParcelable(ContribRankBean.class.getClassLoader());
        this.rankPage = in.readParcelable(ContribRankPageBean.class.getClassLoader());
    }

    public static final Creator<ContribBean> CREATOR = new Creator<ContribBean>() {
        @Override
        public ContribBean createFromParcel(Parcel source) {
            return new ContribBean(source);
        }

        @Override
        public ContribBean[] newArray(int size) {
            return new ContribBean[size];
        }
    };
}
