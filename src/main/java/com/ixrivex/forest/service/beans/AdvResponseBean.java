/*
 * Carries four strings, id, type, code and show, as public fields with accessors, and moves them
 * through a Parcel in that fixed order. All four reach callers as unparsed strings and may be
 * null.
 */
package com.ixrivex.forest.service.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class AdvResponseBean implements Parcelable {
    public String id;
    public String type;
    public String code;
    public String show;

    /**
     * All four fields start null; set them through the setters or directly.
     */
    public AdvResponseBean() {
    }

    public String getCode() {
        return code;
    }

    public String getId() {
        return id;
    }

    public String getShow() {
        return show;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setShow(String show) {
        this.show = show;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Every field is quoted, so a null one prints as 'null'.
        return "AdvResponseBean{" +
                "id='" + id + '\'' +
                ", type='" + type + '\'' +
                ", code='" + code + '\'' +
                ", show='" + show + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<AdvResponseBean> CREATOR = new Parcelable.Creator<AdvResponseBean>() {
        @Override
        public AdvResponseBean createFromParcel(Parcel source) {
            return new AdvResponseBean(source);
        }

        @Override
        public AdvResponseBean[] newArray(int size) {
            return new AdvResponseBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, type, code, show is the parcel layout, and the constructor reads the same
        // sequence. Because all four are strings, a mismatch would raise no error and would only
        // swap values.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.code);
        dest.writeString(this.show);
    }

    /**
     * Called by CREATOR.createFromParcel, and mirrors writeToParcel field for field.
     */
    public AdvResponseBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.code = in.readString();
        this.show = in.readString();
    }
}
