/*
 * Static readers of device features: Build fields, fixed /proc and /sys paths, and
 * TelephonyManager values. Most readers pass their string through sanitize, which strips '=' and
 * '&' so a value cannot split a key=value&... feature string built from these results. Path
 * readers go through readFileContent, which turns missing paths, directories and read errors into
 * marker strings or "" rather than throwing. Every telephony reader catches any exception and
 * returns "".
 */
package cn.com.dorrario.dfp.android.client.feature;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import cn.com.dorrario.dfp.android.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/**
 * 采集类实现
 */
public class DeviceInfo {

    /**
     * 系统版本号
     *
     * @return 系统版本号
     */
    static protected String getBuildId() {
        return sanitize(Build.ID);
    }

    /**
     * 操作系统的预留字段，现在为0
     *
     * @return 操作系统的预留字段
     */
    static protected long getReserved() {
        // Fixed at zero; no device value is read.
        return 0;
    }

    /**
     * Each path reader returns readFileContent's result for one fixed path; where the path is a
     * directory the result is the marker "isContent", not a listing of its entries.
     */
    static protected String getAdbStatus(){
        return readFileContent("/sys/devices/virtual/misc/android_adb");
    }

    static protected String getAlarmParams(){
        return readFileContent("/sys/module/alarm/parameters");
    }

    static protected String getCpuFreqInfo(){
        return readFileContent("/sys/devices/system/cpu/cpu0/cpufreq");
    }

    static protected String getIoPorts(){
        return readFileContent("/proc/ioports");
    }

    static protected String getMiscDevices(){
        return readFileContent("/proc/misc");
    }

    static protected String getCpuDmaLatency(){
        return readFileContent("/sys/devices/virtual/misc/cpu_dma_latency/uevent");
    }

    static protected String getTcpSyncCookies(){
        return readFileContent("/proc/sys/net/ipv4/tcp_syncookies");
    }

    static protected String getPppInfo(){
        return readFileContent("/sys/devices/virtual/ppp");
    }

    static protected String getSwitchInfo(){
        return readFileContent("/sys/devices/virtual/switch");
    }

    static protected String getUidStats(){
        return readFileContent("/proc/uid_stat");
    }

    /**
     * Reads a regular file line by line and joins the lines with no separator, so a two-line file
     * "a" then "b" gives "ab". A missing path gives "notExist", an existing non-file such as a
     * directory gives "isContent", and an open or read error is logged and gives "".
     */
    private static String readFileContent(String aPath){
        File file = new File(aPath);
        if (!file.exists()) {
            return "notExist";
        }else if (!file.isFile()){
            return "isContent";
        }else {
            StringBuilder result = new StringBuilder();
            try{
                BufferedReader br = new BufferedReader(new FileReader(file));//构造一个BufferedReader类来读取文件
                String s = null;
                while((s = br.readLine())!=null){
                    result.append(s);
                }
                br.close();
                // sanitize runs on the joined text, so '=' and '&' inside the file are dropped
                // just as for Build values.
                return sanitize(result.toString());
            }catch(FileNotFoundException e){
                Logger.error(e.getMessage());
            }catch (IOException e){
                Logger.error(e.getMessage());
            }
            // Reached only after a logged exception; DfpClient.encodeParams skips features whose
            // value is empty.
            return "";
        }
    }


    /**
     * 引导程序版本
     *
     * @return 引导程序版本
     */
    static protected String getBootloader() {
        return sanitize(Build.BOOTLOADER);
    }

    /**
     * 用户界面标签
     *
     * @return 用户界面标签
     */
    static protected String getDisplay() {
        return sanitize(Build.DISPLAY);
    }

    /**
     * 操作系统ID
     *
     * @return 操作系统ID
     */
    static protected String getFingerprint() {
        return sanitize(Build.FINGERPRINT);
    }

    /**
     * 硬件名
     *
     * @return 获取硬件名
     */
    static protected String getHardware() {
        return sanitize(Build.HARDWARE);
    }

    /**
     * 运行信息提供商的名字
     *
     * @return 运行信息提供商的名字
     */
    static protected String getManufacturer() {
        return sanitize(Build.MANUFACTURER);
    }

    /**
     * 产品信息提供商的名字
     *
     * @return 产品信息提供商的名字
     */
    static protected String getBrand() {
        return sanitize(Build.BRAND);
    }

    /**
     * 整个产品的名字
     *
     * @return 产品的名字
     */
    static protected String getProduct() {
        return sanitize(Build.PRODUCT);
    }

    /**
     * 这个设备软件的标签
     *
     * @return 设备软件的标签
     */
    static protected String getTags() {
        return sanitize(Build.TAGS);
    }

    /**
     * 型号
     *
     * @return 型号
     */
    static protected String getModel() {
        return sanitize(Build.MODEL);
    }

    /**
     * 主机号
     *
     * @return 主机号
     */
    static protected String getHost() {
        return sanitize(Build.HOST);
    }

    /**
     * 基带版本
     *
     * @return 获得基带版本
     */
    static protected String getRadioVersion() {
        // API 14 and above read the radio version through getRadioVersion(), which is null without
        // a radio, giving ""; older levels use the RADIO field.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH){
            return Build.getRadioVersion() == null ? "" : sanitize(Build.getRadioVersion());
        }else{
            return sanitize(Build.RADIO);
        }
    }

    /**
     * 硬件序列号
     *
     * @return 硬件序列号
     */
    static protected String getSerial() {
        return sanitize(Build.SERIAL);
    }

    /**
     * 名字
     *
     * @return 名字
     */
    static protected String getUser() {
        return sanitize(Build.USER);
    }

    /**
     * 描述build的标签
     *
     * @return 描述build的标签
     */
    static protected String getBuildType() {
        return sanitize(Build.TYPE);
    }

    /**
     * CPU架构
     *
     * @return CPU架构
     */
    static protected String getAbi() {
        // API 21 and above concatenate every entry of SUPPORTED_ABIS with no separator, e.g.
        // {"arm64-v8a","armeabi-v7a"} gives "arm64-v8aarmeabi-v7a"; older levels join CPU_ABI and
        // CPU_ABI2 the same way.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            String cpuAbi = "";
            String[] abis = Build.SUPPORTED_ABIS;
            for(int i=0;i<abis.length;i++){
                cpuAbi += abis[i];
            }
            return sanitize(cpuAbi);
        }else{
            return sanitize(Build.CPU_ABI + Build.CPU_ABI2);
        }
    }

    /**
     * 获取主板名称
     **/
    static String getBoard() {
        return sanitize(Build.BOARD);
    }

    /**
     * 获取产品使用的工业设计的名称
     **/
    static protected String getDevice() {
        // Unlike the other Build readers, Build.DEVICE is returned without sanitize.
        return Build.DEVICE;
    }

    /**
     * 获取电话类型
     *
     * @param aContext Context 获取电话类型，SIM卡未就绪，则电话类型为空字符串；
     **/
    static protected String getPhoneType(Context aContext) {
        // Starts as "" and stays so unless the SIM state is READY; the int phone type becomes its
        // decimal string by appending "", e.g. 1 becomes "1".
        String phoneType = "";
        try {
            // Any exception thrown while reading, a null service included, is caught below and
            // gives "".
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY){
                phoneType = telephonyManager.getPhoneType() + "";
                if (!phoneType.equals("")) {
                    phoneType = sanitize(phoneType);
                }
            }
            return phoneType;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取网络类型
     *
     * @param aContext Context
     **/
    static protected String getNetworkType(Context aContext) {
        String networkType = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Unlike the phone type, the network type is read without checking SIM state; its int
            // code becomes a decimal string.
            networkType = telephonyManager.getNetworkType() + "";
            if (!networkType.equals("")) {
                networkType = sanitize(networkType);
            }
            return networkType;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取网络运营商
     *
     * @param aContext Context
     **/
    static protected String getNetworkOperator(Context aContext) {
        String networkOperator = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            // A null or empty operator is normalised to "" so the caller gets a string in both
            // cases; a non-empty one is sanitized.
            networkOperator = telephonyManager.getNetworkOperator();
            if (networkOperator != null && !networkOperator.equals("")) {
                networkOperator = sanitize(networkOperator);
            } else {
                networkOperator = "";
            }
            return networkOperator;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取网络国家
     *
     * @param aContext Context
     **/
    static protected String getNetworkCountry(Context aContext) {
        String networkCountry = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            networkCountry = telephonyManager.getNetworkCountryIso();
            if (networkCountry != null && !networkCountry.equals("")) {
                networkCountry = sanitize(networkCountry);
            } else {
                networkCountry = "";
            }
            return networkCountry;
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * 获取SIM卡序列号
     *
     * @param aContext Context
     **/
    static protected String getSimSerial(Context aContext) {
        String simSerial = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            // Same rule as the operator reader: null or empty becomes "", anything else is
            // sanitized before return.
            simSerial = telephonyManager.getSimSerialNumber();
            if (simSerial != null && !simSerial.equals("")) {
                simSerial = sanitize(simSerial);
            } else {
                simSerial = "";
            }
            return simSerial;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取SIM卡的国家代码
     *
     * @param aContext Context
     **/
    static protected String getSimCountry(Context aContext) {
        String simCountry = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            simCountry = telephonyManager.getSimCountryIso();
            if (simCountry != null && !simCountry.equals("")) {
                simCountry = sanitize(simCountry);
            } else {
                simCountry = "";
            }
            return simCountry;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取请求语音邮件号码
     *
     * @param aContext Context
     **/
    static protected String getVoiceMailNumber(Context aContext) {
        String number = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) aContext.getSystemService(Context.TELEPHONY_SERVICE);
            // The voicemail number follows the same null-or-empty rule and is otherwise returned
            // sanitized.
            number = telephonyManager.getVoiceMailNumber();
            if (number != null && !number.equals("")) {
                number = sanitize(number);
            } else {
                number = "";
            }
            return number;
        } catch (Exception e) {
            return "";
        }
    }

    //将特殊字符 = 和 & 替换成空
    private static String sanitize(String value) {
        // Removes every '=' and '&', e.g. "a=b&c" becomes "abc", so the value stays one field in a
        // key=value&... string; the argument must not be null.
        return value.replace("=","").replace("&","");
    }

}
