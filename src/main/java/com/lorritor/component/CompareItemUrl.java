/*
 * A CompareItem that keeps the given string as source unchanged, tagged sourceType "1" and imgType
 * "1", and parcels its three string fields in a fixed order.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

public class CompareItemUrl extends CompareItem implements Parcelable {

    public CompareItemUrl(String source, String sourceType, String imgType) {
        super(source, sourceType,imgType);
    }

    /**
     * Unlike the Base64 and Bitmap items, no conversion is applied to source here.
     */
    public CompareItemUrl(String source) {
        super(source, "1","1");
    }

    @Override
    public String getValue() {
        return null;
    }

    public static final Creator<CompareItemUrl> CREATOR = new Creator<CompareItemUrl>() {
        @Override
        public CompareItemUrl createFromParcel(Parcel source) {
            return new CompareItemUrl(source);
        }

        @Override
        public CompareItemUrl[] newArray(int size) {
            return new CompareItemUrl[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.source);
        dest.writeString(this.sourceType);
        dest.writeString(this.imgType);
    }

    /**
     * Reading order must mirror writeToParcel: source, sourceType, imgType.
     */
    protected CompareItemUrl(Parcel in) {
        this.source = in.readString();
        this.sourceType = in.readString();
        this.imgType = in.readString();
    }
}
