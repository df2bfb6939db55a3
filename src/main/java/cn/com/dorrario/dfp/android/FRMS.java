package cn.com.dorrario.dfp.android;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;

import cn.com.dorrario.dfp.android.util.Logger;
import cn.com.dorrario.dfp.android.util.MessageType;
import cn.com.dorrario.dfp.android.client.cache.DfpClient;
import cn.com.dorrario.dfp.android.client.feature.collect.DataCollectTask;
import cn.com.dorrario.dfp.android.client.network.DfpNetworkClient;
import cn.com.dorrario.dfp.android.client.store.FingerprintStorage;
import cn.com.dorrario.dfp.android.obj.FailPolicy;
import cn.com.dorrario.dfp.android.obj.ex.InternalException;
import cn.com.dorrario.dfp.android.obj.ex.InvalidStateException;
import cn.com.dorrario.dfp.android.obj.ex.TimeoutException;
import cn.com.dorrario.dfp.android.obj.transfer.Transcode;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fingerprinting
 *
 */
public class FRMS {


    private Context mContext;
    private DataCollectTask featureTask;
    private ExecutorService executorService;

    private ClipboardManager manager;

    public static FRMS getInstance() {
        return FRMSHolder.INSTANCE;
    }

    /**
     * 加载配置
     */
    private void loadConfig(Context context) {
        Logger.debug("loadConfig");

        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null &&
                    appInfo.metaData.containsKey("CUST_ID")) {
                MessageType.custId = "" + appInfo.metaData.get("CUST_ID");
                if (MessageType.custId == null || MessageType.custId.equals("")) {
                    Logger.warn("CustID is null or empty");
                }
            } else {
                Logger.info("Con not find META_DATA FOR CUST_ID");
            }
        } catch (Exception ex) {
            Logger.error("Get CustID Failed");
        }
    }

    /**
     * 监测权限是否被开启
     */
    private void verifyPermission() {
        Logger.debug("verifyPermission");

        PackageManager mPackageManager = mContext.getPackageManager();
        String mPackageName = mContext.getPackageName();
        if (mPackageManager.checkPermission("android.permission.INTERNET",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.warn("Lack necessary permission : android.permission.INTERNET");
        }

        if (mPackageManager.checkPermission("android.permission.CHANGE_CONFIGURATION",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.CHANGE_CONFIGURATION");
        }

        if (mPackageManager.checkPermission("android.permission.ACCESS_NETWORK_STATE",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.ACCESS_NETWORK_STATE");
        }

        if (mPackageManager.checkPermission("android.permission.ACCESS_WIFI_STATE",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.ACCESS_WIFI_STATE");
        }

        if (mPackageManager.checkPermission("android.permission.BLUETOOTH",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.BLUETOOTH");
        }

        if (mPackageManager.checkPermission("android.permission.BLUETOOTH_ADMIN",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.BLUETOOTH_ADMIN");
        }

        if (mPackageManager.checkPermission("android.permission.READ_PHONE_STATE",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.READ_PHONE_STATE");
        }

        if (mPackageManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.warn("Lack permission : android.permission.WRITE_EXTERNAL_STORAGE");
        }

        if (mPackageManager.checkPermission("android.permission.READ_EXTERNAL_STORAGE",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.warn("Lack permission : android.permission.READ_EXTERNAL_STORAGE");
        }

        if (mPackageManager.checkPermission("android.permission.CHANGE_WIFI_STATE",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.CHANGE_WIFI_STATE");
        }

        if (mPackageManager.checkPermission("android.permission.READ_CONTACTS",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.READ_CONTACTS");
        }

        if (mPackageManager.checkPermission("android.permission.ACCESS_COARSE_LOCATION",
                mPackageName) == PackageManager.PERMISSION_GRANTED) {
        } else {
            Logger.debug("Lack permission : android.permission.ACCESS_COARSE_LOCATION");
        }
    }

    /**
     * 获取指纹信息(令牌)
     *
     * @return 指纹信息(令牌)
     */
    public String get() throws InternalException, InvalidStateException {
        Logger.debug("get start");

        try {
            return DfpClient.getInstance().getValue(mContext, 0, false);
        } catch (TimeoutException e) {
            //正常不应该走到这里的
            Logger.warn("get() method should not throw timeout exception");
            throw new InvalidStateException("timeout");
        }
    }

    /**
     * 获取指纹信息(令牌), 主线程中等待时间不能达到10秒
     *
     * @return 指纹信息(令牌)
     */
    public String get(long timeout) throws TimeoutException, InternalException,
            InvalidStateException {
        Logger.debug("get start");

        if (Looper.myLooper() == Looper.getMainLooper() && timeout >= 10000) {
            throw new InternalException("parameter(timeout) cannot over 10 seconds in main thread");
        }

        return DfpClient.getInstance().getValue(mContext, timeout, false);
    }

    /**
     * 获取指纹信息(令牌), 主线程中等待时间不能达到10秒
     *
     * @return 指纹信息(令牌)
     */
    public String get(long timeout, boolean refresh) throws TimeoutException, InternalException,
            InvalidStateException {
        Logger.debug("get start");

        if (Looper.myLooper() == Looper.getMainLooper() && timeout >= 10000) {
            throw new InternalException("parameter(timeout) cannot over 10 seconds in main thread");
        }

        return DfpClient.getInstance().getValue(mContext, timeout, refresh);
    }

    /**
     * 获取特征信息
     *
     * @return 特征信息, 未启动时为null
     */
    public Map getFeatures() {
        if (mContext == null) {
            return null;
        }

        return DfpClient.getInstance().getFeatures(mContext);
    }

    /**
     * 重置
     *
     * @param url       服务器请求地址
     * @param failCount 错误策略参数
     * @param time      错误策略参数
     */
    public void reset(String url, int failCount, long time) {
        if (mContext != null) {
            if (FingerprintStorage.getInstance().readTime(mContext) != null) {
                FingerprintStorage.getInstance().removeTime(mContext);
            }
            DfpNetworkClient.getInstance().reset();
            loadConfig(mContext);
            setURL(url);
            setFailPolicy(failCount, time);
        } else {
            Logger.debug("mContext is null");
        }
    }

    /**
     * 设置错误策略
     *
     * @param failCount 错误策略参数
     * @param time      错误策略参数
     */
    public void setFailPolicy(int failCount, long time) {
        Logger.debug("setFailPolicy");

        DfpNetworkClient.getInstance().setFailPolicy(new FailPolicy(failCount, time));
    }

    public void setTranscoder(Transcode coder) {
        DfpNetworkClient.getInstance().setTranscoder(coder);
    }

    /**
     * 设置服务器请求地址
     *
     * @param url 服务器请求地址
     */
    public void setURL(String url) {
        Logger.debug("setURL");
        DfpNetworkClient.getInstance().setURL(url);
    }

    /**
     * 关闭
     */
    public void shutdown() {
        Logger.debug("shutdown");
        DfpClient.getInstance().shutdown();
        DfpNetworkClient.getInstance().shutdown();
        if (featureTask != null && !featureTask.isCancelled()) {
            featureTask.cancel(true);
        }
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    /**
     * 启动
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void startup(Context context) {
        Logger.debug("startup");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mContext = context.getApplicationContext();
            loadConfig(mContext);
            verifyPermission();
            featureTask = new DataCollectTask(mContext);
            executorService = Executors.newCachedThreadPool();
            featureTask.executeOnExecutor(executorService);
        } else {
            mContext = context.getApplicationContext();
            loadConfig(mContext);
            verifyPermission();
        }
    }
}
