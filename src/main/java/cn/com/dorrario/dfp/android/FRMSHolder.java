package cn.com.dorrario.dfp.android;

/**
 * Holder idiom: the JVM creates INSTANCE once, on first use of this class, and class
 * initialisation makes that thread-safe.
 */
class FRMSHolder {
    static final FRMS INSTANCE = new FRMS();

    private FRMSHolder() {
    }
}
