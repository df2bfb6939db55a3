/*
 * Holds text for a video step and a notify URL; getAuthOp reports code 6, and unlike the other
 * steps here, useable depends on state: it turns on the stored video text.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class VedioComponent extends AuthComponent implements Parcelable {
    String video_text;
    String notify_url;


    public VedioComponent() {
    }

    @Override
    public int getAuthOp() {
        return 6;
    }

    /**
     * This returns true only when the video text is set and not empty.
     */
    @Override
    public boolean useable() {
        return !TextUtils.isEmpty(video_text);
    }

    public String getVideoText() {
        return video_text;
    }

    public VedioComponent setVideoText(String video_text) {
        this.video_text = video_text;
        return this;
    }

    public String getNotifyUrl() {
        return notify_url;
    }

    /**
     * Returns this so it can be chained with setVideoText.
     */
    public VedioComponent setNotifyUrl(String notify) {
        this.notify_url = notify;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these two strings are parceled; the chain link and isFirs are not, so a rebuilt
        // instance has isFirs true and no next.
        dest.writeString(this.video_text);
        dest.writeString(this.notify_url);
    }

    /**
     * Reads the strings in the order they were written: video text, then notify URL.
     */
    protected VedioComponent(Parcel in) {
        this.video_text = in.readString();
        this.notify_url = in.readString();
    }

    public static final Creator<VedioComponent> CREATOR = new Creator<VedioComponent>() {
        @Override
        public VedioComponent createFromParcel(Parcel source) {
            return new VedioComponent(source);
        }

        @Override
        public VedioComponent[] newArray(int size) {
            return new VedioComponent[size];
        }
    };
}
