package cn.com.dorrario.dfp.android.obj.ex;

/**
 * Same simple name as java.util.concurrent.TimeoutException, so imports must name this one.
 */
public class TimeoutException extends Exception {

    public TimeoutException(String message) {
        super(message);
    }
}
