package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.rentenia.zhshwallet.action.personal.activity.FeedbackActivity;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.base.MyApp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Native graphics so the app really decodes and scales photos; the stored size is checked below.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = TestApp.MediaScanner.class)
public class FeedbackTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    /** Two camera photos, sent while the device fingerprint has not come yet (no device id), both reach the server. */
    @Test
    public void feedbackWithTwoCameraPhotosReachesServer() throws Exception {
        LoginBeanResult.BodyBean user = TestApp.login(TestApp.newMobile("1395000"));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ev_feedback_content)).setText("还款页面打不开");
        RecyclerView photos = (RecyclerView) activity.findViewById(R.id.rv_img);
        // Each photo adds one row to the list; the extra row stays for adding, so n photos give n
        // + 1 rows.
        for (int n = 1; n <= 2; n++) {
            TestApp.clickRow(photos, n - 1);
            // In this dialog tv_not_borrow is the choice that opens the camera.
            click(getLatestDialog().findViewById(R.id.tv_not_borrow));
            Intent camera = shadowOf(activity).getNextStartedActivity();
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
            // A 2000×1500 shot is stored as 1280×960: scaled by 0.64, keeping the 4:3 ratio.
            BufferedImage shot = new BufferedImage(2000, 1500, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = shot.createGraphics();
            g.setColor(Color.ORANGE);
            g.fillRect(0, 0, 2000, 1500);
            g.dispose();
            ImageIO.write(shot, "jpg", new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
            shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
            assertEquals(n + 1, photos.getAdapter().getItemCount());
        }

        // No device id yet, as when the fingerprint has not been fetched.
        MyApp.deviceId = null;
        click(activity.findViewById(R.id.tv_submit));
        TestApp.await(activity::isFinishing);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        JSONArray held = feedbackHeldByServer(user.getMemberId());
        JSONObject feedback = held.getJSONObject(held.length() - 1);
        assertEquals("还款页面打不开", feedback.getString("content"));
        assertEquals(2, feedback.getJSONArray("images").length());
        String url = feedback.getJSONArray("images").getString(1);
        // Stored images are under "/0136/<memberId>/".
        assertTrue(url, url.contains("/0136/" + user.getMemberId() + "/"));
        try (Response image = TestApp.httpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            BufferedImage stored = ImageIO.read(image.body().byteStream());
            assertEquals(1280, stored.getWidth());
            assertEquals(960, stored.getHeight());
        }
    }

    @Test
    public void textOnlyFeedbackIsSentWithoutImages() throws Exception {
        LoginBeanResult.BodyBean user = TestApp.login(TestApp.newMobile("1395000"));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The photo folder can't be made (a link to storage that is gone): the camera is not opened
        Files.createSymbolicLink(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "相册名字").toPath(),
                new File("/removed-card/album").toPath());
        // Tapping the add row and choosing the camera must start nothing when the folder can't be
        // made.
        TestApp.clickRow((RecyclerView) activity.findViewById(R.id.rv_img), 0);
        click(getLatestDialog().findViewById(R.id.tv_not_borrow));
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity.findViewById(R.id.tv_submit));
        // Empty content is refused before any upload; the screen stays open.
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        ((EditText) activity.findViewById(R.id.ev_feedback_content)).setText("希望增加夜间模式");
        click(activity.findViewById(R.id.tv_submit));
        TestApp.await(activity::isFinishing);
        JSONArray held = feedbackHeldByServer(user.getMemberId());
        assertEquals("希望增加夜间模式", held.getJSONObject(held.length() - 1).getString("content"));
        assertEquals(0, held.getJSONObject(held.length() - 1).getJSONArray("images").length());
    }

    /** A picture that can't be read fails the upload; removed, the feedback is sent again with the other photo. */
    @Test
    public void resentAfterFailedUploadKeepsTheOtherPhoto() throws Exception {
        LoginBeanResult.BodyBean user = TestApp.login(TestApp.newMobile("1395000"));
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.ev_feedback_content)).setText("图片发不出去");
        RecyclerView photos = (RecyclerView) activity.findViewById(R.id.rv_img);
        // broken stays an empty file, which can't be read as an image.
        File good = File.createTempFile("good", ".jpg"), broken = File.createTempFile("broken", ".jpg");
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "jpg", good);
        for (File picture : new File[]{good, broken}) {
            // The last row is always the add row.
            TestApp.clickRow(photos, photos.getAdapter().getItemCount() - 1);
            // tv_show_detail picks from the gallery; the result carries the file URI as data.
            click(getLatestDialog().findViewById(R.id.tv_show_detail));
            shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
        click(activity.findViewById(R.id.tv_submit));
        TestApp.await(() -> "照片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        // Row 0 is the broken picture, added last; the resend then succeeds with the good one
        // alone.
        click(TestApp.layout(photos).getChildAt(0).findViewById(R.id.iv_clean));
        click(activity.findViewById(R.id.tv_submit));
        TestApp.await(activity::isFinishing);
        JSONArray held = feedbackHeldByServer(user.getMemberId());
        assertEquals(1, held.getJSONObject(held.length() - 1).getJSONArray("images").length());
    }

    /** The feedback the server holds for a member, newest last. */
    private static JSONArray feedbackHeldByServer(String memberId) throws Exception {
        // A JSON array of the member's feedback, newest last.
        return new JSONArray(TestApp.get("https://m.app-host.example/stub/feedback?memberId=" + memberId));
    }
}
