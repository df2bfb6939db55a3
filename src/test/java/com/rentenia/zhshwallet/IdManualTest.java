package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.widget.ImageView;

import com.rentenia.zhshwallet.action.borrowing.activity.IdManualActivity;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestApp.MediaScanner.class)
public class IdManualTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /** The photo goes to object storage and is recorded; deleting it in the browser removes it on the server and the screen. */
    @Test
    public void photoIsUploadedRecordedAndDeleted() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        IdManualActivity activity = Robolectric.buildActivity(IdManualActivity.class).setup().get();
        final ImageView photo = (ImageView) activity.findViewById(R.id.iv_id_image);
        TestApp.await(() -> true);
        if (ZhConfig.getInstance().isFirstUploadId()) {
            click(photo); // the sample-photo dialog, shown once
        }
        click(photo);
        CreditDataSupport.takePicture(activity);
        CreditDataSupport.awaitUpload(photo::isClickable);
        String url = gateway("MemGetIdCardInfo").getJSONObject("body").getString("idCardImageUrl");
        assertTrue(url, url.matches("http://wallet-img\\.oss-cn-hangzhou\\.aliyuncs\\.com/0116/\\d+/\\d+\\.jpg"));

        click(photo);
        click(getLatestDialog().findViewById(R.id.save_img));
        click(getLatestDialog().findViewById(R.id.tv_show_detail));
        TestApp.await(() -> "照片删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.pic_upload, shadowOf(photo.getDrawable()).getCreatedFromResId());
        assertEquals("", gateway("MemGetIdCardInfo").getJSONObject("body").getString("idCardImageUrl"));

        click(activity.findViewById(R.id.button));
        assertEquals("请上传您的持证照片~", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
