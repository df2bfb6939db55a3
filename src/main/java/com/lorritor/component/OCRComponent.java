/*
 * Holds options for a step whose getAuthOp code is 0: an expiry-check flag defaulting to true, a
 * comma-separated list of fields to hide, free extension text, a notify URL and two confirmation
 * display flags. mosaicIdName and mosaicIdNumber edit the hide list, and confirmAble reads it to
 * decide whether confirmation is allowed. Most setters return this for chaining. Parceling writes
 * and reads seven fields in a fixed order, without the chain link or isFirs.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class OCRComponent extends AuthComponent implements Parcelable {
    private boolean vilidateExpired = true;
    /**
     * Defaults to false and changes only when read back from a Parcel.
     */
    private boolean handable;
    private String hideSensitive;//脱敏:"id_number,id_name"
    private String extensionInfo;//扩展信息,自定义
    String notify_url;
    private boolean showConfirmIdNumber = false;//是否显示确认身份证
    private boolean showConfirm;//是否显示确认信息

    public OCRComponent showConfirm(boolean showConfirm) {
        this.showConfirm = showConfirm;
        return this;
    }

    public boolean isShowConfirm() {
        return showConfirm;
    }

    /**
     * True when the hide list is null, empty or lacks the text id_name; the test is a substring
     * match, so "id_number,id_name" gives false and "id_number" gives true.
     */
    public boolean confirmAble() {
        return TextUtils.isEmpty(hideSensitive) || !hideSensitive.contains("id_name");
    }

    public boolean isVilidateExpired() {
        return vilidateExpired;
    }

    public OCRComponent setVilidateExpired(boolean vilidateExpired) {
        this.vilidateExpired = vilidateExpired;
        return this;
    }

    public boolean isHandable() {
        return handable;
    }

    @Override
    public int getAuthOp() {
        return 0;
    }

    @Override
    public boolean useable() {
        return true;
    }

    public String getHideSensitive() {
        return hideSensitive;
    }

    /**
     * Hiding appends id_name, with a comma when the list already has entries, and calling it twice
     * appends it twice. Unhiding removes every id_name and then every comma: "id_number,id_name"
     * becomes "id_number," and then "id_number".
     */
    public OCRComponent mosaicIdName(boolean isHide) {
        if (isHide) {
            if (TextUtils.isEmpty(hideSensitive)) {
                hideSensitive = "id_name";
            } else {
                hideSensitive += ",id_name";
            }
        } else if (!TextUtils.isEmpty(hideSensitive)) {
            hideSensitive = hideSensitive.replaceAll("id_name", "");
            hideSensitive = hideSensitive.replace(",", "");
        }
        return this;
    }

    /**
     * Mirror of mosaicIdName for id_number: unhiding "id_name,id_number" gives "id_name," and then
     * "id_name".
     */
    public OCRComponent mosaicIdNumber(boolean isHide) {
        if (isHide) {
            if (TextUtils.isEmpty(hideSensitive)) {
                hideSensitive = "id_number";
            } else {
                hideSensitive += ",id_number";
            }
        } else if (!TextUtils.isEmpty(hideSensitive)) {
            hideSensitive = hideSensitive.replaceAll("id_number", "");
            hideSensitive = hideSensitive.replace(",", "");
        }
        return this;
    }

    /**
     * Replaces the whole list, overriding anything the mosaic methods built.
     */
    public void setHideSensitive(String hideSensitive) {
        this.hideSensitive = hideSensitive;
    }

    public String getExtensionInfo() {
        return extensionInfo;
    }

    public void setExtensionInfo(String extensionInfo) {
        this.extensionInfo = extensionInfo;
    }

    public String getNotifyUrl() {
        return notify_url;
    }

    public OCRComponent setNotifyUrl(String notify) {
        this.notify_url = notify;
        return this;
    }

    public boolean isShowConfirmIdNumber() {
        return showConfirmIdNumber;
    }

    public OCRComponent showConfirmIdNumber(boolean showConfirmIdNumber) {
        this.showConfirmIdNumber = showConfirmIdNumber;
        return this;
    }

    public OCRComponent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as single bytes; the Parcel constructor must read the same seven values
        // in this exact order.
        dest.writeByte(this.vilidateExpired ? (byte) 1 : (byte) 0);
        dest.writeByte(this.handable ? (byte) 1 : (byte) 0);
        dest.writeString(this.hideSensitive);
        dest.writeString(this.extensionInfo);
        dest.writeString(this.notify_url);
        dest.writeByte(this.showConfirmIdNumber ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showConfirm ? (byte) 1 : (byte) 0);
    }

    protected OCRComponent(Parcel in) {
        this.vilidateExpired = in.readByte() != 0;
        this.handable = in.readByte() != 0;
        this.hideSensitive = in.readString();
        this.extensionInfo = in.readString();
        this.notify_url = in.readString();
        this.showConfirmIdNumber = in.readByte() != 0;
        this.showConfirm = in.readByte() != 0;
    }

    public static final Creator<OCRComponent> CREATOR = new Creator<OCRComponent>() {
        @Override
        public OCRComponent createFromParcel(Parcel source) {
            return new OCRComponent(source);
        }

        @Override
        public OCRComponent[] newArray(int size) {
            return new OCRComponent[size];
        }
    };
}
