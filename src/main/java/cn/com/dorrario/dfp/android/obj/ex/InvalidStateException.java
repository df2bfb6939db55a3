package cn.com.dorrario.dfp.android.obj.ex;

/**
 * Checked exception that carries only a message.
 */
public class InvalidStateException extends Exception {

    public InvalidStateException(String message) {
        super(message);
    }
}
