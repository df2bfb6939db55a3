package cn.com.dorrario.dfp.android.obj;

/**
 * 服务端应答
 */
public class FingerprintResponse {

    /**
     * An empty string when the reply lacks "deviceId".
     */
    private String deviceId;
    /**
     * Epoch milliseconds, or -1 when the reply lacks "expTime".
     */
    private long expTime;
    private String udid;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getExpTime() {
        return expTime;
    }

    public void setExpTime(long expTime) {
        this.expTime = expTime;
    }

    public String getUdid() {
        return udid;
    }

    public void setUdid(String udid) {
        this.udid = udid;
    }
}
