/*
 * Holds the single ClipboardDfpReader, created when getInstance first touches this class.
 */
package cn.com.dorrario.dfp.android.client.store;

class ClipboardDfpReaderHolder {
    static final ClipboardDfpReader INSTANCE = new ClipboardDfpReader();

    private ClipboardDfpReaderHolder() {
    }
}
