/*
 * Keeps the fingerprint record through static helpers, in the "DORRARIO" preferences and, below
 * API 23 with mounted external storage, in a FINGERPRINT file at the external storage root.
 * saveFingerprint validates the response, builds "deviceId#expTime#udid#storedAt" and writes both
 * copies; getDeviceValue reads the preference first and falls back to the file; clearFingerprint
 * removes both. A separate "FINGERPRINT" preferences file holds a long TIME. None of this shares
 * storage with StorageBase subclasses, whose preferences file has another name.
 */
package cn.com.dorrario.dfp.android.client.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import cn.com.dorrario.dfp.android.util.Logger;
import cn.com.dorrario.dfp.android.obj.FingerprintResponse;

public class FingerprintStore {
    /**
     * Read device information
     *
     * @param context --- Context
     * @param key     --- FINGERPRINT | UDID
     * @return --- stored value; for FINGERPRINT null when neither preferences nor file hold one, for other keys null
     */
    public static String getDeviceValue(Context context, String key) {
        // Mode 0 equals Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences("DORRARIO", 0);
        String value = null;
        // A null key throws NullPointerException here.
        if (key.equals("FINGERPRINT")) {
            value = sharedPreferences.getString(key, "");
            if (value.equals("")) {
                //read from local storage
                String fpValue = readFingerprintFile(key);
                // readFingerprintFile never returns null, so the equals call cannot fail; an empty
                // or unreadable file maps to null.
                if (fpValue.equals("")) {
                    value = null;
                } else {
                    value = fpValue;
                }
            }
        } else if (key.equals("UDID")) {
            // Unlike FINGERPRINT, an absent UDID comes back as "" rather than null, and there is
            // no file fallback.
            value = sharedPreferences.getString(key, "");
        }
        return value;
    }

    /**
     * Read device information from SDCard
     *
     * @return file content, or an empty string
     */
    private static String readFingerprintFile(String key) {
        // The file is only read below API 23; newer versions always get "".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.warn("the sdk version more than 23");
        } else {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                try {
                    File sdCardDir = Environment.getExternalStorageDirectory();
                    File targetFile = new File(sdCardDir.getAbsolutePath(), key);
                    if (targetFile.exists()) {
                        FileInputStream inputStream = new FileInputStream(targetFile);
                        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder result = new StringBuilder("");
                        String str;
                        // readLine strips line breaks, so a multi-line file is joined without
                        // separators.
                        while ((str = reader.readLine()) != null) {
                            result.append(str);
                        }
                        reader.close();
                        return result.toString();
                    } else {
                        Logger.warn("the file is exist");
                    }
                } catch (Exception e) {
                    // Any exception while opening or reading yields "".
                    Logger.warn("can not be able to read");
                }
            } else {
                Logger.warn("no sdcard");
            }
        }
        return "";
    }

    /**
     * Remove fingerprint from local storage
     *
     * @param context Context
     */
    public static void clearFingerprint(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("DORRARIO", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("UDID");
            editor.remove("FINGERPRINT");
            editor.apply();

            // The file delete is attempted without checking API level or storage state, and its
            // result is ignored.
            File sdcardPath = Environment.getExternalStorageDirectory();
            File targetFile = new File(sdcardPath, "FINGERPRINT");
            if (targetFile.exists()) {
                targetFile.delete();
            }
        } else {
            Logger.warn("Fingerprint Remove Failed -> context is empty");
        }

    }

    /**
     * Save fingerprint data to sharedPreferences and SDCard
     *
     * @param context  Context
     * @param response dfp information
     */
    public static void saveFingerprint(Context context, FingerprintResponse response) {
        if (context != null) {
            if (response != null) {
                //Fingerprint string
                String deviceId = response.getDeviceId();
                //Fingerprint expires timestamp
                long expTime = response.getExpTime();
                //Fingerprint storage timestamp
                long currentTime = System.currentTimeMillis();
                //udid
                String udid = response.getUdid();
                if (deviceId != null && !deviceId.isEmpty()) {
                    // expTime must be strictly positive, so 0 is rejected here.
                    if (expTime > 0) {
                        // A null udid is written into the record as the text "null" and stored as
                        // a null string under UDID.
                        String fingerprint = deviceId + "#" + expTime + "#" + udid + "#" + currentTime;
                        saveToPrefs(context, fingerprint, udid);
                        // Only the combined record goes to the file; the udid argument is not
                        // written there.
                        writeFingerprintFile(context, fingerprint, udid);

                    } else {
                        Logger.warn("Fingerprint Store Failed -> expTime is Illegal");
                    }

                } else {
                    Logger.warn("Fingerprint Store Failed -> deviceID is empty");
                }

            } else {
                Logger.warn("Fingerprint Store Failed -> response is empty");
            }
        } else {
            Logger.warn("Fingerprint Store Failed -> context is empty");

        }

    }

    private static void saveToPrefs(Context context, String fingerprint, String udid) {
        SharedPreferences preferences = context.getSharedPreferences("DORRARIO", 0);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("FINGERPRINT", fingerprint);
        editor.putString("UDID", udid);
        editor.apply();
    }

    /**
     * Returns 0 when no time has been saved; TIME lives in the separate "FINGERPRINT" preferences
     * file, not in "DORRARIO".
     */
    public static long getTime(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("FINGERPRINT", 0);
        return prefs.getLong("TIME", 0);
    }

    /**
     * Write the fingerprint data to SDCard
     *
     * @param context     Context
     * @param fingerprint Fingerprint Value
     * @param udid        UDID
     */
    private static void writeFingerprintFile(Context context, String fingerprint, String udid) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Logger.warn("the sdk version more than 23");
        } else {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                try {
                    File sdCardDir = Environment.getExternalStorageDirectory();
                    File targetFile = new File(sdCardDir, "FINGERPRINT");
                    if (!targetFile.exists()) {
                        targetFile.createNewFile();
                    }
                    // FileOutputStream truncates the file, so it holds only the latest record.
                    FileOutputStream outputStream = new FileOutputStream(targetFile);
                    outputStream.write(fingerprint.getBytes());
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e) {
                    Logger.warn("can not be able to write");
                }

            } else {
                Logger.warn("no sdcard");
            }
        }
    }

    /**
     * A null context is ignored without logging.
     */
    public static void clearTime(Context context) {
        if (context != null) {
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("FINGERPRINT", 0);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("TIME");
            editor.apply();
        }
    }

    /**
     * There is no null check here, so a null context throws.
     */
    public static void saveTime(Context context, long time) {
        SharedPreferences prefs = context.getSharedPreferences("FINGERPRINT", 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("TIME", time);
        editor.apply();
    }
}
