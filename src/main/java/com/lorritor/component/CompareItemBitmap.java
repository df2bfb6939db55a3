/*
 * Turns a Bitmap into a CompareItem by passing it through a.a(bitmap, 450, 450) and then a
 * one-argument a.a, storing the string result as source with sourceType "2" and imgType "1"; it
 * parcels those three strings in a fixed order.
 */
package com.lorritor.component;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.lorritor.util.a;

public class CompareItemBitmap extends CompareItem implements Parcelable {

    public CompareItemBitmap(String source, String sourceType, String imgType) {
        super(source, sourceType,imgType);
    }

    public CompareItemBitmap(Bitmap bitmap) {
        // source is null until the conversion on the next line replaces it.
        super(null, "2","1");
        this.source = a.a(a.a(bitmap, 450, 450));
    }

    @Override
    public String getValue() {
        return null;
    }

    public static final Creator<CompareItemBitmap> CREATOR = new Creator<CompareItemBitmap>() {
        @Override
        public CompareItemBitmap createFromParcel(Parcel source) {
            return new CompareItemBitmap(source);
        }

        @Override
        public CompareItemBitmap[] newArray(int size) {
            return new CompareItemBitmap[size];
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
     * Field order must match writeToParcel, and only the stored string is carried, not the Bitmap
     * itself.
     */
    protected CompareItemBitmap(Parcel in) {
        this.source = in.readString();
        this.sourceType = in.readString();
        this.imgType = in.readString();
    }
}
