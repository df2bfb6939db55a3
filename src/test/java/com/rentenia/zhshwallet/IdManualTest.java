package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.rentenia.zhshwallet.action.borrowing.activity.IdManualActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.PersonDataNewActivity;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.rentenia.zhshwallet.view.dialog.LoadingDialog;
import com.rentenia.zhshwallet.view.photoView.PhotoView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.MediaScanner.class)
public class IdManualTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /**
     * A liveness passed with two misses fails the face compare, which the server records and answers with the manual
     * upload; the photo goes to object storage, is recorded and shown in the browser; deleting it there removes it on the
     * server and the screen.
     */
    @Test
    public void poorLivenessLeadsToManualPhotoUploadedShownAndDeleted() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        PersonDataNewActivity person = PersonDataTest.open();
        PersonDataTest.identify(person, "赵六", TestApp.validIdNumber());
        click(person.findViewById(R.id.tv_face_identify));
        // Two misses out of the liveness run.
        PersonDataTest.living(2);
        TestApp.await(() -> getLatestDialog() instanceof ConfirmDialog && getLatestDialog().isShowing());
        // The loading dialog must be gone once the compare reply has shown its dialog.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof LoadingDialog && d.isShowing()));
        assertEquals(View.VISIBLE, person.findViewById(R.id.iv_face_auth_failure).getVisibility());
        assertEquals("4", gateway("MemGetPersonData").getJSONObject("body").getString("faceAuthState"));
        // This button of the confirm dialog leads to the manual upload.
        click(getLatestDialog().findViewById(R.id.tv_one));
        Intent manual = shadowOf(person).getNextStartedActivity();
        assertEquals(IdManualActivity.class.getName(), manual.getComponent().getClassName());
        // Built from the captured intent so the upload screen gets the extras the person screen
        // sent.
        IdManualActivity activity = Robolectric.buildActivity(IdManualActivity.class, manual).setup().get();
        final ImageView photo = (ImageView) activity.findViewById(R.id.iv_id_image);
        TestApp.await(() -> true);
        // While this flag is set, the first tap only shows the sample, so a second tap is needed
        // to reach the camera.
        if (ZhConfig.getInstance().isFirstUploadId()) {
            click(photo); // the sample-photo dialog, shown once
        }
        click(photo);
        CreditDataSupport.takePicture(activity);
        // The upload is over once the photo takes taps again.
        CreditDataSupport.awaitUpload(photo::isClickable);
        String url = gateway("MemGetIdCardInfo").getJSONObject("body").getString("idCardImageUrl");
        // The recorded address must be a JPEG under the /0116/ folder, followed by two numeric
        // path segments.
        assertTrue(url, url.matches("http://wallet-img\\.oss-cn-hangzhou\\.aliyuncs\\.com/0116/\\d+/\\d+\\.jpg"));

        click(photo);
        // The first PhotoView in the browser dialog is the shown photo.
        PhotoView shown = (PhotoView) CreditDataSupport.views(getLatestDialog().getWindow().getDecorView(), PhotoView.class, null).get(0);
        CreditDataSupport.awaitUpload(() -> shown.getDrawable() != null);
        click(getLatestDialog().findViewById(R.id.save_img));
        click(getLatestDialog().findViewById(R.id.tv_show_detail));
        TestApp.await(() -> "照片删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // After the delete, the tile is back on its upload placeholder.
        assertEquals(R.drawable.pic_upload, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertEquals("", gateway("MemGetIdCardInfo").getJSONObject("body").getString("idCardImageUrl"));

        // Submitting with no photo is refused with a toast, and the screen stays open.
        click(activity.findViewById(R.id.button));
        assertEquals("请上传您的持证照片~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
