package cn.com.dorrario.dfp.android.util;

import android.util.Log;

/**
 * 日志
 */
public class Logger {

    private static final String TAG = "DFP";

    public static void debug(String msg) {
        // String.valueOf makes a null message log as "null" instead of reaching Log as null.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
