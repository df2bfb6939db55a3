package cn.com.dorrario.dfp.android.client.store;

import android.content.Context;

import cn.com.dorrario.dfp.android.util.Logger;
import cn.com.dorrario.dfp.android.obj.FingerprintResponse;

public class FingerprintStorage extends StorageBase {

    FingerprintStorage(){
    }

    public static final FingerprintStorage getInstance(){
        return FingerprintStorageHolder.INSTANCE;
    }

    public String getValue(String str, Context para){

        return read(para, str, PREFERENCES_MODE);
    }

    public String loadValue(String str, Context para){

        return read(para, str, PREFERENCES_MODE);
    }

    public String read(String str, Context para){

        return read(para, str, PREFERENCES_MODE);
    }

    public String read(String str, Context para, int mode){

        return read(para, str, mode);
    }

    public void deleteValue(String str, Context para){

        remove(para, str, PREFERENCES_MODE);
    }

    public void remove(Context para) {

        if (para == null) {

            Logger.info("context is null dfp delete failed");
            return;

        }

        this.remove(para, "FINGERPRINT", PREFERENCES_MODE);
        this.remove(para, "FINGERPRINT", FILE_MODE);
        this.remove(para, "UDID", PREFERENCES_MODE);

    }

    public void remove(String str, Context para){

        remove(para, str, PREFERENCES_MODE);
    }

    public void removeTime(Context para){

        remove(para, "TIME", PREFERENCES_MODE);
    }

    public void saveTime(Context para, String str2){

        write(para, "TIME", str2, PREFERENCES_MODE);
    }

    public void store(Context para, FingerprintResponse str2) {

        if (para == null) {

            Logger.info("context is null dfp store failed");

        } else {
            if (str2 == null) {

                Logger.info("response is null dfp store failed");
                return;

            }

            String fingerPrint = str2.getDeviceId();
            long current =  str2.getExpTime();
            long time = System.currentTimeMillis();
            String appKey = str2.getUdid();
            if (fingerPrint != null && !fingerPrint.isEmpty()) {
                if (current < 0) {

                    Logger.info("illegal expiration time dfp store failed");

                }
                String formattedString = fingerPrint + "#" + current + "#" + appKey + "#" + time;
                this.write(para, "FINGERPRINT", formattedString, PREFERENCES_MODE);

                if (appKey != null) {

                    this.write(para, "UDID", appKey, PREFERENCES_MODE);

                }
                this.write(para, "FINGERPRINT", formattedString, FILE_MODE);
            } else {

                Logger.info("external dfp is null dfp store failed");

            }
        }

    }

    public void saveValue(String str1, String str2, Context para){

        write(para, str1, str2, PREFERENCES_MODE);
    }

    public void putValue(String str1, String str2, Context para){

        write(para, str1, str2, PREFERENCES_MODE);
    }

    public void write(String str1, String str2, Context para) {

        write(para, str1, str2, PREFERENCES_MODE);
    }

    public void write(String str1, String str2, Context para, int mode) {

        write(para, str1, str2, mode);
    }

    public String readFingerprint(Context para) {

        String fingerPrint = this.read(para, "FINGERPRINT", PREFERENCES_MODE);
        if (fingerPrint == null || fingerPrint.isEmpty()) {

            fingerPrint = this.read(para, "FINGERPRINT", FILE_MODE);
        }
        return fingerPrint;
    }

    public String read2(String str, Context para){

        String value = read(para, str, PREFERENCES_MODE);
        if (value == null || value.isEmpty()) {

            value = read(para, str, FILE_MODE);
        }
        return value;
    }

    public String read3(String str, Context para){

        return read(para, str, PREFERENCES_MODE);
    }

    public String readUdid(Context para){

        return read(para, "UDID", PREFERENCES_MODE);
    }

    public String readTime(Context para){

        return read(para, "TIME", PREFERENCES_MODE);
    }
}
