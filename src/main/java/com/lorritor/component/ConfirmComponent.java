/*
 * A parcelable step carrying an id number, an id name, a flag for showing the id number and a
 * notify URL; getAuthOp reports code 4 and useable is always true. Only these four fields travel
 * through a Parcel, so the chain link and isFirs from AuthComponent are not preserved and a
 * rebuilt instance has isFirs true and no next.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfirmComponent extends AuthComponent implements Parcelable {
    private String idNumber;
    private String idName;
    private boolean showIdNumber;

    private String notif_url;

    @Override
    public int getAuthOp() {
        return 4;
    }

    @Override
    public boolean useable() {
        return true;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public void setIdNumber(String idNumber) {
        this.idNumber = idNumber;
    }

    public String getIdName() {
        return idName;
    }

    public void setIdName(String idName) {
        this.idName = idName;
    }

    public boolean isShowIdNumber() {
        return showIdNumber;
    }

    /**
     * Same effect as setShowIdNumber; both write showIdNumber.
     */
    public void showIdNumber(boolean showIdNumber) {
        this.showIdNumber = showIdNumber;
    }

    public ConfirmComponent() {
    }

    public void setShowIdNumber(boolean showIdNumber) {
        this.showIdNumber = showIdNumber;
    }

    public String getNotifUrl() {
        return notif_url;
    }

    /**
     * Returns this for chaining; getNotifyUrl reads the same field.
     */
    public ConfirmComponent setNotifUrl(String notif_url) {
        this.notif_url = notif_url;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.idNumber);
        dest.writeString(this.idName);
        // The boolean is stored as one byte, 1 or 0, which the Parcel constructor turns back with
        // != 0.
        dest.writeByte(this.showIdNumber ? (byte) 1 : (byte) 0);
        dest.writeString(this.notif_url);
    }

    /**
     * Reads in writeToParcel's order; any mismatch would shift every later field.
     */
    protected ConfirmComponent(Parcel in) {
        this.idNumber = in.readString();
        this.idName = in.readString();
        this.showIdNumber = in.readByte() != 0;
        this.notif_url = in.readString();
    }

    public static final Creator<ConfirmComponent> CREATOR = new Creator<ConfirmComponent>() {
        @Override
        public ConfirmComponent createFromParcel(Parcel source) {
            return new ConfirmComponent(source);
        }

        @Override
        public ConfirmComponent[] newArray(int size) {
            return new ConfirmComponent[size];
        }
    };

    @Override
    public String getNotifyUrl() {
        return notif_url;
    }
}
