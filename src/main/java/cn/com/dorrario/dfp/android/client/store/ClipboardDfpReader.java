/*
 * Reads a device fingerprint handed over through the clipboard. The first item of the primary clip
 * is parsed as JSON, its cookie code is saved through FingerprintStorage, and its fingerprint is
 * returned unless it has already expired. The single instance comes from ClipboardDfpReaderHolder,
 * and every failure path returns an empty string rather than null.
 */
package cn.com.dorrario.dfp.android.client.store;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;

import org.json.JSONObject;

import cn.com.dorrario.dfp.android.util.Logger;

public class ClipboardDfpReader {

    ClipboardDfpReader() {
    }

    public static final ClipboardDfpReader getInstance() {
        return ClipboardDfpReaderHolder.INSTANCE;
    }

    /**
     * Returns "" at once when skip is true, and otherwise returns "" for any missing clip, missing
     * text, malformed JSON or expired entry.
     */
    public String readDfpFromClipboard(Context context, boolean skip){

        String dfp="";

        if (skip) {
            return dfp;
        }else {

            try {
                // prepare a looper when not running on the main thread
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    // Looper.prepare throws when the thread already has a looper, so a second call
                    // on the same worker thread is logged by the catch below and reading carries
                    // on.
                    Looper.prepare();
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
            }

            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

            if (!clipboard.hasPrimaryClip()) {
                return dfp;
            }
            ClipData clip = clipboard.getPrimaryClip();
            if (clip == null) {
                return dfp;
            }
            // Only the first item of the clip is read; an item without text yields null here and
            // the method returns "".
            CharSequence text = clip.getItemAt(0).getText();
            if (text == null) {
                return dfp;
            }
            String data = text.toString();
            try {
                // the clip holds a JSON object with dfp, expireTime, cookieCode and custId
                JSONObject jsonObject = new JSONObject(data);
                // JSONObject.get throws for a missing key, so each of the four keys must be
                // present or the catch clears the result to "".
                dfp = jsonObject.get("dfp").toString();
                String expireTime = jsonObject.get("expireTime").toString();
                String cookieCode = jsonObject.get("cookieCode").toString();
                // custId is read only so that its absence throws; its value is discarded.
                jsonObject.get("custId");

                // The cookie is stored before the expiry check, so an expired clip still
                // overwrites the saved "cookie" value.
                FingerprintStorage.getInstance().saveValue("cookie", cookieCode, context);

                // expireTime is taken as epoch milliseconds: a stored value of 1000 is long past,
                // so the fingerprint is dropped and "" is returned; non-numeric text throws
                // NumberFormatException and is caught below.
                if (Long.valueOf(expireTime) <= System.currentTimeMillis()) {
                    dfp = "";
                }
            } catch (Exception e) {
                Logger.error(e.getMessage());
                dfp = "";
            }
            return dfp;
        }
    }
}
