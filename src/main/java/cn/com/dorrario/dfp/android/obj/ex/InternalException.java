package cn.com.dorrario.dfp.android.obj.ex;

/**
 * Checked exception thrown by the network client when the URL is missing or a request fails.
 */
public class InternalException extends Exception {

    public InternalException(String message) {
        super(message);
    }
}
