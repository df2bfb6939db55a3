package com.rentenia.zhshwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.json.JSONObject;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * What the tests share: the stand-in server (its gateway, SMS codes, pages), a member logged in through it, new mobiles and
 * ID numbers, waiting for replies, clicks, and the media scanner the camera needs.
 */
public class TestApp {

    private static final String SERVER = "https://m.app-host.example";
    private static final Random random = new Random();
    private static OkHttpClient httpClient;

    /**
     * The tests' one HTTP client, made on first use inside a test: one made while a class loads may take the JDK's TLS,
     * which fails under Robolectric ("unhandled field class ECFieldF2m").
     */
    static synchronized OkHttpClient httpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        return httpClient;
    }

    /** Passes the captcha, reads the SMS code from the outbox and logs the mobile in; the app then holds its token. */
    public static LoginBeanResult.BodyBean login(String mobile) throws Exception {
        // Drops the token first, so the login request goes without one.
        logout();
        JSONObject reply = gateway("MemLogin", "mobile", mobile, "verCode", sendSmsCode(mobile, "103"), "inviteCode", "");
        LoginBeanResult.BodyBean user = new Gson().fromJson(reply.toString(), LoginBeanResult.class).getBody();
        ZhConfig.getInstance().setUserInfo(user);
        return user;
    }

    /** The member logs in on another phone: the token the app holds is no longer valid. */
    static void loginElsewhere() throws Exception {
        LoginBeanResult.BodyBean user = ZhConfig.getInstance().getUserInfo();
        login(user.getMobile());
        // login gave the server and the app a new token. Putting the old user back leaves the app
        // holding a token the server no longer accepts.
        ZhConfig.getInstance().setUserInfo(user);
    }

    public static void logout() {
        ZhConfig.getInstance().setUserInfo(null);
    }

    /** Passes the captcha and has the server send an SMS code for the scene ("103" login, "301" contract); returns the code. */
    static String sendSmsCode(String mobile, String scene) throws Exception {
        JSONObject captcha = new JSONObject(get(SERVER + "/servlet/register-slide?t=" + System.currentTimeMillis()));
        String code = captcha.getString("code");
        // The reply is not checked. If no code was sent, the outbox gives null, and that is what
        // this returns.
        execute(new Request.Builder().url(SERVER + "/webapi/sendvercode").post(new FormBody.Builder()
                .add("mobile", mobile).add("scene", scene).add("gt_challenge", captcha.getString("challenge"))
                .add("gt_validate", code).add("gt_seccode", code + "|jordan").add("channel", "11").build()).build());
        return StubServerRule.smsCode(mobile, scene);
    }

    /**
     * Calls the gateway as the logged-in member (without a token when none is); params are name, value pairs. Returns the
     * whole reply (result + body).
     */
    static JSONObject gateway(String tradecode, Object... params) throws Exception {
        JSONObject request = new JSONObject().put("tradecode", tradecode);
        // Pairs are read two at a time. An odd count throws ArrayIndexOutOfBoundsException; a name
        // that is not a String throws ClassCastException.
        for (int i = 0; i < params.length; i += 2) {
            request.put((String) params[i], params[i + 1]);
        }
        Request.Builder builder = new Request.Builder().url(SERVER + "/webapi/gateway")
                .post(RequestBody.create(MediaType.parse("application/json"), request.toString()));
        LoginBeanResult.BodyBean user = ZhConfig.getInstance().getUserInfo();
        if (user != null) {
            builder.header("token", user.getToken());
        }
        return new JSONObject(execute(builder.build()));
    }

    /** The body of the gateway's reply; fails unless its code is 0000. */
    static JSONObject gatewayBody(String tradecode, Object... params) throws Exception {
        JSONObject reply = gateway(tradecode, params);
        // A reply without a result or code throws JSONException inside resultCode, before this
        // check.
        if (!"0000".equals(resultCode(reply))) {
            throw new AssertionError(tradecode + ": " + reply.getJSONObject("result"));
        }
        return reply.getJSONObject("body");
    }

    static String resultCode(JSONObject reply) throws Exception {
        return reply.getJSONObject("result").getString("code");
    }

    static String get(String url) throws Exception {
        return get(url, Collections.<String, String>emptyMap());
    }

    /** The text of the page at the url, asked for with the headers (those with a value). */
    static String get(String url, Map<String, String> headers) throws Exception {
        Request.Builder builder = new Request.Builder().url(url);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            // Null values are skipped, so callers can pass optional headers as null.
            if (header.getValue() != null) {
                builder.header(header.getKey(), header.getValue());
            }
        }
        return execute(builder.build());
    }

    private static String execute(Request request) throws Exception {
        try (Response response = httpClient().newCall(request).execute()) {
            // The body is returned whatever the status, so an error page comes back as text.
            return response.body().string();
        }
    }

    /** A mobile of a test group's range (its 7-digit prefix, e.g. "1395000"), most likely new to the running server. */
    static String newMobile(String rangePrefix) {
        // Pads four random digits: "1395000" gives e.g. "13950000042". There are only 10,000
        // numbers per prefix, so repeats across runs are possible.
        return rangePrefix + String.format("%04d", random.nextInt(10000));
    }

    /** A valid resident ID number (checksum and birth date right), different each call. */
    static String validIdNumber() {
        // The 17 digits are region 110101, birth year 1970–1999, month 1–12, day 1–28 (valid in
        // every month), then a three-digit sequence.
        String body = String.format("110101%04d%02d%02d%03d", 1970 + random.nextInt(30), 1 + random.nextInt(12),
                1 + random.nextInt(28), random.nextInt(1000));
        // Each of the 17 digits is weighted, and the sum mod 11 picks the check character. E.g.
        // "11010119900101001" sums to 106, 106 % 11 = 7, and character 7 of the table is '5'.
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * weights[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Runs the main looper until the condition holds (replies arrive on background threads); fails after 15 s. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // The looper is idled before each check, so a reply already posted is seen on the first
        // pass. The condition runs on this thread.
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
        }
        throw new AssertionError("condition not met in 15 s");
    }

    /** Clicks the view and idles the main looper (where ButterKnife enables clicks again). */
    static void click(View view) throws Exception {
        view.performClick();
        // A condition that is already true idles the looper once and returns.
        await(() -> true);
    }

    /** Clicks the view and returns the activity that opened. */
    static Intent openedByClick(Activity activity, View view) throws Exception {
        click(view);
        // Takes the oldest intent off the activity's queue. An earlier start not yet taken would
        // be returned instead of this click's.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("nothing opened");
        }
        return next;
    }

    /** Lays a list out and clicks its row. */
    static void clickRow(RecyclerView list, int position) throws Exception {
        // position is an index among the laid-out child views. It matches the adapter position
        // only while the list is not scrolled and the row lies within 1920 px; past that,
        // getChildAt gives null.
        click(layout(list).getChildAt(position));
    }

    /** Lays a list out on a 1080 x 1920 screen, so its rows exist. */
    static RecyclerView layout(RecyclerView list) {
        // EXACTLY 1080 x 1920 gives the list a fixed size, so its layout manager creates the rows
        // that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * The system's media scanner for the camera intent (a test class names it in @Config(shadows)): with targetSdk below 30
     * the framework hands a file:// output to MediaStore.scanFile before starting the camera; Robolectric has no media
     * provider, so the file keeps its own Uri.
     */
    @Implements(MediaStore.class)
    public static class MediaScanner {
        @Implementation
        protected static Uri scanFile(android.content.ContentResolver resolver, File file) {
            return Uri.fromFile(file);
        }
    }
}
