/*
 * Gathers device, network, storage, telephony and environment readings into a string map for a
 * device fingerprint. The two public synchronized entry points, collectFeatures and
 * collectTelephonyFeatures, call the private collectors one after another and put each result
 * under a fixed key, and both return null when the Context given to the constructor is null. Most
 * collectors catch their own failures and fall back to an empty string, "0" or 0, and most string
 * collectors strip every '=' and '&' from their result. Some values are read live from Android
 * services, system files and shell commands, while others come from FingerprintStorage or from
 * static DeviceInfo helpers.
 */
package cn.com.dorrario.dfp.android.client.feature;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import cn.com.dorrario.dfp.android.util.Logger;
import cn.com.dorrario.dfp.android.util.MessageType;
import cn.com.dorrario.dfp.android.client.store.FingerprintStorage;
import cn.com.dorrario.dfp.android.client.feature.device.DeviceIdentifier;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

/**
 * 采集指纹类
 */

public class FeatureCollection {
    /**
     * The only instance state. Most collectors check it for null themselves, but hasRootApps uses
     * it with no check and relies on its caller for that.
     */
    private Context context;

    /**
     * A null context is accepted here, but both collect methods then return null instead of a map.
     */
    public FeatureCollection(Context context){
        this.context = context;
    }
    /**
     * Total size of mounted external storage in bytes (block count times block size), unlike the
     * kilobyte figures of the system and available-space methods. Returns 0 when storage is not
     * mounted or StatFs throws. Example: 1,000,000 blocks of 4096 bytes give 4,096,000,000.
     */
    private long getTotalSdCardSize() {
        long sdSize = 0;
        long[] sdCardInfo = new long[2];
        try{
            String sDcString = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(sDcString)) {
                File pathFile = Environment.getExternalStorageDirectory();
                StatFs statFs = new StatFs(pathFile.getPath());
                long nTotalBlocks = statFs.getBlockCount();
                long nBlocSize = statFs.getBlockSize();
                long nAvailableBlock = statFs.getAvailableBlocks();

                // 计算  总空间
                sdCardInfo[0] = nTotalBlocks * nBlocSize;
                // 计算  可用空间
                sdCardInfo[1] = nAvailableBlock * nBlocSize;

                sdSize = sdCardInfo[0];
            }
        }catch(Throwable t){
            Logger.error("TOTAL SD Card Collect Error");
        }
        return sdSize;
    }

    /**
     * Size of the root (system) partition in kilobytes, or 0 if StatFs throws.
     */
    private long getTotalSystemSize(){
        long totalSize = 0;
        try{
            StatFs mStatFs = new StatFs(Environment.getRootDirectory()
                    .getPath());
            // get block size
            long blockSize = mStatFs.getBlockSize();
            // get block count
            long totalBlocks = mStatFs.getBlockCount();
            // Multiplying before dividing keeps the remainder of a block from being lost, e.g.
            // 4096-byte blocks times 500,000 blocks / 1024 = 2,048,000 KB.
            totalSize = blockSize * totalBlocks / 1024;
        }catch (Throwable t){
            Logger.error("TOTAL System Collect Error");
        }
        return totalSize;
    }

    /**
     * Formats the default zone as "[short display name,ID]" using the standard-time name (daylight
     * flag false), e.g. "[UTC,UTC]" for the UTC zone, then removes '=' and '&'. Returns "" on
     * failure.
     */
    private String getTimeZone() {
        String timezoneStr = "";
        try {
            TimeZone tz = TimeZone.getDefault();
            timezoneStr = "[" + tz.getDisplayName(false, TimeZone.SHORT) + "," + tz.getID() + "]";
            timezoneStr = timezoneStr.replace("=","").replace("&", "");
        } catch (Throwable t) {
            Logger.error("Timezone Collect Error");
        }
        return timezoneStr;
    }

    /**
     * Reads the system brightness setting, which Android keeps in the range 0 to 255. The result
     * is 0 when the context is null, when the setting is absent (the SettingNotFoundException is
     * swallowed) or on any other error.
     */
    private int getScreenBrightness() {
        int screenBrightness = 0;
        try {
            if (context == null) {
                return screenBrightness;
            }
            ContentResolver cResolver = context.getContentResolver();
            try {
                screenBrightness = Settings.System.getInt(cResolver, Settings.System.SCREEN_BRIGHTNESS);
            } catch (Settings.SettingNotFoundException snfe) {
            }
        } catch (Throwable t) {
            Logger.error("Screen Brightness Collect Error");
        }
        return screenBrightness;
    }

    /**
     * Boot time in Unix seconds: wall-clock milliseconds minus milliseconds since boot (sleep
     * included), divided by 1000. Example: 10,000,000 ms now and 4,000,000 ms since boot give
     * 6,000.
     */
    private long getLastStartupTime() {
        long timeStart = 0;
        try {
            timeStart = (System.currentTimeMillis() - SystemClock.elapsedRealtime()) / 1000;
        } catch (Throwable t) {
            Logger.error("LastStartUpTime Collect Error");
        }
        return timeStart;
    }

    /**
     * Milliseconds since boot excluding deep sleep, so this can be smaller than the elapsed time
     * used by getLastStartupTime.
     */
    private long getUptime() {
        long time = 0;
        try {
            time = SystemClock.uptimeMillis();
        } catch (Throwable t) {
            Logger.error("Available Interval Time Collect Error");
        }
        return time;
    }

    /**
     * Builds one flat bracketed list with eight comma-separated fields per sensor (type, name,
     * version, vendor, max range, min delay, power, resolution) for at most the first six sensors.
     * Returns "" when there is no context, no SensorManager, no sensor, or an exception.
     */
    private String getSensorInfo() {
        String sensorInfo = "";
        try {
            if (context == null) {
                return sensorInfo;
            }
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            if (sensorManager == null) {
                return sensorInfo;
            }
            List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_ALL);
            StringBuilder sb = new StringBuilder();
            sb.append("[");
            int limit = 0;
            if (sensors != null
                    && sensors.size() > 0) {
                for (Sensor sensor : sensors) {
                    // limit counts the sensors already appended. The check runs before appending,
                    // so entries 0 to 5 get through and the seventh sensor stops the loop.
                    if (limit > 5) {
                        break;
                    }
                    sb.append(sensor.getType() + ",");
                    sb.append(sensor.getName() + ",");
                    sb.append(sensor.getVersion() + ",");
                    sb.append(sensor.getVendor() + ",");
                    sb.append(sensor.getMaximumRange() + ",");
                    sb.append(sensor.getMinDelay() + ",");
                    sb.append(sensor.getPower() + ",");
                    sb.append(sensor.getResolution() + "");
                    sb.append(",");
                    limit++;
                }
                // Every field, including the last one, is followed by a comma, so this drops the
                // final comma before the bracket is closed.
                String s = sb.toString().substring(0, sb.length() - 1);
                return s + "]";
            } else {
                return sensorInfo;
            }
        } catch (Exception e) {
            Logger.error("Need sensor permission");
            return sensorInfo;
        }
    }

    /**
     * Returns "[status,level]" from the battery broadcast, e.g. "[2,85]". Either value defaults to
     * 0 when its extra is missing. Returns "" for a null context, a missing broadcast or an error.
     */
    private String getBatteryInfo() {
        String batteryInfo = "";
        try {
            if (context == null) {
                return batteryInfo;
            }
            IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // With a null receiver nothing is registered: the call only returns the last sticky
            // battery broadcast, or null if there is none.
            Intent batteryStatus = context.registerReceiver(null, filter);
            if (batteryStatus == null) {
                Logger.warn("battery status get failed");
                return batteryInfo;
            }
            int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            batteryInfo = "[" + status + "," + level + "]";
            batteryInfo = batteryInfo.replace("=","").replace("&", "");
        } catch (Throwable t) {
            Logger.error("Battery Collect Error");
        }
        return batteryInfo;
    }

    /**
     * Display metrics as "[density,widthPixels,heightPixels,scaledDensity,xdpi,ydpi]". The float
     * values print with a decimal point, e.g. "[2.0,1080,1920,2.0,420.0,420.0]".
     */
    private String getResolution() {
        String resolution = "";
        try {
            if (context == null) {
                return resolution;
            }
            Resources res = context.getResources();
            DisplayMetrics dm = res.getDisplayMetrics();
            resolution = "[" + dm.density + "," + dm.widthPixels + ","
                    + dm.heightPixels + "," + dm.scaledDensity + "," + dm.xdpi + "," + dm.ydpi + "]";
            resolution = resolution.replace("=","").replace("&", "");
        } catch (Throwable t) {
            Logger.error("Resolution Collect Error");
        }
        return resolution;
    }

    /**
     * Returns "1" when any of three root checks passes (su binary, Superuser.apk file, listed
     * package) and "0" otherwise. The checks run in that order and stop at the first true. The
     * null check matters because hasRootApps calls into the context without a guard of its own,
     * and any exception there is logged and yields "0".
     */
    private String getRootStatus() {
        try {
            if (context == null) {
                return "0";
            }
            if (hasSuBinary() || hasSuperuserApk() || hasRootApps()) {
                return "1";
            }
        } catch (Throwable t) {
            Logger.error("isRoot Collect Error");
        }
        return "0";
    }

    /**
     * Returns "[SSID,BSSID]" of the current connection. Quotes are stripped from the BSSID only,
     * so an SSID that the platform reports in quotes keeps them. A null BSSID makes replace throw,
     * which is caught and gives "".
     */
    private String getCurrentWifi() {
        String wifi = "";
        try {
            if (context == null) {
                return wifi;
            }
            WifiManager cwm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (cwm == null) {
                return wifi;
            }
            WifiInfo info = cwm.getConnectionInfo();
            String bssid = info.getBSSID();
            bssid = bssid.replace("\"", "");
            wifi = "[" + info.getSSID() + "," + bssid + "]";
            wifi = wifi.replace("=","").replace("&", "");
        } catch (Throwable t) {
            Logger.error("Wi-Fi Collect Error");
        }
        return wifi;
    }

    /**
     * A fixed string reported under sdkVersion; it is not read from the device.
     */
    private String getSdkVersion() {
        return "4.2.1";
    }

    /**
     * Returns "WiFi" for a connected Wi-Fi network and "Mobile Network" for any other connected
     * type. Returns "" when offline, when there is no context, or on error.
     */
    private String getNetworkType() {
        String networkType = "";
        try {
            if (context == null) {
                return networkType;
            }
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return networkType;
            }
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return networkType;
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                networkType = "WiFi";
            } else {
                networkType = "Mobile Network";
            }
        } catch (Throwable t) {
            Logger.error("NetworkType Collect Error");
        }
        return networkType;
    }

    /**
     * Walks every network interface and returns the first non-loopback IPv4 address found,
     * whichever interface carries it, with '=' and '&' removed. Returns "" if there is none or
     * enumeration throws.
     */
    private String getCellularIp() {
        String cellularAddress = "";
        try {
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                NetworkInterface intf = en.nextElement();
                Enumeration<InetAddress> addressEnum = intf.getInetAddresses();
                while (addressEnum.hasMoreElements()) {
                    InetAddress address = addressEnum.nextElement();
                    // first non-loopback IPv4 address
                    if (!address.isLoopbackAddress()
                            && address instanceof Inet4Address) {
                        cellularAddress = address.getHostAddress();
                        cellularAddress = cellularAddress.replace("=","").replace("&", "");
                        return cellularAddress;
                    }
                }
            }
        } catch (Throwable t) {
            Logger.warn("Cellular Collect Error");
        }
        return cellularAddress;
    }

    /**
     * Delegates to the FingerprintStorage singleton; the result is whatever that storage holds for
     * this context.
     */
    private String getUdid() {
        return FingerprintStorage.getInstance().readUdid(context);
    }

    /**
     * Returns "1" if the file at this fixed path exists and "0" otherwise. No context is needed.
     */
    private String getPipeStatus() {
        File file = new File("/dev/qemu_pipe");
        if (file.exists()) {
            return "1";
        }
        return "0";
    }

    private static final String QEMU_INIT_KERNEL_FILE = "/sys/qemu_trace";
    private static final String LM_QEMUD = "/system/lib/libc_malloc_debug_qemu.so";
    /**
     * Checked in array order by getQemuStatus; a path added here extends that check.
     */
    private String[] qemuFilePaths = new String[] { LM_QEMUD, QEMU_INIT_KERNEL_FILE };

    /**
     * Returns "1" as soon as any path in qemuFilePaths exists, and "0" if none does.
     */
    private String getQemuStatus() {
        File file;
        for (int i = 0; i < qemuFilePaths.length; i++) {
            final String qemuFilePath = qemuFilePaths[i];
            file = new File(qemuFilePath);
            if (file.exists()) {
                return "1";
            }
        }
        return "0";
    }

    /**
     * True if an su file exists in either of the two system binary directories.
     */
    private boolean hasSuBinary() {
        return new File("/system/bin/su").exists() || new File("/system/xbin/su").exists();
    }

    private boolean hasSuperuserApk() {
        return new File("/system/app/Superuser.apk").exists();
    }

    /**
     * Scans the installed packages, keeps only those without FLAG_SYSTEM, and returns true if any
     * kept package name exactly matches an entry of rootPkgName. Unlike most collectors it catches
     * nothing, so a null context or a PackageManager failure reaches the caller.
     */
    private boolean hasRootApps() {
        List<PackageInfo> packages;
        List<PackageInfo> rootApps = new ArrayList<PackageInfo>();
        PackageManager pkgMgr = context.getPackageManager();
        String[] rootPkgName = new String[]{
                "com.mgyun.shua.su",
                "com.shuame.rootgenius",
                "com.wangzhuo.onekeyrom",
                "pj.ishuaji",
                "com.wmshua.phone",
                "com.shuame.mobile",
                "com.shuame.mobile",
                "eu.chainfire.supersu"
        };

        // GET_UNINSTALLED_PACKAGES also lists packages that were removed but kept their data.
        packages = pkgMgr.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);
        for (int i = 0; i < packages.size(); i++) {
            PackageInfo pi = packages.get(i);
            // Preinstalled system packages are skipped, so a listed name shipped in the system
            // image does not count.
            if ((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
                rootApps.add(pi);
        }

        for (PackageInfo info : rootApps) {
            String pkg = info.packageName;
            for (String rootPkg : rootPkgName) {
                if (pkg.equals(rootPkg)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns "1" when an interface that is up and has at least one address is named tun0 or ppp0,
     * and "0" otherwise, including when enumeration fails. The loop keeps running after a match,
     * but the result never changes back.
     */
    private String getVpnStatus() {
        String result = "0";
        try {
            Enumeration<NetworkInterface> niList =
                    NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                for (NetworkInterface intf : Collections.list(niList)) {
                    if (!intf.isUp() || intf.getInterfaceAddresses().size() == 0) {
                        continue;
                    }
                    if ("tun0".equals(intf.getName()) || "ppp0".equals(intf.getName())) {
                        result = "1";
                    }
                }
            }
        } catch (Throwable e) {
        }
        return result;
    }

    /**
     * Returns "1" when a proxy host is set and the port is not -1. On API 14 and up it reads the
     * http.proxyHost and http.proxyPort system properties, a missing port becoming -1; older
     * versions ask android.net.Proxy. A port that is not a number makes parseInt throw, which
     * yields "0".
     */
    private String getProxyStatus() {
        String proxyAddress = "0";
        try {
            String host = "";
            int port = 0;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                host = System.getProperty("http.proxyHost");
                String portStr = System.getProperty("http.proxyPort");
                port = Integer.parseInt(portStr != null ? portStr : "-1");
            } else {
                host = android.net.Proxy.getHost(context);
                port = android.net.Proxy.getPort(context);
            }

            if (host != null && port != -1) {
                proxyAddress = "1";
            }
        } catch (Throwable t) {

        }
        return proxyAddress;
    }

    /**
     * Reads back the value stored under "contact" in FingerprintStorage; nothing is hashed here.
     */
    private String getContactsHash() {
        return FingerprintStorage.getInstance().read("contact", context);
    }

    /**
     * Reads back the value stored under "music" in FingerprintStorage.
     */
    private String getMusicHash() {
        return FingerprintStorage.getInstance().read("music", context);
    }

    /**
     * Reads back the value stored under "photo" in FingerprintStorage.
     */
    private String getPhotosHash() {
        return FingerprintStorage.getInstance().read("photo", context);
    }

    /**
     * Reads the "base" value with readPreferencesOrFile, turns null into "" and strips '=' and
     * '&'.
     */
    private String getBaseStation() {
        String baseStation = FingerprintStorage.getInstance().readPreferencesOrFile("base", context);
        if (baseStation == null) {
            baseStation = "";
        }
        return baseStation.replace("=","").replace("&", "");
    }

    /**
     * 环境变量校验
     *
     * @param context
     * @return 环境标志位
     */
    private String getEnvFlags(Context context) {
        // Three one-character flags in this order: su binary, Superuser.apk, listed root package.
        // For example, "100" means only su was found. envFlags is assigned only in the last step,
        // so if hasRootApps throws the default "000" is kept even when the first two flags were
        // set. The context parameter is ignored, because hasRootApps uses the field.
        String envFlags = "000";
        try {
            String flags = "";
            if (hasSuBinary()) {
                flags = flags + "1";
            } else {
                flags = flags + "0";
            }
            if (hasSuperuserApk()) {
                flags = flags + "1";
            } else {
                flags = flags + "0";
            }
            if (hasRootApps()) {
                envFlags = flags + "1";
            } else {
                envFlags = flags + "0";
            }
        } catch (Throwable t) {
            Logger.error("EnvValidate Machine Number2");
        }
        return envFlags;
    }

    /**
     * Appends a Luhn check digit to a 14-character string; any other length returns "". Each pass
     * of the loop reads two digits: the first as is, the second doubled, with 9 subtracted when it
     * reaches 10. Example: 49015420323751 sums to 52, 52 mod 10 is 2 and 10 − 2 = 8, giving
     * 490154203237518. A non-digit character makes parseInt throw.
     */
    private static String appendLuhnCheckDigit(String imei) {
        String app15 = "";
        if (imei.length() == 14) {
            int sum = 0;

            char[] splitori = imei.toCharArray();
            for (int i = 0; i < splitori.length; i++) {
                int oddResult = Integer.parseInt(String.valueOf(splitori[i]));

                // The extra increment makes each pass consume one pair of digits. The even length
                // of 14 keeps the second read within bounds.
                i++;

                int evenInt = Integer.parseInt(String.valueOf(splitori[i])) * 2;
                if (evenInt >= 10) {
                    evenInt -= 9;
                }

                sum += oddResult + evenInt;
            }

            int checkSum = sum % 10;
            // A sum already divisible by ten gives the check digit 0 instead of 10.
            if (checkSum != 0) {
                checkSum = 10 - checkSum;
            }

            app15 = imei + checkSum;
        }
        return app15;
    }

    /**
     * Same as getBaseStation, but for the "nearly" key.
     */
    private String getNearbyBaseStation() {
        String nearlyStation = FingerprintStorage.getInstance().readPreferencesOrFile("nearly", context);
        if (nearlyStation == null) {
            nearlyStation = "";
        }
        return nearlyStation.replace("=","").replace("&", "");
    }

    private String getPhoneNumber() {
        String phoneNumber = null;
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                phoneNumber = tm.getLine1Number();
                phoneNumber = phoneNumber.replace("=","").replace("&", "");
            }
        } catch (Throwable t) {
        }
        return phoneNumber;
    }

    /**
     * Current wall-clock time in milliseconds as a decimal string.
     */
    private String getTimestamp() {
        String timestamp = "";
        try {
            timestamp = "" + System.currentTimeMillis();
        } catch (Throwable t) {
        }
        return timestamp;
    }

    /**
     * Returns the stored "cookie" value from FingerprintStorage exactly as it was saved.
     */
    private String getCookie() {
        return FingerprintStorage.getInstance().read("cookie", context);
    }

    /**
     * Delegates to a new DeviceIdentifier and turns a null result into "".
     */
    private String getContextInfo(Context context) {
        DeviceIdentifier id = new DeviceIdentifier();
        String idStr = id.getIdentifier(context);
        return idStr == null ? "" : idStr;
    }

    /**
     * Runs cat on /proc/cpuinfo and joins up to 99 lines with no separator between them. The whole
     * result becomes "" if it contains sixteen zeros in a row. An exception during reading leaves
     * the text read so far.
     */
    private String getCpuInfo() {
        String result = "";

        try {
            Process process = Runtime.getRuntime().exec("cat /proc/cpuinfo");
            InputStreamReader inputStreamReader = new InputStreamReader(process.getInputStream(), "utf-8");
            LineNumberReader reader = new LineNumberReader(inputStreamReader);
            String line = "";
            // Starting at 1 and stopping below 100 caps the read at 99 lines.
            for (int i = 1; i < 100; i++) {
                line = reader.readLine();
                if (line == null) {
                    break;
                }

                result += line;
            }
            if (result.contains("0000000000000000")) {
                result = "";
            }
        } catch (IOException ex) {

        } catch (Exception e) {

        }
        return result;
    }

    private String getCpuAbi() {
        return Build.CPU_ABI;
    }

    /**
     * Above API 22 (LOLLIPOP_MR1) the address comes from sysfs through readWlanMacAddress; at API
     * 22 and below it comes from WifiManager. Any error, including a null address from WifiManager
     * that makes replace throw, gives "".
     */
    private String getWifiMacAddress() {
        String macAddress = "";
        try {
            if(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1){ // Above Android6.0
                macAddress = readWlanMacAddress();
            }else{
                if (context != null) {
                    WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    macAddress = wm.getConnectionInfo().getMacAddress();
                    macAddress = macAddress.replace("=", "").replace("&", "");
                }
            }
        } catch (Throwable t) {
            Logger.error("WIFI ADDRESS CATCH EXCEPTION");
            macAddress = "";
        }
        return macAddress;
    }

    /**
     * Reads the first line of /sys/class/net/wlan0/address through a cat process. The line is
     * returned only if it has 17 characters and a colon, the shape of six hex pairs such as
     * aa:bb:cc:dd:ee:ff; otherwise the result is "". The finally block destroys the process and
     * closes the readers on every path.
     */
    private String readWlanMacAddress(){
        Process process = null;
        InputStreamReader inputStreamReader = null;
        LineNumberReader reader = null;
        try {
            process = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            inputStreamReader = new InputStreamReader(process.getInputStream(),"utf-8" );
            reader = new LineNumberReader(inputStreamReader);
            String line = reader.readLine();
            if(line != null && line.contains(":") && line.length() == 17){
                reader.close();
                inputStreamReader.close();
                process.destroy();
                return line.replace("=","").replace("&","");
            }

        } catch (Throwable t) {

        } finally{
            try{
                if(process != null){
                    process.destroy();
                }
                if(reader != null){
                    reader.close();
                }
                if(inputStreamReader != null){
                    inputStreamReader.close();
                }
            } catch (Throwable t) {
            }
        }
        return "";
    }

    /**
     * With an enabled adapter, its address is used unless it is null, empty or one of the two
     * fixed addresses listed. In that case the bluetooth_address secure setting is read on API 18
     * and up. With no adapter, or a disabled one, only that setting is tried, and below API 18 the
     * result stays "". Any exception, such as a missing permission, gives "".
     */
    private String getBluetoothAddress() {
        String address = "";
        try {
            BluetoothAdapter bluetoothDefaultAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothDefaultAdapter != null && bluetoothDefaultAdapter.isEnabled()) {
                address = bluetoothDefaultAdapter.getAddress();
                if (address == null || address.equals("") || address.equals("02:00:00:00:00:00") || address.equals("00:00:00:00:00:00")) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        address = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
                        if (address == null) {
                            address = "";
                        }
                    } else {
                        address = "";
                    }
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                address = Settings.Secure.getString(context.getContentResolver(), "bluetooth_address");
                if (address == null) {
                    address = "";
                }
            }
        } catch (Throwable t) {
            address = "";
        }
        return address;
    }

    /**
     * Requests a scan, then reads the results the system already holds, because startScan does not
     * wait for the scan to finish. Up to 21 networks are written as SSID, BSSID and capabilities
     * (with brackets removed) into one flat bracketed list. Returns "" for an empty list, a null
     * context or an error such as a missing permission.
     */
    private String getWifiList() {
        String wifiList = "";
        try {
            if (context == null) {
                return wifiList;
            }
            WifiManager cwm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            cwm.startScan();
            wifiList = "[";
            List<ScanResult> scanResults = cwm.getScanResults();
            int limit = 0;
            if (scanResults != null && scanResults.size() > 0) {
                for (ScanResult result : scanResults) {
                    // The check runs before appending, so entries 0 through 20 are kept.
                    if (limit > 20) {
                        break;
                    }
                    wifiList = wifiList + result.SSID + "," + result.BSSID + ","
                            + result.capabilities.replace("[", "").replace("]", "") + ",";
                    limit++;
                }
                // Drops the comma that follows the last network's capabilities.
                String s = wifiList.substring(0, wifiList.length() - 1);
                wifiList = s + "]";
            } else {
                return "";
            }
            wifiList = wifiList.replace("=","").replace("&", "");
        } catch (Throwable t) {
            Logger.error("Need Wi-Fi Permission");
            wifiList = "";
        }
        return wifiList;
    }

    /**
     * Normalises the device ID: 15 characters are kept, 14 digits get a Luhn digit appended, 16
     * digits are cut to 14 and given a new check digit, and anything else is kept as is. A null,
     * empty or all-zero ID, a null context or any exception gives "".
     */
    private String getImei() {
        String deviceId = "";
        String imei = "";
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    deviceId = tm.getDeviceId();
                    if (deviceId != null && deviceId.length() > 0 && !deviceId.equals("") && !deviceId.matches("0+")) {
                        if (deviceId.length() == 15) {
                            imei = deviceId;
                            imei = imei.replace("=","").replace("&", "");
                        } else if (deviceId.length() == 14 && deviceId.matches("[0-9]+")) {
                            imei = appendLuhnCheckDigit(deviceId);
                            imei = imei.replace("=","").replace("&", "");
                        } else if (deviceId.length() == 16 && deviceId.matches("[0-9]+")) {
                            // A 16-digit value keeps its first 14 digits, and its last two are
                            // replaced by one computed check digit, giving 15 digits.
                            String imeiTmp = deviceId.substring(0, 14);
                            imei = appendLuhnCheckDigit(imeiTmp);
                            imei = imei.replace("=","").replace("&", "");
                        }else {
                            imei = deviceId;
                            imei = imei.replace("=","").replace("&", "");
                        }
                    }
                }
            }
        } catch (Throwable t) {
        }
        return imei;
    }

    /**
     * Subscriber ID with '=' and '&' removed. A null ID makes replace throw, and the catch turns
     * that into "". A null context returns null.
     */
    private String getImsi() {

        String imsi = null;
        try {
            if (context != null) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    imsi = tm.getSubscriberId();
                    imsi = imsi.replace("=", "").replace("&", "");
                }
                if (imsi == null) {
                    imsi = "";
                }
            }
        } catch (Throwable t) {
            imsi = "";
        }
        return imsi;
    }

    private String getBoard() {
        return Build.BOARD;
    }

    private String getBootloader() {
        return Build.BOOTLOADER;
    }

    private String getBrand() {
        return Build.BRAND;
    }

    private String getHardware() {
        return Build.HARDWARE;
    }

    private String getManufacturer() {
        return Build.MANUFACTURER;
    }

    private String getDisplay() {
        return Build.DISPLAY;
    }

    private String getProduct() {
        return Build.PRODUCT;
    }

    /**
     * Among these Build getters, this is the only one whose value gets '=' and '&' stripped.
     */
    private String getVersionRelease() {
        String version = Build.VERSION.RELEASE;
        version = version.replace("=", "").replace("&", "");
        return version;
    }

    private String getModel() {
        return Build.MODEL;
    }

    private String getDevice() {
        return Build.DEVICE;
    }

    /**
     * Package name of the host app, or "" when there is no context.
     */
    private String getPackageName() {
        if (context != null) {
            return context.getPackageName().replace("=", "").replace("&", "");
        }
        return "";
    }

    /**
     * versionName of the host app. Returns "" when the context is null, the name is null or the
     * lookup throws.
     */
    private String getAppVersion() {
        if (context != null) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                if (pi.versionName != null) {
                    String versionName = pi.versionName;
                    return versionName.replace("=", "").replace("&", "");
                }
            } catch (Throwable e) {
            }
        }
        return "";
    }

    /**
     * Available RAM in bytes from ActivityManager.MemoryInfo.availMem. Returns 0 when there is no
     * context or on error.
     */
    private long getAvailableMemory() {
        long memory = 0;
        try {
            if (context != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                memory = memoryInfo.availMem;
            }
        } catch (Throwable t) {
            Logger.error("Available Memory Collect Error");
        }
        return memory;
    }

    /**
     * Free external storage in kilobytes: block size times available blocks / 1024, e.g. 4096 ×
     * 250,000 / 1024 = 1,000,000. Returns 0 when the state check does not pass or StatFs throws.
     */
    private long getAvailableSdCardSize() {
        try {
            String sDcString = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.endsWith(sDcString)) {
                File pathFile = Environment.getExternalStorageDirectory();
                StatFs statfs = new StatFs(pathFile.getPath());
                long blocSize = statfs.getBlockSize();
                long availavailableBlocks = statfs.getAvailableBlocks();
                return blocSize * availavailableBlocks / 1024;
            }
        } catch (Throwable t) {
            Logger.error("Available SD Card Collect Error");
        }
        return 0;
    }

    /**
     * Free space on the root (system) partition in kilobytes, computed the same way as
     * getAvailableSdCardSize.
     */
    private long getAvailableSystemSize() {
        long systemSize = 0;
        try {
            StatFs mStatFs = new StatFs(Environment.getRootDirectory()
                    .getPath());

            long blockSize = mStatFs.getBlockSize();

            long availableBlocks = mStatFs.getAvailableBlocks();
            systemSize = blockSize * availableBlocks / 1024;
        } catch (Throwable t) {
            Logger.error("Available System Collect Error");
        }
        return systemSize;
    }

    /**
     * Parses only the first line of /proc/meminfo by splitting on whitespace and taking the second
     * token. For "MemTotal: 3809132 kB" that is 3809132, in kilobytes. Any read or parse error
     * leaves 0.
     */
    private long getTotalMemory() {
        long totalMemory = 0;
        try {
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(localFileReader, 8192);
            String str = localBufferedReader.readLine();
            totalMemory = Long.valueOf(str.split("\\s+")[1]).intValue();
            localBufferedReader.close();
        } catch (Throwable t) {
            Logger.error("TOTAL Memory Collect Error");
        }
        return totalMemory;
    }

    /**
     * Builds a map with only basestation, nearbyBasestation and phoneNumber; these keys are
     * spelled differently from baseStation and nearbyBaseStation in collectFeatures. The phone
     * number may be null. Returns null for a null context. It locks on the instance, as
     * collectFeatures does, so the two never run at the same time on one object.
     */
    public synchronized Map collectTelephonyFeatures() {
        Map parameter = new HashMap();
        if (context != null) {
            parameter.put("basestation", getBaseStation());
            parameter.put("nearbyBasestation", getNearbyBaseStation());
            parameter.put("phoneNumber", getPhoneNumber());

        } else {
            parameter = null;
        }
        return parameter;
    }

    /**
     * Fills one map with every feature as a string, under the keys below; numbers become strings
     * through + "". All puts share a single try, so if a call throws, the error is logged and the
     * map is returned with only the entries added before it. A null context logs an error and
     * returns null instead of a map.
     */
    public synchronized Map collectFeatures() {
        Map parameter = new HashMap();
        if (context != null) {
            try {
                parameter.put("availableMemory", getAvailableMemory() + "");
                parameter.put("availableSystem", getAvailableSystemSize() + "");
                parameter.put("availableSD", getAvailableSdCardSize() + "");
                parameter.put("appVersion", getAppVersion());
                parameter.put("baseStation", getBaseStation());
                parameter.put("battery", getBatteryInfo());
                parameter.put("bluetooth", getBluetoothAddress());
                parameter.put("brightness", getScreenBrightness() + "");
                parameter.put("currentWifi", getCurrentWifi());
                parameter.put("cellularIP", getCellularIp());
                // custID and platform come from MessageType fields, not from the device.
                parameter.put("custID", MessageType.custId);
                parameter.put("contactsHash", getContactsHash());
                parameter.put("nearbyBaseStation", getNearbyBaseStation());
                parameter.put("resolution", getResolution());
                parameter.put("version", getVersionRelease());
                parameter.put("musicHash", getMusicHash());
                parameter.put("photosHash", getPhotosHash());
                parameter.put("platform", MessageType.platform);
                parameter.put("packageName", getPackageName());
                parameter.put("rooted", getRootStatus());
                parameter.put("startupTime", getLastStartupTime() + "");
                parameter.put("sdkVersion", getSdkVersion());
                parameter.put("totalMemory", getTotalMemory() + "");
                parameter.put("totalSystem", getTotalSystemSize() + "");
                parameter.put("totalSD", getTotalSdCardSize() + "");
                parameter.put("timeZone", getTimeZone());
                parameter.put("wifiMacAddress", getWifiMacAddress());
                parameter.put("wifiList", getWifiList());
                parameter.put("IMEI", getImei());
                parameter.put("IMSI", getImsi());
                parameter.put("UDID", getUdid());
                parameter.put("isVPN", getVpnStatus());
                parameter.put("isProxy", getProxyStatus());
                parameter.put("cookie", getCookie());
                parameter.put("timestamp", getTimestamp());
                parameter.put("existPipe", getPipeStatus());
                parameter.put("existQemu", getQemuStatus());
                // From here on the values come from static DeviceInfo helpers. Those that take a
                // context receive this object's field.
                parameter.put("board", DeviceInfo.getBoard());
                parameter.put("bootloader", DeviceInfo.getBootloader());
                parameter.put("brand", DeviceInfo.getBrand());
                parameter.put("cpuABI", DeviceInfo.getAbi());
                parameter.put("device", DeviceInfo.getDevice());
                parameter.put("displayRom", DeviceInfo.getDisplay());
                parameter.put("fingerprint", DeviceInfo.getFingerprint());
                parameter.put("hardware", DeviceInfo.getHardware());
                parameter.put("host", DeviceInfo.getHost());
                parameter.put("id", DeviceInfo.getBuildId());
                parameter.put("manufacturer", DeviceInfo.getManufacturer());
                parameter.put("model", DeviceInfo.getModel());
                parameter.put("product", DeviceInfo.getProduct());
                parameter.put("radio", DeviceInfo.getRadioVersion());
                parameter.put("serial", DeviceInfo.getSerial());
                parameter.put("tags", DeviceInfo.getTags());
                parameter.put("time", DeviceInfo.getReserved() + "");
                parameter.put("type", DeviceInfo.getBuildType());
                parameter.put("user", DeviceInfo.getUser());
                // May be null, see getPhoneNumber; HashMap accepts null values.
                parameter.put("phoneNumber", getPhoneNumber());
                parameter.put("networkCountryIso", DeviceInfo.getNetworkCountry(context));
                parameter.put("networkType", DeviceInfo.getNetworkType(context));
                parameter.put("networkOperator", DeviceInfo.getNetworkOperator(context));
                parameter.put("phoneType", DeviceInfo.getPhoneType(context));
                parameter.put("simCountryIso", DeviceInfo.getSimCountry(context));
                parameter.put("simSerialNumber", DeviceInfo.getSimSerial(context));
                parameter.put("voiceMailNumber", DeviceInfo.getVoiceMailNumber(context));
                parameter.put("IOPorts", DeviceInfo.getIoPorts());
                parameter.put("misc", DeviceInfo.getMiscDevices());
                parameter.put("uevent", DeviceInfo.getCpuDmaLatency());
                parameter.put("syncookies", DeviceInfo.getTcpSyncCookies());
                parameter.put("ppp", DeviceInfo.getPppInfo());
                parameter.put("switch", DeviceInfo.getSwitchInfo());
                parameter.put("stat", DeviceInfo.getUidStats());
                parameter.put("adb", DeviceInfo.getAdbStatus());
                parameter.put("parameters", DeviceInfo.getAlarmParams());
                parameter.put("cpufreq", DeviceInfo.getCpuFreqInfo());


            } catch (Throwable t) {
                Logger.error("FeatureCollection Collect Error");
            }
        } else {
            Logger.error("FeatureCollection Input Context is null.");
            parameter = null;
        }
        return parameter;
    }

}
