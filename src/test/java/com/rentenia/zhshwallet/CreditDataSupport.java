package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** What the credit-material tests share: asking the server what it holds, pickers, dialogs and the camera. */
class CreditDataSupport {

    /** The state the server holds for a credit condition ("0" none, "3" done). */
    static String conditionState(String conditionId) throws Exception {
        org.json.JSONArray a = TestApp.gateway("MemGetCreditConditionInfo", "productGroupId", "").getJSONObject("body").getJSONArray("materials");
        for (int i = 0; i < a.length(); i++) {
            if (conditionId.equals(a.getJSONObject(i).getString("conditionId"))) {
                return a.getJSONObject(i).getString("state");
            }
        }
        // Null when the server lists no such condition.
        return null;
    }

    /** For photo uploads (compress, object storage, record), which take longer than 15 s on a loaded machine: up to 45 s. */
    static void awaitUpload(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Three rounds of TestApp.await; only the third failure is rethrown.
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

    /** Picks the given index in each level of the picker dialog now showing, then "确定". */
    static void pick(int... indexes) throws Exception {
        Dialog dialog = getLatestDialog();
        // ListViews in depth-first tree order; indexes[i] goes to the i-th list, so more indexes
        // than lists throws.
        List<View> lists = views(dialog.getWindow().getDecorView(), ListView.class, null);
        for (int i = 0; i < indexes.length; i++) {
            ListView list = (ListView) lists.get(i);
            // No row view is passed; the index is used for both position and id.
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

    /**
     * Pre-order: a parent comes before its children, so text() returns the outermost match.
     */
    static List<View> views(View root, Class<?> type, String text) {
        List<View> found = new ArrayList<>();
        // When text is given, type must be TextView or a subclass, or the cast fails.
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

    /** Answers the camera the activity opened last: writes a real JPEG where it asked and returns RESULT_OK. */
    static void takePicture(Activity activity) throws Exception {
        // The request code comes from the start made for a result; the started intent is then
        // checked to be the camera.
        org.robolectric.shadows.ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        if (camera == null || !MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.getAction())) {
            throw new AssertionError("camera not opened: " + camera);
        }
        // The picture goes to the path the camera intent named in EXTRA_OUTPUT, where the activity
        // reads it back.
        File file = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        BufferedImage image = new BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.ORANGE);
        g.fillRect(0, 0, 640, 480);
        g.setColor(Color.BLUE);
        g.fillOval(100, 100, 300, 200);
        g.dispose();
        ImageIO.write(image, "jpg", file);
        // No result data: the activity finds the photo at EXTRA_OUTPUT.
        shadowOf(activity).callOnActivityResult(forResult.requestCode, Activity.RESULT_OK, null);
    }
}
