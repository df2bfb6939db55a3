/*
 * Carries the identity inputs for an auth request: a name, an ID number, a photo flag and a notify
 * URL. The setters can be chained, and the object can be passed between Android components as a
 * Parcelable. setNameAndNumber validates before storing, needGridPhoto maps a boolean to
 * verify_type, and useable reports whether enough is set to proceed.
 */
package com.lorritor.component;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.lorritor.api.AuthBuilder;
import com.lorritor.api.FormatException;
import com.lorritor.util.IdentityValidator;

public class VerifyComponent extends AuthComponent implements Parcelable {

    String idName;
    String idNumber;
    /**
     * Defaults to "1", the same value that needGridPhoto(true) sets.
     */
    String verify_type = "1";
    String notify_url;

    public VerifyComponent() {
    }

    /**
     * Reads fields in the order writeToParcel writes them; reordering either side shifts every
     * field.
     */
    protected VerifyComponent(Parcel in) {
        idName = in.readString();
        idNumber = in.readString();
        verify_type = in.readString();
        notify_url = in.readString();
    }

    public static final Creator<VerifyComponent> CREATOR = new Creator<VerifyComponent>() {
        @Override
        public VerifyComponent createFromParcel(Parcel in) {
            return new VerifyComponent(in);
        }

        @Override
        public VerifyComponent[] newArray(int size) {
            return new VerifyComponent[size];
        }
    };

    @Override
    public int getAuthOp() {
        return 1;
    }

    @Override
    public boolean useable() {
        // && binds tighter than ||, so this is true when name and number are both non-empty, or
        // when the static PACKAGE_SESSION_ID is non-empty regardless of the fields.
        return !TextUtils.isEmpty(idName) && !TextUtils.isEmpty(idNumber)

                || !TextUtils.isEmpty(AuthBuilder.PACKAGE_SESSION_ID);
    }

    public String getIdName() {
        return idName;
    }

    /**
     * Throws before any field changes, so a failed call keeps the earlier pair. A number
     * containing ten asterisks skips the format check, and a null idNumber throws
     * NullPointerException at contains.
     */
    public VerifyComponent setNameAndNumber(String idName, String idNumber) throws FormatException {
        if(!IdentityValidator.isValidName(idName)){
            throw new FormatException("name formatException error ");
        }
        // 已脱敏的证件号不做格式校验
        if(!(idNumber.contains("**********")))
        {
            if (!(IdentityValidator.isValidIdNumber(idNumber))) {
                throw new FormatException("idNumber formatException error ");

            }
        }

        this.idName = idName;
        this.idNumber = idNumber;
        return this;
    }

    public String getIdNumber() {
        return idNumber;
    }

    public String getVerifyType() {
        return verify_type;
    }

    public VerifyComponent needGridPhoto(boolean needGridPhoto) {
        if (needGridPhoto) {
            this.verify_type = "1";
        } else {
            this.verify_type = "0";
        }
        return this;
    }

    @Override
    public String getNotifyUrl() {
        return notify_url;
    }

    public VerifyComponent setNotifyUrl(String notifyUrl) {
        this.notify_url = notifyUrl;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(idName);
        parcel.writeString(idNumber);
        parcel.writeString(verify_type);
        parcel.writeString(notify_url);
    }
}
