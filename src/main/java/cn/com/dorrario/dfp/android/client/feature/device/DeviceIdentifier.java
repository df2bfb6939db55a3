package cn.com.dorrario.dfp.android.client.feature.device;

import android.content.Context;
import android.provider.Settings;

/**
 * 设备标识
 */
public class DeviceIdentifier {

    /**
     * Any failure returns null instead of throwing. The setting itself may also be null.
     */
    public String getIdentifier(Context context) {
        try {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Throwable t) {
            return null;
        }
    }
}
