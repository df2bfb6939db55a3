package com.rentenia.zhshwallet;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.Gson;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the screens' tests share: a member logged in through the stand-in server, and waiting for replies. */
public class TestApp {

    private static final OkHttpClient client = new OkHttpClient();

    /** Passes the captcha, reads the SMS code from the outbox and logs the mobile in; the app then holds its token. */
    public static LoginBeanResult.BodyBean login(String mobile) throws Exception {
        JSONObject captcha = new JSONObject(get("https://m.app-host.example/servlet/register-slide?t=" + System.currentTimeMillis()));
        String code = captcha.getString("code");
        post(new Request.Builder().url("https://m.app-host.example/webapi/sendvercode").post(new FormBody.Builder()
                .add("mobile", mobile).add("scene", "103").add("gt_challenge", captcha.getString("challenge"))
                .add("gt_validate", code).add("gt_seccode", code + "|jordan").add("channel", "11").build()).build());
        JSONObject login = new JSONObject().put("tradecode", "MemLogin").put("mobile", mobile)
                .put("verCode", StubServerRule.smsCode(mobile, "103")).put("inviteCode", "");
        String reply = post(new Request.Builder().url("https://m.app-host.example/webapi/gateway")
                .post(RequestBody.create(MediaType.parse("application/json"), login.toString())).build());
        LoginBeanResult.BodyBean user = new Gson().fromJson(reply, LoginBeanResult.class).getBody();
        ZhConfig.getInstance().setUserInfo(user);
        return user;
    }

    public static void logout() {
        ZhConfig.getInstance().setUserInfo(null);
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads); fails after 15 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("condition not met in 15 s");
    }

    private static String get(String url) throws Exception {
        return post(new Request.Builder().url(url).build());
    }

    private static String post(Request request) throws Exception {
        try (Response response = client.newCall(request).execute()) {
            return response.body().string();
        }
    }
}
