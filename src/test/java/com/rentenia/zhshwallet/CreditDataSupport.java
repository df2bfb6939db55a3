package com.rentenia.zhshwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenia.zhshwallet.utils.ZhConfig;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowDialog;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** What the credit-material tests share: asking the server what it holds, pickers, rows, dialogs and the camera. */
class CreditDataSupport {

    private static final OkHttpClient client = new OkHttpClient();
    private static final java.util.Random random = new java.util.Random();

    /** A mobile of this group's range (1394000xxxx) not used before in this server's life, most likely. */
    static String newMobile() {
        return String.format("1394000%04d", random.nextInt(10000));
    }

    /** A valid resident ID number (checksum and birth date right), different each call. */
    static String idNumber() {
        String body = String.format("110101%04d%02d%02d%03d", 1970 + random.nextInt(30), 1 + random.nextInt(12),
                1 + random.nextInt(28), random.nextInt(1000));
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (body.charAt(i) - '0') * w[i];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    /** Calls the gateway as the logged-in member; returns the whole reply (result + body). */
    static JSONObject gateway(String tradecode, Object... params) throws Exception {
        JSONObject p = new JSONObject().put("tradecode", tradecode);
        for (int i = 0; i < params.length; i += 2) {
            p.put((String) params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url("https://m.app-host.example/webapi/gateway")
                .header("token", ZhConfig.getInstance().getUserInfo().getToken())
                .post(RequestBody.create(MediaType.parse("application/json"), p.toString())).build();
        try (Response response = client.newCall(request).execute()) {
            return new JSONObject(response.body().string());
        }
    }

    /** The state the server holds for a credit condition ("0" none, "3" done). */
    static String conditionState(String conditionId) throws Exception {
        org.json.JSONArray a = gateway("MemGetCreditConditionInfo", "productGroupId", "").getJSONObject("body").getJSONArray("materials");
        for (int i = 0; i < a.length(); i++) {
            if (conditionId.equals(a.getJSONObject(i).getString("conditionId"))) {
                return a.getJSONObject(i).getString("state");
            }
        }
        return null;
    }

    /** For photo uploads (compress, object storage, record), which take longer than 15 s on a loaded machine: up to 45 s. */
    static void awaitUpload(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; ; i++) {
            try {
                TestApp.await(condition);
                return;
            } catch (AssertionError e) {
                if (i == 2) {
                    throw e;
                }
            }
        }
    }

    static void click(View view) throws Exception {
        view.performClick();
        TestApp.await(() -> true);
    }

    static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Lays a list out and clicks its row. */
    static void clickRow(RecyclerView list, int position) throws Exception {
        click(layout(list).getChildAt(position));
    }

    static RecyclerView layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /** Picks the given index in each level of the picker dialog now showing, then "确定". */
    static void pick(int... indexes) throws Exception {
        Dialog dialog = latestDialog();
        List<View> lists = views(dialog.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < indexes.length; i++) {
            ListView list = (ListView) lists.get(i);
            list.performItemClick(null, indexes[i], indexes[i]);
        }
        click(text(dialog.getWindow().getDecorView(), "确定"));
    }

    static TextView text(View root, String text) {
        List<View> found = views(root, TextView.class, text);
        if (found.isEmpty()) {
            throw new AssertionError("no view shows " + text);
        }
        return (TextView) found.get(0);
    }

    static List<View> views(View root, Class<?> type, String text) {
        List<View> found = new ArrayList<>();
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            found.add(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(views(((ViewGroup) root).getChildAt(i), type, text));
            }
        }
        return found;
    }

    /**
     * The system's media scanner for the camera intent: with targetSdk below 30 the framework hands a file:// output to
     * MediaStore.scanFile before starting the camera; Robolectric has no media provider, so the file keeps its own Uri.
     */
    @org.robolectric.annotation.Implements(MediaStore.class)
    public static class MediaScanner {
        @org.robolectric.annotation.Implementation
        protected static Uri scanFile(android.content.ContentResolver resolver, File file) {
            return Uri.fromFile(file);
        }
    }

    /** Answers the camera the activity opened last: writes a real JPEG where it asked and returns RESULT_OK. */
    static void takePicture(Activity activity) throws Exception {
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        if (camera == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("camera not opened: " + camera);
        }
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 640, 480);
        g.setColor(Color.BLUE);
        g.fillOval(100, 100, 300, 200);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        shadowOf(activity).callOnActivityResult(forResult.requestCode, Activity.RESULT_OK, null);
    }
}
