/*
 * A CompareItem whose source is the given string passed through a.a with 450 and 450, tagged
 * sourceType "2" and imgType "1", and parcelable by writing and reading its three string fields in
 * one order.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorritor.util.a;

public class CompareItemBase64 extends CompareItem implements Parcelable {
    public CompareItemBase64(String source, String sourceType, String imgType) {
        super(source, sourceType,imgType);
    }

    /**
     * Stores the result of a.a, not the argument as given; the three-argument constructor keeps
     * source unchanged.
     */
    public CompareItemBase64(String source) {
        super(source, "2","1");
        this.source = a.a(source,450,450);
    }

    @Override
    public String getValue() {
        return null;
    }

    public static final Creator<CompareItemBase64> CREATOR = new Creator<CompareItemBase64>() {
        @Override
        public CompareItemBase64 createFromParcel(Parcel source) {
            return new CompareItemBase64(source);
        }

        @Override
        public CompareItemBase64[] newArray(int size) {
            return new CompareItemBase64[size];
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
     * Reads fields in the order writeToParcel wrote them; a.a is not applied again here.
     */
    protected CompareItemBase64(Parcel in) {
        this.source = in.readString();
        this.sourceType = in.readString();
        this.imgType = in.readString();
    }
}
