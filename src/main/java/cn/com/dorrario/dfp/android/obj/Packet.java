package cn.com.dorrario.dfp.android.obj;

/**
 * 上送报文
 */
public class Packet {

    /**
     * A null field is left out of the request JSON, since JSONObject.put removes a key when given
     * null.
     */
    private String type;
    private String content;
    private String encodedFeatures;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEncodedFeatures() {
        return encodedFeatures;
    }

    public void setEncodedFeatures(String encodedFeatures) {
        this.encodedFeatures = encodedFeatures;
    }
}
