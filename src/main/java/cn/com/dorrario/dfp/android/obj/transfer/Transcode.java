package cn.com.dorrario.dfp.android.obj.transfer;

/**
 * 报文转码: applied to the request body before sending and to the reply body before parsing
 */
public interface Transcode {

    /**
     * The return value replaces the JSON request body as sent.
     */
    String encode(String body);

    /**
     * The result must be JSON text, because it is parsed straight after decoding.
     */
    String decode(String body);
}
