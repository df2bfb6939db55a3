package cn.com.dorrario.dfp.android.client.store;

/**
 * Holds the single FingerprintStorage, created when getInstance first touches this class.
 */
class FingerprintStorageHolder {
    static final FingerprintStorage INSTANCE = new FingerprintStorage();

    private FingerprintStorageHolder() {
    }
}
