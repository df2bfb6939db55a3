/*
 * Static checks used by DfpClient: whether the stored refresh time has passed, whether a cached
 * entry's timestamp field passes a 15-minute window test, and whether a value is non-empty.
 * needsRefresh also has side effects: once the interval has passed it deletes the stored time and
 * resets the network client's state, so the next call sees no record and returns true.
 */
package cn.com.dorrario.dfp.android.client.cache;

import android.content.Context;

import cn.com.dorrario.dfp.android.util.Logger;
import cn.com.dorrario.dfp.android.client.network.DfpNetworkClient;
import cn.com.dorrario.dfp.android.client.store.FingerprintStorage;

/**
 * 时间以及版本等等校验，放在这里。注！与此无关的逻辑放在别的地方。
 */
public class Validator {

    /**
     * 操作系统是否支持
     * @return true,操作系统支持
     */
    public static boolean isSupported(){
        return true;
    }


    /**
     * 本地记录时间超过刷新间隔秒数，需要删除本地时间，并重置网络端状态。
     * @param aContext Context
     * @return true，无本地记录或已超过刷新间隔；false，仍在间隔内。
     */
    public static boolean needsRefresh(Context aContext) {
        String last = FingerprintStorage.getInstance().readTime(aContext);
        if (null == last || last.equals("")) {
            return true;
        } else {
            // The stored time is in milliseconds; a non-numeric value makes parseLong throw out of
            // this method.
            long timeStamp = Long.parseLong(last);
            // Example: stored time 1,000,000 with 60 refresh seconds gives a deadline of 1,060,000
            // ms, and the record expires once the clock passes it; 1000L keeps the product in
            // long.
            if (System.currentTimeMillis() > timeStamp + DfpNetworkClient.getInstance().getConfig().getRefreshSeconds()*1000L) {
                FingerprintStorage.getInstance().removeTime(aContext);
                DfpNetworkClient.getInstance().resetState();
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 校验时间戳是否晚于当前时间15分钟以上
     * @param aTimestamp 时间戳
     * @return true，时间戳大于0且晚于当前时间15分钟以上
     */
    public static boolean isFresh(String aTimestamp){
        try{
            long ts = Long.parseLong(aTimestamp);
            // 1000*60*15 is 900,000 ms, so with the clock at 1,000,000 only timestamps above
            // 1,900,000 pass; unparsable input lands in the catch and gives false.
            if(ts > 0 && ts - 1000 * 60 * 15 > System.currentTimeMillis()){
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }

    /**
     * 校验时间戳是否早于当前时间之后15分钟
     * @param aTimestamp 时间戳
     * @return true，时间戳不小于0且早于当前时间之后15分钟
     */
    public static boolean isStale(String aTimestamp){
        try{
            long ts = Long.parseLong(aTimestamp);
            // Like isFresh but with a non-strict sign test: timestamp 0 passes, as does any value
            // below now plus 900,000 ms.
            if(ts >= 0 && ts - 1000 * 60 * 15 < System.currentTimeMillis()){
                return true;
            }
            return false;
        }catch (Exception e){
            return false;
        }
    }






    public static boolean isCurrentVersion(String aVersion){
        if(null != aVersion && !aVersion.isEmpty()){
            return aVersion.equals("4.1.0");
        }
        return false;
    }



    /**
     * 校验dfp，不为空
     *
     * @param aValue aValue
     * @return true,aDfp不是null，且 aDfp不是空字符串
     */
    public static boolean isValidValue(String aValue) {
        if (null == aValue) {
            Logger.warn("Validate Warning(Local DFP is null)");
            return false;
        } else {
            if (aValue.equals("")) {
                Logger.warn("Validate Warning(Local DFP is empty)");
                return false;
            }
        }
        return true;
    }

}
