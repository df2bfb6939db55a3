package cn.com.dorrario.dfp.android.client.cache;

/**
 * Holder idiom: INSTANCE is created once, on first use of this class, and class initialisation
 * makes that thread-safe.
 */
class InstanceHolder {
    static final DfpClient INSTANCE = new DfpClient();

    private InstanceHolder() {
    }
}
