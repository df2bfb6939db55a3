package cn.com.dorrario.dfp.android.client.cache;

import android.content.Context;
import android.util.Log;

import cn.com.dorrario.dfp.android.util.Encoder;
import cn.com.dorrario.dfp.android.util.Logger;
import cn.com.dorrario.dfp.android.util.MessageType;
import cn.com.dorrario.dfp.android.client.feature.FeatureCollection;
import cn.com.dorrario.dfp.android.client.network.DfpNetworkClient;
import cn.com.dorrario.dfp.android.client.store.FingerprintStorage;
import cn.com.dorrario.dfp.android.obj.Packet;
import cn.com.dorrario.dfp.android.obj.ex.InternalException;
import cn.com.dorrario.dfp.android.obj.ex.InvalidStateException;
import cn.com.dorrario.dfp.android.obj.ex.TimeoutException;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * 终端数据采集与 dfp 值获取
 */
public class DfpClient {


    static final int FETCH_MODE = 0;
    private final int REFRESH_MODE = 1;
    private final int QUERY_MODE = 2;

    private boolean enabled = true;

    DfpClient() {
        executor = Executors.newCachedThreadPool();
    }
    private ExecutorService executor;


    public static DfpClient getInstance() {
        return InstanceHolder.INSTANCE;
    }


    /**
     * content keeps every non-empty feature, timestamp included, while encodedFeatures drops
     * timestamp and the separators, so it stays the same across calls while device features don't
     * change.
     */
    private Packet buildMessage(Map features){
        Logger.debug("package message");
        Packet packet = new Packet();
        packet.setType(MessageType.FEATURES);
        packet.setContent(encodeParams(features, true));
        //不含时间戳的特征串，去掉分隔符后编码放入报文
        packet.setEncodedFeatures(Encoder.encode(encodeParams(features, false).replace("=","").replace("&","")));
        return packet;
    }


    /**
     * 从组件端获取 dfp 值
     * @param aContext Context
     * @param aMode 模式
     * @return dfp 值
     * @throws InternalException 内部错误，未采集到特征或模式未知时
     */
    String fetchByMode(Context aContext, int aMode) throws InternalException{
        // No features at all fails before the mode is checked, with the same message as an unknown
        // mode.
        Map features = collectFeatures(aContext);
        if(null == features || features.isEmpty()){
            throw new InternalException("unknown get mode");
        }
        Packet packet = buildMessage(features);
        // Only FETCH and QUERY return a value from the network client; REFRESH always returns null
        // here.
        switch (aMode){
            case FETCH_MODE:
                 return DfpNetworkClient.getInstance().fetchValue(aContext, packet);
            case REFRESH_MODE:
                DfpNetworkClient.getInstance().refreshValue(aContext, packet);
                return null;
            case QUERY_MODE:
                return DfpNetworkClient.getInstance().queryValue(aContext,packet);
        }
        throw new InternalException("unknown get mode");
    }

    /**
     * Copying into a TreeMap sorts the keys, so the same features always give the same string.
     * Example: {b="x y", a="1", c=""} gives "a=1&b=xy", with spaces removed and empty or null
     * values skipped. At least one entry must survive the filter, or substring(0, -1) throws
     * StringIndexOutOfBoundsException.
     */
    private String encodeParams(Map features, boolean withEnc) {

        // Keys must be non-null Strings for the TreeMap; values are read as Strings.
        Iterator<Map.Entry<String, String>> iterator = new TreeMap<String, String>(features).entrySet().iterator();
        StringBuilder sb = new StringBuilder();

        if(withEnc) {
            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                if (null != item.getValue() && !item.getValue().equals("")) {
                    sb.append(item.getKey() + "=" + item.getValue().replace(" ", "") + "&");
                }

            }
        }else{
            while (iterator.hasNext()) {
                Map.Entry<String, String> item = iterator.next();
                if (null != item.getValue() && !item.getValue().equals("") && !item.getKey().equals("timestamp")) {
                    sb.append(item.getKey() + "=" + item.getValue().replace(" ", "") + "&");
                }

            }
        }
        // The length minus one drops the trailing '&'. Only the length is logged: the features
        // identify the device.
        Log.d("ddd", "params length " + (sb.length() - 1));
        return sb.toString().substring(0, sb.length() - 1);
    }


    /**
     * 采集设备特征
     * @param aContext Context
     * @return Map
     */
    private Map collectFeatures(Context aContext){
        Logger.debug("collect Feature");
        FeatureCollection featureCollection = new FeatureCollection(aContext);
        return featureCollection.collectFeatures();
    }

    /**
     * 从缓存中获取dfp值
     * @param aContext Context
     * @return dfp 值
     */
    public String readCache(Context aContext) {
        // A cached record has exactly four '#'-separated fields: field 0 is the value and field 1
        // its timestamp. Any other field count, a non-fresh timestamp or an empty value gives
        // null.
        Logger.debug("getCache");
        String ds= FingerprintStorage.getInstance().readFingerprint(aContext);
        if(ds!=null&&!ds.equals("")){
            String[] sa=ds.split("#");
            if(sa.length==4){
                String dfpVal = sa[0];
                if(Validator.isFresh(sa[1])){
                    if(Validator.isValidValue(dfpVal)) {
                        Logger.debug("get Value success from Cache");
                        return dfpVal;
                    }
                }
            }
        }
        return null;
    }


    /**
     * 获取dfp值
     * @param aContext Context
     * @param aTimeout 超时时间，单位毫秒；大于0时等待回调，等于0时刷新，小于0时查询
     * @param aForceRefresh true，跳过缓存。false，先从缓存中获取
     * @return String dfp 值
     * @throws TimeoutException SDK接口回调超时
     * @throws InternalException SDK内部异常
     * @throws InvalidStateException sdk状态错误
     */
    public synchronized String getValue(Context aContext, long aTimeout, boolean aForceRefresh) throws TimeoutException, InternalException, InvalidStateException{
        // needsRefresh is re-read on every call. While the stored time is still inside the refresh
        // interval the call is refused. The method is synchronized, so concurrent callers run one
        // at a time.
        enabled = Validator.needsRefresh(aContext);
        if(!enabled){
            throw new InvalidStateException("dfp sdk is shutdown by failPolicy, pls wait a second");
        }
        // Positive timeout: the fetch runs on the pool and the caller waits at most aTimeout ms.
        // On timeout the task is not cancelled and keeps running. Any other failure, interruption
        // included, becomes InternalException; an interruption keeps the thread's interrupt status.
        if(aTimeout > 0) {
            FutureTask<String> future = new FutureTask<String>(new FetchTask(this,aContext, aForceRefresh));
            // A pool closed by shutdown() is replaced, so fetching works again after a new startup.
            if(executor.isShutdown()){
                executor = Executors.newCachedThreadPool();
            }
            executor.execute(future);
            try {
                return future.get(aTimeout, TimeUnit.MILLISECONDS);
            } catch (java.util.concurrent.TimeoutException e) {
                throw new TimeoutException("sdk interface callback timeout");
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new InternalException("sdk internal exception from get()");
            } catch (Exception e) {
                throw new InternalException("sdk internal exception from get()");
            }
        }else if(0 == aTimeout){
            try {
                if(!aForceRefresh){
                    String dfp = readCache(aContext);
                    if(null != dfp && !dfp.isEmpty()){
                        return dfp;
                    }
                }
                return fetchByMode(aContext, REFRESH_MODE);
            }catch (Exception e){
                throw new InternalException("sdk internal exception from get()");
            }
        }else{
            // Negative timeout: on a cache miss the value is queried synchronously.
            try {
                if(!aForceRefresh){
                    String dfp = readCache(aContext);
                    if(null != dfp && !dfp.isEmpty()){
                        return dfp;
                    }
                }
                return fetchByMode(aContext, QUERY_MODE);
            }catch (Exception e){
                throw new InternalException("sdk internal exception from get()");
            }
        }

    }


    /**
     * 获取getValue的设备特征值
     * @param aContext Context
     * @return Map
     */
    public Map getFeatures(Context aContext){
       return new FeatureCollection(aContext).collectFeatures();
    }

    /**
     * 关闭线程池
     */
    public void shutdown(){
        // Running fetches finish; the next getValue with a positive timeout starts a new pool.
        executor.shutdown();
    }

}
