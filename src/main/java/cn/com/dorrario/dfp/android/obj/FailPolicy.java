package cn.com.dorrario.dfp.android.obj;

/**
 * 错误策略: after failCount failed requests in a row the SDK refuses get() for time seconds
 */
public class FailPolicy {

    /**
     * failCount <= 0 disables locking. time is in seconds and is not range-checked here.
     */
    private int failCount;
    private long time;

    public FailPolicy(int failCount, long time) {
        this.failCount = failCount;
        this.time = time;
    }

    public int getFailCount() {
        return failCount;
    }

    public long getTime() {
        return time;
    }
}
