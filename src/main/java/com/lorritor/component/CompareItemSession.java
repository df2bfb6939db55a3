/*
 * A CompareItem tagged sourceType "0" whose imgType is the SessionType ordinal as text, optionally
 * carrying a session id as source, and parcelable through its three string fields.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

public class CompareItemSession extends CompareItem implements Parcelable {
    /**
     * Constant order matters: PHOTO_IDENTIFICATION yields imgType "0", PHOTO_LIVING "1" and
     * PHOTO_VIDEO "2", so reordering changes the stored imgType.
     */
    public static enum  SessionType {PHOTO_IDENTIFICATION, PHOTO_LIVING,PHOTO_VIDEO}

    public CompareItemSession(String source, String sourceType, String imgType) {
        super(source, sourceType,imgType);
    }

    public CompareItemSession(SessionType type) {
        // type must be non-null, as ordinal() is called on it.
        super(null, "0",String.valueOf(type.ordinal()));
    }

    public CompareItemSession(String source, SessionType type) {
        super(source, "0",String.valueOf(type.ordinal()));
    }

    @Override
    public String getValue() {
        return null;
    }

    public static final Creator<CompareItemSession> CREATOR = new Creator<CompareItemSession>() {
        @Override
        public CompareItemSession createFromParcel(Parcel source) {
            return new CompareItemSession(source);
        }

        @Override
        public CompareItemSession[] newArray(int size) {
            return new CompareItemSession[size];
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
     * Restores fields in writeToParcel's order: source, sourceType, imgType.
     */
    protected CompareItemSession(Parcel in) {
        this.source = in.readString();
        this.sourceType = in.readString();
        this.imgType = in.readString();
    }
}
