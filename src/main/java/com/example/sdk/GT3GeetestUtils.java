package com.example.sdk;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 极验 GT3 验证工具 (the captcha vendor's web widget can't be had here: a plain dialog whose pass is
 * checked by the server behind GT3GeetestUrl's two URLs).
 *
 * Wire protocol:
 * api1  GET  captchaURL + "?t=" + millis, headers from captchaHeaders() (none when null).
 *       Reply 200, JSON: {"success":1,"gt":"<captcha id>","challenge":"<new challenge>","new_captcha":true,
 *       "code":"<4 digits>"}. The server keeps challenge -> code. success other than 1, a missing
 *       challenge/code, a non-200 status or a transport failure -> gt3DialogOnError().
 * dialog shows "code" and an EditText; the typed text (trimmed) is the answer, nothing is checked here.
 *       geetest_challenge = challenge, geetest_validate = answer, geetest_seccode = answer + "|jordan".
 * api2  POST validateURL, Content-Type application/x-www-form-urlencoded, headers from captchaHeaders(),
 *       body = the gt3SecondResult() map (entries with a null value are left out); the app's map carries
 *       mobile, scene, gt_challenge, gt_validate, gt_seccode, channel.
 *       The server passes only if gt_challenge is one it issued (each usable once, pass or fail) and
 *       gt_validate equals its code and gt_seccode equals gt_validate + "|jordan".
 *       Reply 200, JSON in the app's envelope: {"result":{"code":"0000","message":"..."},"body":{}} on pass
 *       (then it sends the SMS code for mobile/scene); any other result.code is a failure.
 *       Success = status 200 and result.code "0000" -> gt3DialogSuccessResult(body text), gt3DialogSuccess();
 *       else gt3DialogOnError().
 * Cancel button -> gt3CancelDialog(); back key / touch outside -> gt3CloseDialog().
 * Network runs on a background thread, every callback on the main thread.
 */
public class GT3GeetestUtils {

    /**
     * Shared by every instance. Each call is bounded by a 15 s connect timeout and a 15 s read
     * timeout.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    private Context context;
    private GT3Listener gtListener;
    /**
     * Posting through the main looper puts every listener callback on the UI thread, whatever
     * thread the request ran on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private GT3GeetestUrl gt3GeetestUrl = new GT3GeetestUrl();
    /**
     * At most one dialog is kept. Showing a new one dismisses the previous one.
     */
    private Dialog dialog;

    public GT3GeetestUtils(Context context) {
        this.context = context;
    }

    public void setGtListener(GT3Listener gtListener) {
        this.gtListener = gtListener;
    }

    /**
     * setGtListener must be called first. Headers are read on the calling thread, before the
     * worker starts.
     */
    public void getGeetest() {
        final String url = gt3GeetestUrl.getCaptchaURL();
        final Map<String, String> headers = gtListener.captchaHeaders();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject res = null;
                try {
                    Request.Builder builder = new Request.Builder()
                            .url(url + (url.contains("?") ? "&" : "?") + "t=" + System.currentTimeMillis());
                    addHeaders(builder, headers);
                    Response response = client.newCall(builder.build()).execute();
                    String body = response.body().string();
                    if (response.code() == 200) {
                        res = new JSONObject(body);
                    }
                } catch (IOException | JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                // A final copy is needed so the posted Runnable can read it.
                final JSONObject result = res;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onFirstResult(result);
                    }
                });
            }
        }).start();
    }

    /**
     * Order: gt3FirstResult fires before the dialog is built, and gt3DialogReady fires only after
     * it is shown.
     */
    private void onFirstResult(JSONObject res) {
        if (res == null || res.optInt("success") != 1 || res.optString("challenge").length() == 0
                || res.optString("code").length() == 0) {
            gtListener.gt3DialogOnError();
            return;
        }
        gtListener.gt3FirstResult(res);
        // Only gt and challenge are set. The other four fields stay null.
        GT3Bean bean = new GT3Bean(res.optString("gt"), res.optString("challenge"), null, null, null, null);
        showDialog(bean, res.optString("code"));
        gtListener.gt3DialogReady();
    }

    private void showDialog(final GT3Bean bean, String code) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(context);
        dialog.setTitle("安全验证");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 30, 40, 30);
        // texts from the dialog's own context take its theme's colour, readable on its dark background
        TextView tip = new TextView(dialog.getContext());
        tip.setText("请输入下方的验证码");
        layout.addView(tip);
        TextView codeView = new TextView(dialog.getContext());
        codeView.setText(code);
        codeView.setTextSize(28);
        codeView.setGravity(Gravity.CENTER);
        layout.addView(codeView);
        // A numeric keyboard suits the digit code. The input is not compared here; the server
        // decides.
        final EditText input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        layout.addView(input);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        Button submit = new Button(context);
        submit.setText("确定");
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(submit, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(buttons);
        dialog.setContentView(layout);
        // Fires for the back key or a touch outside only. dismiss() from the buttons does not
        // trigger it.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface d) {
                gtListener.gt3CloseDialog();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                gtListener.gt3CancelDialog();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before submitting. Because a challenge is usable once, a retry after
                // failure needs a new getGeetest call.
                dialog.dismiss();
                submit(bean, input.getText().toString().trim());
            }
        });
        dialog.show();
    }

    /**
     * The JSON goes to gt3GetDialogResult before gt3SecondResult is read, so the listener can copy
     * it into the form map. The answer "1234" gives the seccode "1234|jordan".
     */
    private void submit(GT3Bean bean, String answer) {
        JSONObject json = new JSONObject();
        try {
            json.put("geetest_challenge", bean.getChallenge());
            json.put("geetest_validate", answer);
            json.put("geetest_seccode", answer + "|jordan");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        gtListener.gt3GetDialogResult(json.toString());
        final String url = gt3GeetestUrl.getValidateURL();
        final Map<String, String> params = gtListener.gt3SecondResult();
        final Map<String, String> headers = gtListener.captchaHeaders();
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                boolean success = false;
                try {
                    FormBody.Builder form = new FormBody.Builder();
                    // A null map sends an empty form. Null keys or values are skipped.
                    if (params != null) {
                        for (Map.Entry<String, String> e : params.entrySet()) {
                            if (e.getKey() != null && e.getValue() != null) {
                                form.add(e.getKey(), e.getValue());
                            }
                        }
                    }
                    Request.Builder builder = new Request.Builder().url(url).post(form.build());
                    addHeaders(builder, headers);
                    Response response = client.newCall(builder.build()).execute();
                    body = response.body().string();
                    // A body that is not JSON throws and counts as failure. Success also needs
                    // status 200 and result.code "0000".
                    JSONObject result = new JSONObject(body).optJSONObject("result");
                    success = response.code() == 200 && result != null && "0000".equals(result.optString("code"));
                } catch (IOException | JSONException | IllegalArgumentException e) {
                    e.printStackTrace();
                }
                final boolean ok = success;
                final String text = body;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            // The body text is delivered before gt3DialogSuccess fires.
                            gtListener.gt3DialogSuccessResult(text);
                            gtListener.gt3DialogSuccess();
                        } else {
                            gtListener.gt3DialogOnError();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * header() replaces any earlier value with the same name. Null keys or values are skipped.
     */
    private static void addHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    builder.header(e.getKey(), e.getValue());
                }
            }
        }
    }

    /**
     * Every callback runs on the main thread. captchaHeaders runs on the caller of getGeetest and
     * on the main thread at submit.
     */
    public interface GT3Listener {
        void gt3CloseDialog();

        void gt3CancelDialog();

        void gt3DialogReady();

        void gt3FirstResult(JSONObject result);

        Map<String, String> gt3SecondResult();

        void gt3GetDialogResult(String result);

        void gt3DialogSuccess();

        void gt3DialogOnError();

        void gt3DialogSuccessResult(String result);

        Map<String, String> captchaHeaders();
    }
}
