package com.rentenia.zhshwallet.okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.base.Constants;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * @ClassName: GoRequest
 * @Description: 一次网络请求：参数以JSON提交到网关，应答按ApiType解析
 */
public class GoRequest {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType STREAM = MediaType.parse("application/octet-stream");

    /**
     * Created lazily and shared by every request so its connection pool is reused. getClient is
     * synchronized so two threads cannot each create one.
     */
    private static OkHttpClient client;
    private static final Gson gson = new Gson();

    private Context context;
    private ApiType api;
    private RequestParams params;
    private String[] fileKeys;
    private File[] files;

    /**
     * Null until finish has run on the main thread.
     */
    private ResponseResult data;
    private boolean success;

    public GoRequest(Context context) {
        this.context = context;
    }

    private static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    public void setApi(ApiType api) {
        this.api = api;
    }

    public ApiType getApi() {
        return api;
    }

    public void setParams(RequestParams params) {
        this.params = params;
    }

    public void setFileKeys(String[] fileKeys) {
        this.fileKeys = fileKeys;
    }

    public void setFiles(File[] files) {
        this.files = files;
    }

    /**
     * Never returns null. Before the callback has run it returns, and keeps, a network-failure
     * result.
     */
    public ResponseResult getData() {
        if (data == null) {
            data = failResult("网络连接失败，请稍后重试");
        }
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Build errors, transport errors, non-2xx replies and unparseable bodies reach the callback as
     * failures with code -1. A 2xx reply with a server error code arrives with success false but
     * the server's own result and message.
     */
    public void execNetApi(final ApiCallBack callBack) {
        // OkHttp calls back on its worker thread; posting through the main looper lets callbacks
        // touch views.
        final Handler handler = new Handler(Looper.getMainLooper());
        Request request;
        try {
            request = buildRequest();
        } catch (Exception e) {
            finish(handler, callBack, false, failResult("请求参数错误"));
            return;
        }
        getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(handler, callBack, false, failResult("网络连接失败，请稍后重试"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    if (!response.isSuccessful()) {
                        finish(handler, callBack, false, failResult("服务器繁忙，请稍后重试"));
                        return;
                    }
                    String body = response.body().string();
                    ResponseResult result = null;
                    try {
                        // Parse exceptions are swallowed on purpose; a null result is handled just
                        // below.
                        result = gson.fromJson(body, api.getResultClass());
                    } catch (Exception e) {
                    }
                    // A body without a "result" object parses to a non-null object with a null
                    // result. Treating that as a failure means delivered results always carry one.
                    if (result == null || result.getResult() == null) {
                        finish(handler, callBack, false, failResult("数据解析失败，请稍后重试"));
                        return;
                    }
                    finish(handler, callBack, Constants.SUCCESS.equals(result.getResult().getCode()), result);
                } finally {
                    // Closing here also covers the early returns, releasing the connection back to
                    // the pool.
                    response.close();
                }
            }
        });
    }

    private Request buildRequest() throws Exception {
        Request.Builder builder = new Request.Builder().url(Constants.API_URL);
        builder.header("appversion", Constants.APP_VERSION);
        builder.header("channel", Constants.CHANNEL);
        // OkHttp rejects null header values, so a missing device id is sent as an empty string.
        builder.header("identifier", MyApp.deviceId == null ? "" : MyApp.deviceId);
        LoginBeanResult.BodyBean userInfo = ZhConfig.getInstance().getUserInfo();
        // The token header is only added once a user with a token is stored.
        if (userInfo != null && userInfo.getToken() != null) {
            builder.header("token", userInfo.getToken());
        }
        RequestParams p = params == null ? new RequestParams() : params;
        // Multipart only when both arrays are set. With just one of them set, the params still go
        // as a JSON body and no file is sent.
        if (fileKeys != null && files != null) {
            MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, Object> entry : p.entrySet()) {
                // Null values become empty strings; other values are sent as their toString().
                multipart.addFormDataPart(entry.getKey(), entry.getValue() == null ? "" : entry.getValue().toString());
            }
            // Pairs are matched by index and the longer array's extras are ignored: 3 keys with 2
            // files sends 2 file parts.
            for (int i = 0; i < fileKeys.length && i < files.length; i++) {
                multipart.addFormDataPart(fileKeys[i], files[i].getName(), RequestBody.create(STREAM, files[i]));
            }
            builder.post(multipart.build());
        } else {
            builder.post(RequestBody.create(JSON, new JSONObject(p).toString()));
        }
        return builder.build();
    }

    private void finish(Handler handler, final ApiCallBack callBack, final boolean ok, final ResponseResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Written on the main thread just before the callback, so the callback sees this
                // call's outcome.
                success = ok;
                data = result;
                if (callBack != null) {
                    callBack.onApiCallBack(GoRequest.this);
                }
            }
        });
    }

    /**
     * 失败时也给出一个带code和message的结果，类型与ApiType一致
     */
    private ResponseResult failResult(String message) {
        ResponseResult result = null;
        if (api != null) {
            try {
                result = api.getResultClass().newInstance();
            } catch (Exception e) {
            }
        }
        // Reached when api is unset or its class cannot be instantiated. Callers that cast
        // getData() to the subclass would then fail.
        if (result == null) {
            result = new ResponseResult();
        }
        ResponseResult.ResultBean bean = new ResponseResult.ResultBean();
        bean.setCode("-1");
        bean.setMessage(message);
        result.setResult(bean);
        return result;
    }
}
