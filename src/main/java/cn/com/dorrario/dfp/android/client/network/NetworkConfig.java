package cn.com.dorrario.dfp.android.client.network;

import cn.com.dorrario.dfp.android.obj.FailPolicy;

/**
 * 网络配置: 服务器地址与错误策略
 */
public class NetworkConfig {

    private String url;
    /**
     * When null, failures never record a lock time.
     */
    private FailPolicy failPolicy;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FailPolicy getFailPolicy() {
        return failPolicy;
    }

    public void setFailPolicy(FailPolicy failPolicy) {
        this.failPolicy = failPolicy;
    }

    /**
     * 失败锁定时长(秒), 未设置错误策略时为0
     */
    public long getRefreshSeconds() {
        return failPolicy == null ? 0 : failPolicy.getTime();
    }
}
