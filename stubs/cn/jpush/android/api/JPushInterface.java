// Stands in for the JPush SDK's cn.jpush.android.api.JPushInterface (push service, not served here):
// init starts the service for the app, setAlias keeps the alias the device is known by (an empty alias
// clears it) in the app's own preferences and reports the result to the callback, as the real one does.
package cn.jpush.android.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class JPushInterface {

    private static final String PREFS = "cn.jpush.android";
    private static final String KEY_ALIAS = "alias";

    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        Context app = context != null ? context.getApplicationContext() : sContext;
        SharedPreferences.Editor editor = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
        if (TextUtils.isEmpty(alias)) {
            editor.remove(KEY_ALIAS);
        } else {
            editor.putString(KEY_ALIAS, alias);
        }
        editor.apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // Always 0 here, while the SDK reports nonzero codes on failure, e.g. on
                    // timeout.
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }
}
