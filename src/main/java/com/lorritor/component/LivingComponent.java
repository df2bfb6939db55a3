/*
 * Configures a parcelable step built on FVSdk living types: a list of types, how many to use, a
 * safe mode defaulting to FVSafeHighMode, voice and single-display flags, and a notify URL.
 * getAuthOp reports code 2 and useable is always true. Setters return this for chaining, and
 * setLivingTypeArray keeps the count no larger than the list. Parceling writes and reads these six
 * fields in one order, leaving the chain link and isFirs behind.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;

import com.face.bsdk.FVSdk;

import java.util.ArrayList;

public class LivingComponent extends AuthComponent implements Parcelable {

    private ArrayList< FVSdk.FVLivingType> livingTypeArray;
    private FVSdk.FVSafeMode FV_SAFE_MODE = FVSdk.FVSafeMode.FVSafeHighMode;
    private int livingCount;
    private boolean isSingle;//单次显示和循环显示
    /**
     * Public, and also reachable through isVoiceEnable and setVoiceEnable.
     */
    public boolean isVoiceEnable;
    private String notify_url;


    public LivingComponent() {
    }


    @Override
    public int getAuthOp() {
        return 2;
    }

    @Override
    public boolean useable() {
        return true;
    }

    public boolean isVoiceEnable() {
        return isVoiceEnable;
    }

    public LivingComponent setVoiceEnable(boolean voiceEnable) {
        isVoiceEnable = voiceEnable;
        return this;
    }

    public boolean isSingle() {
        return isSingle;
    }

    public LivingComponent setSingle(boolean single) {
        isSingle = single;
        return this;
    }


    public String getNotifyUrl() {
        return notify_url;
    }

    public LivingComponent setNotifyUrl(String notify) {
        this.notify_url = notify;
        return this;
    }

    public FVSdk.FVSafeMode getFV_SAFE_MODE() {
        return FV_SAFE_MODE;
    }

    public LivingComponent setFV_SAFE_MODE(FVSdk.FVSafeMode FV_SAFE_MODE) {
        this.FV_SAFE_MODE = FV_SAFE_MODE;
        return this;
    }

    /**
     * Reflects the cap applied in setLivingTypeArray, not necessarily the value passed.
     */
    public int getLivingCount() {
        return livingCount;
    }

    public ArrayList<FVSdk.FVLivingType> getLivingTypeArray() {
        return livingTypeArray;
    }

    /**
     * The count is capped at the list size: a list of 2 types with livingCount 3 stores 2. With a
     * null list, or a list at least as long as the count, livingCount is kept as given, including
     * zero or negative values.
     */
    public LivingComponent setLivingTypeArray(ArrayList<FVSdk.FVLivingType> livingTypeArray, int livingCount) {
        this.livingTypeArray = livingTypeArray;
        this.livingCount = livingCount;
        if (livingTypeArray != null && livingTypeArray.size() < livingCount) {
            this.livingCount = livingTypeArray.size();
        }
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.livingTypeArray);
        dest.writeInt(this.livingCount);
        dest.writeByte(this.isVoiceEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSingle ? (byte) 1 : (byte) 0);
        // A null mode is written as -1 so it can be told apart from ordinal 0.
        dest.writeInt(this.FV_SAFE_MODE == null ? -1 : this.FV_SAFE_MODE.ordinal());
        dest.writeString(this.notify_url);
    }

    protected LivingComponent(Parcel in) {
        // A fresh list is created first because readList adds entries into an existing list.
        this.livingTypeArray = new ArrayList<FVSdk.FVLivingType>();
        in.readList(this.livingTypeArray, FVSdk.FVLivingType.class.getClassLoader());
        this.livingCount = in.readInt();
        this.isVoiceEnable = in.readByte() != 0;
        this.isSingle = in.readByte() != 0;
        int tmpFV_SAFE_MODE = in.readInt();
        // values()[ordinal] relies on the same FVSafeMode order on the reading side; -1 restores
        // null.
        this.FV_SAFE_MODE = tmpFV_SAFE_MODE == -1 ? null : FVSdk.FVSafeMode.values()[tmpFV_SAFE_MODE];
        this.notify_url = in.readString();
    }

    public static final Creator<LivingComponent> CREATOR = new Creator<LivingComponent>() {
        @Override
        public LivingComponent createFromParcel(Parcel source) {
            return new LivingComponent(source);
        }

        @Override
        public LivingComponent[] newArray(int size) {
            return new LivingComponent[size];
        }
    };
}
