package cn.com.dorrario.dfp.android.client.network;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import cn.com.dorrario.dfp.android.client.store.FingerprintStorage;
import cn.com.dorrario.dfp.android.obj.FailPolicy;
import cn.com.dorrario.dfp.android.obj.FingerprintResponse;
import cn.com.dorrario.dfp.android.obj.Packet;
import cn.com.dorrario.dfp.android.obj.ex.InternalException;
import cn.com.dorrario.dfp.android.obj.transfer.Transcode;
import cn.com.dorrario.dfp.android.util.Logger;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 与指纹服务器通讯.
 * Request: POST <url set with setURL>, Content-Type application/json; charset=utf-8,
 * body {"type":"features","content":"<sorted k=v&... of all features>","encodedFeatures":"<hash>"}
 * (passed through Transcode.encode when a transcoder is set).
 * Reply 200: {"deviceId":"...","expTime":<expiry, epoch ms>,"udid":"..."} (through Transcode.decode when set).
 * Anything else is a failure; failCount failures in a row lock get() out for the policy's time (seconds).
 */
public class DfpNetworkClient {

    /**
     * One shared instance, so the failure counter and the config are shared by every caller.
     */
    private static final DfpNetworkClient INSTANCE = new DfpNetworkClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Each blocking send is bounded by a 10 s connect timeout and a 10 s read timeout.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS).readTimeout(10, TimeUnit.SECONDS).build();
    /**
     * A single thread, so queued refreshes run one at a time in submission order.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    private NetworkConfig config = new NetworkConfig();
    private Transcode transcoder;
    /**
     * Counts consecutive failures. It is only changed under this object's monitor, and any success
     * resets it to 0.
     */
    private int failures;

    private DfpNetworkClient() {
    }

    public static DfpNetworkClient getInstance() {
        return INSTANCE;
    }

    public NetworkConfig getConfig() {
        return config;
    }

    public void setURL(String url) {
        config.setUrl(url);
    }

    public void setFailPolicy(FailPolicy policy) {
        config.setFailPolicy(policy);
    }

    public void setTranscoder(Transcode coder) {
        transcoder = coder;
    }

    public synchronized void resetState() {
        failures = 0;
    }

    /**
     * Drops the URL and the fail policy, so send throws "url is not set" until setURL is called
     * again. The transcoder and the executor are kept.
     */
    public void reset() {
        resetState();
        config = new NetworkConfig();
    }

    /**
     * Refreshes already queued still run. refreshValue later replaces the closed pool.
     */
    public void shutdown() {
        executor.shutdown();
    }

    /**
     * Blocks the caller for up to the timeouts. Must not run on the main thread, where Android
     * rejects network calls.
     */
    public String fetchValue(Context context, Packet packet) throws InternalException {
        return send(context, packet);
    }

    public String queryValue(Context context, Packet packet) throws InternalException {
        return send(context, packet);
    }

    /**
     * Fire-and-forget: a failure is only logged, yet it still counts toward the fail policy. A
     * success is still stored.
     */
    public void refreshValue(final Context context, final Packet packet) {
        // A pool closed by shutdown() is replaced, so refreshing works again after a new startup.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    send(context, packet);
                } catch (InternalException e) {
                    Logger.warn("refresh failed: " + e.getMessage());
                }
            }
        });
    }

    /**
     * A missing URL throws before any request is made and is not counted as a failure.
     */
    private String send(Context context, Packet packet) throws InternalException {
        String url = config.getUrl();
        if (url == null || url.isEmpty()) {
            throw new InternalException("url is not set");
        }
        FingerprintResponse res = null;
        try {
            JSONObject json = new JSONObject();
            json.put("type", packet.getType());
            json.put("content", packet.getContent());
            json.put("encodedFeatures", packet.getEncodedFeatures());
            String body = json.toString();
            if (transcoder != null) {
                body = transcoder.encode(body);
            }
            Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, body)).build();
            Response response = client.newCall(request).execute();
            // The body is read for every status, but only a 200 body is parsed.
            String text = response.body().string();
            if (response.code() == 200) {
                if (transcoder != null) {
                    text = transcoder.decode(text);
                }
                JSONObject reply = new JSONObject(text);
                res = new FingerprintResponse();
                res.setDeviceId(reply.optString("deviceId"));
                // A missing expTime becomes -1 and a missing deviceId becomes "". Both are
                // rejected below. udid is optional and may stay null.
                res.setExpTime(reply.optLong("expTime", -1));
                res.setUdid(reply.optString("udid", null));
            } else {
                Logger.warn("dfp server status " + response.code());
            }
        } catch (IOException | JSONException | IllegalArgumentException e) {
            Logger.warn("dfp request failed: " + e.getMessage());
        }
        // Success needs a 200 reply, a non-empty deviceId and expTime >= 0, so an expTime of 0 is
        // accepted.
        if (res == null || res.getDeviceId().isEmpty() || res.getExpTime() < 0) {
            onFailure(context);
            throw new InternalException("dfp request failed");
        }
        // The response is stored before the failure counter is cleared.
        FingerprintStorage.getInstance().store(context, res);
        resetState();
        return res.getDeviceId();
    }

    /**
     * With failCount 3, the third consecutive failure saves the current millis as a decimal
     * string. Each later failure saves it again. With no policy or failCount <= 0, nothing is
     * saved.
     */
    private synchronized void onFailure(Context context) {
        failures++;
        FailPolicy policy = config.getFailPolicy();
        if (policy != null && policy.getFailCount() > 0 && failures >= policy.getFailCount()) {
            Logger.warn("dfp shut down by failPolicy for " + policy.getTime() + "s");
            FingerprintStorage.getInstance().saveTime(context, "" + System.currentTimeMillis());
        }
    }
}
