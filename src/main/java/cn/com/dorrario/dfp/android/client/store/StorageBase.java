/*
 * Stores string values under one of two modes chosen by an int: a private preferences file named
 * PREFS_NAME, or a file named after the key at the external storage root. remove, write and read
 * each dispatch on the mode and only log for any other value. write and read skip file mode on API
 * 23 and later and when external storage is not mounted; remove's file branch checks neither.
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

public abstract class StorageBase {

    // values kept in the private preferences file
    protected static final int PREFERENCES_MODE = 33815;

    // values kept in a file on external storage
    protected static final int FILE_MODE = 33816;

    /**
     * Used by all three methods in preferences mode; it differs from the name FingerprintStore
     * uses, so the two classes never see each other's keys.
     */
    private static final String PREFS_NAME = "9eb50bc4924533ef";

    protected void remove(Context context, String key, int mode){
        if (mode == PREFERENCES_MODE){
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove(key);
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a following read already misses the key.
            editor.apply();
        } else if (mode == FILE_MODE){
            // The delete is attempted without the API level or mount check used by write and read,
            // and its boolean result is ignored.
            File sdcardPath = Environment.getExternalStorageDirectory();
            File targetFile = new File(sdcardPath, key);
            if (targetFile.exists()) {
                targetFile.delete();
            }
        } else {
            Logger.warn("unknown storage mode may be hacked");
        }
    }

    /**
     * The key serves as the preference key and, in file mode, as the file name, so a file-mode key
     * must be a valid file name.
     */
    protected void write(Context context, String key, String value, int mode){
        if (mode == PREFERENCES_MODE){
            SharedPreferences preferences = context.getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, value);
            // With apply, a read right after this call already sees the new value even before the
            // disk write completes.
            editor.apply();
        } else if (mode == FILE_MODE){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.warn("sdk version more than 23, don't support");
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    FileOutputStream outputStream = null;
                    try {
                        File sdCardDir = Environment.getExternalStorageDirectory();
                        File targetFile = new File(sdCardDir, key);
                        if (!targetFile.exists()) {
                            targetFile.createNewFile();
                        }
                        // Opening the stream truncates the file, so only the latest value is kept;
                        // getBytes and the reader in read both use the platform default charset.
                        outputStream = new FileOutputStream(targetFile);
                        outputStream.write(value.getBytes());
                        outputStream.flush();
                        outputStream.close();
                    } catch (IOException e) {
                        Logger.warn("storage manager can not be able to write");
                    } finally {
                        // When an exception skipped the close in the try, this closes the stream;
                        // after a normal close the repeated flush and close have no effect.
                        if (outputStream != null) {
                            try {
                                outputStream.flush();
                                outputStream.close();
                            } catch (IOException e) {
                                Logger.warn("storage manager can not be able to write");
                            }
                        }
                    }
                } else {
                    Logger.warn("storage manager no sdcard");
                }
            }
        } else {
            Logger.warn("unknown storage mode may be hacked");
        }
    }

    /**
     * Returns null for a missing key, an unknown mode, a missing file, API 23 and later, unmounted
     * storage or an I/O error, so callers must handle null.
     */
    protected String read(Context context, String key, int mode){
        String value = null;
        if (mode == PREFERENCES_MODE){
            SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(
                    PREFS_NAME, Context.MODE_PRIVATE);
            // The null default lets callers tell an absent key apart from a stored empty string.
            value = prefs.getString(key, null);
        } else if (mode == FILE_MODE){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Logger.warn("the sdk version more than 23");
            } else if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                FileInputStream inputStream = null;
                BufferedReader reader = null;
                try {
                    File sdCardDir = Environment.getExternalStorageDirectory();
                    File targetFile = new File(sdCardDir.getAbsolutePath(), key);
                    if (targetFile.exists()) {
                        inputStream = new FileInputStream(targetFile);
                        reader = new BufferedReader(new InputStreamReader(inputStream));
                        StringBuilder result = new StringBuilder("");
                        String str;
                        // Lines are joined without separators, so content written as "a\nb" is
                        // read back as "ab".
                        while ((str = reader.readLine()) != null) {
                            result.append(str);
                        }
                        reader.close();
                        inputStream.close();
                        value = result.toString();
                    } else {
                        Logger.warn("storage manager cache file is exist");
                    }
                } catch (IOException e) {
                    Logger.warn("storage manager can not be able to read");
                } finally {
                    // Closes the streams when an exception skipped the closes in the try; closing
                    // them a second time after success has no effect.
                    try {
                        if (reader != null) {
                            reader.close();
                        } if (inputStream != null) {
                            inputStream.close();
                        }
                    } catch (Exception e) {
                        Logger.warn("storage manager can not be able to read");
                    }
                }
            } else {
                Logger.warn("storage manager no sdcard");
            }
        } else {
            Logger.warn("unknown storage mode may be hacked");
        }
        return value;
    }
}
