/*
 * Wraps StorageBase's key/value storage in public helpers, most of which use the preferences mode.
 * store builds one "#"-joined fingerprint record and writes it to both preferences and the
 * external file, keeping the udid under its own "UDID" key. readFingerprint and
 * readPreferencesOrFile read preferences first and fall back to the file when nothing is found
 * there. The shared instance comes from FingerprintStorageHolder.
 */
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

    /**
     * getValue, loadValue and read(key, context) all do the same preferences read, returning null
     * when the key was never written.
     */
    public String getValue(String key, Context context){

        return read(context, key, PREFERENCES_MODE);
    }

    public String loadValue(String key, Context context){

        return read(context, key, PREFERENCES_MODE);
    }

    public String read(String key, Context context){

        return read(context, key, PREFERENCES_MODE);
    }

    /**
     * mode must be PREFERENCES_MODE or FILE_MODE; any other value is logged by StorageBase and
     * yields null.
     */
    public String read(String key, Context context, int mode){

        return read(context, key, mode);
    }

    public void deleteValue(String key, Context context){

        remove(context, key, PREFERENCES_MODE);
    }

    /**
     * Clears the fingerprint from both stores and the UDID preference; TIME and "cookie" are left
     * in place.
     */
    public void remove(Context context) {

        if (context == null) {

            Logger.info("context is null dfp delete failed");
            return;

        }

        this.remove(context, "FINGERPRINT", PREFERENCES_MODE);
        this.remove(context, "FINGERPRINT", FILE_MODE);
        this.remove(context, "UDID", PREFERENCES_MODE);

    }

    public void remove(String key, Context context){

        remove(context, key, PREFERENCES_MODE);
    }

    public void removeTime(Context context){

        remove(context, "TIME", PREFERENCES_MODE);
    }

    public void saveTime(Context context, String time){

        write(context, "TIME", time, PREFERENCES_MODE);
    }

    public void store(Context context, FingerprintResponse response) {

        if (context == null) {

            Logger.info("context is null dfp store failed");

        } else {
            if (response == null) {

                Logger.info("response is null dfp store failed");
                return;

            }

            String fingerPrint = response.getDeviceId();
            long expTime =  response.getExpTime();
            long time = System.currentTimeMillis();
            String udid = response.getUdid();
            if (fingerPrint != null && !fingerPrint.isEmpty()) {
                if (expTime < 0) {

                    Logger.info("illegal expiration time dfp store failed");

                }
                // The record has the form fingerprint#expTime#udid#storedAt, e.g.
                // "abc#5000#u1#4000"; a null udid is written as the text "null".
                String formattedString = fingerPrint + "#" + expTime + "#" + udid + "#" + time;
                this.write(context, "FINGERPRINT", formattedString, PREFERENCES_MODE);

                // UDID is stored separately only when present, so a null udid leaves any earlier
                // UDID untouched.
                if (udid != null) {

                    this.write(context, "UDID", udid, PREFERENCES_MODE);

                }
                // StorageBase.write skips file mode on API 23 and later, so on those devices only
                // the preferences copy exists.
                this.write(context, "FINGERPRINT", formattedString, FILE_MODE);
            } else {

                Logger.info("external dfp is null dfp store failed");

            }
        }

    }

    public void saveValue(String key, String value, Context context){

        write(context, key, value, PREFERENCES_MODE);
    }

    public void putValue(String key, String value, Context context){

        write(context, key, value, PREFERENCES_MODE);
    }

    public void write(String key, String value, Context context) {

        write(context, key, value, PREFERENCES_MODE);
    }

    public void write(String key, String value, Context context, int mode) {

        write(context, key, value, mode);
    }

    /**
     * A null or empty preference falls back to the external file; the result is null when neither
     * holds a value.
     */
    public String readFingerprint(Context context) {

        String fingerPrint = this.read(context, "FINGERPRINT", PREFERENCES_MODE);
        if (fingerPrint == null || fingerPrint.isEmpty()) {

            fingerPrint = this.read(context, "FINGERPRINT", FILE_MODE);
        }
        return fingerPrint;
    }

    public String readPreferencesOrFile(String key, Context context){

        String value = read(context, key, PREFERENCES_MODE);
        if (value == null || value.isEmpty()) {

            value = read(context, key, FILE_MODE);
        }
        return value;
    }

    public String readUdid(Context context){

        return read(context, "UDID", PREFERENCES_MODE);
    }

    /**
     * TIME is kept as a string here, written by saveTime.
     */
    public String readTime(Context context){

        return read(context, "TIME", PREFERENCES_MODE);
    }
}
