package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.CreditDataSupport.pick;
import static com.rentenia.zhshwallet.CreditDataSupport.text;
import static com.rentenia.zhshwallet.CreditDataSupport.views;
import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorritor.component.VedioComponent;
import com.rentenia.zhshwallet.action.borrowing.activity.PersonDataNewActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.PhoneRealNameActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * Covers PersonDataNewActivity's ID, phone and face checks and its form, each checked against what
 * the stub server stores.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonDataTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /** ID card, phone real-name and face checks, the pickers and the address are saved and the material becomes done. */
    @Test
    public void checksAndFormAreSavedAndMaterialIsDone() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        PersonDataNewActivity activity = open();
        String id = TestApp.validIdNumber();
        identify(activity, "李四", id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_id_identification).getVisibility());

        checkPhone(activity, id);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_phone_real_name).getVisibility());

        click(activity.findViewById(R.id.tv_face_identify));
        // Zero misses: only the actions the dialog asks for are pressed.
        living(0);
        TestApp.await(() -> activity.findViewById(R.id.iv_face_auth).getVisibility() == View.VISIBLE);
        assertEquals("人像比对成功", ShadowToast.getTextOfLatestToast());

        click(activity.findViewById(R.id.tv_chose_marriage));
        // Picker index 1 is what the server later reports as "已婚", and education index 3 as "本科".
        pick(1);
        click(activity.findViewById(R.id.tv_chose_education));
        pick(3);
        click(activity.findViewById(R.id.tv_chose_address));
        // Three indices, one per picker column. 0, 0, 2 gives the address shown in the assertion
        // below and the area code 110105 saved on the server.
        pick(0, 0, 2);
        assertEquals("北京市北京市朝阳区", ((TextView) activity.findViewById(R.id.tv_chose_address)).getText().toString());
        ((EditText) activity.findViewById(R.id.et_block)).setText("朝阳路1号");
        click(activity.findViewById(R.id.tv_submit));
        // Waiting for the screen to finish puts the server reads below after the save.
        TestApp.await(activity::isFinishing);

        JSONObject person = gateway("MemGetPersonData").getJSONObject("body");
        assertEquals("已婚", person.getString("marriageLabel"));
        assertEquals("本科", person.getString("educationLabel"));
        assertEquals("110105", person.getString("liveAreaCode"));
        assertEquals("3", person.getString("faceAuthState"));
        assertEquals(id, person.getString("idCard"));
        // The material of condition "1", the conditionId the screen was opened with, is in state
        // "3" afterwards.
        assertEquals("3", CreditDataSupport.conditionState("1"));
    }

    /** Logged in on another phone, the screen gets no data: its ID scan and pickers do nothing. */
    @Test
    public void tapsWithoutTheScreensDataDoNothing() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        // The session this test logged in with is no longer valid, so the screen's data request is
        // refused with the expired-login message.
        TestApp.loginElsewhere();
        PersonDataNewActivity activity = Robolectric.buildActivity(PersonDataNewActivity.class,
                new Intent().putExtra("conditionId", "1").putExtra("state", "0")).setup().get();
        TestApp.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // These taps rely on data the screen never received. The test only asserts that the screen
        // stays open and nothing throws.
        click(activity.findViewById(R.id.tv_chose_marriage));
        click(activity.findViewById(R.id.tv_chose_education));
        click(activity.findViewById(R.id.tv_id_identify));
        assertFalse(activity.isFinishing());
    }

    /** An ID number with a wrong check digit is refused in the card dialog: nothing is sent, the ID mark stays off. */
    @Test
    public void invalidIdNumberIsRefused() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        PersonDataNewActivity activity = open();
        String id = TestApp.validIdNumber();
        // Only the 18th, check character is changed, always to a different value: '0' becomes '1',
        // anything else becomes '0'.
        String wrong = id.substring(0, 17) + (id.charAt(17) == '0' ? '1' : '0');
        Dialog ocr = fillCard(activity, "王五", wrong);
        assertTrue(ocr.isShowing());
        assertFalse(views(ocr.getWindow().getDecorView(), TextView.class, "身份证号码无效，请重新输入").isEmpty());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_id_identification).getVisibility());
        // The server still holds an empty ID number, so nothing was sent.
        assertEquals("", gateway("MemGetPersonData").getJSONObject("body").getString("idCard"));
        click(activity.findViewById(R.id.tv_face_identify));
        assertEquals("请先进行身份证识别", ShadowToast.getTextOfLatestToast());
    }

    /** The vendor's video check is usable once its text is set. */
    @Test
    public void videoComponentWithTextIsUsable() {
        assertTrue(new VedioComponent().setVideoText("请读出 1234").useable());
    }

    /** Runs the phone real-name check the screen opens for the identity (ID number) just saved; its result goes back. */
    static PhoneRealNameActivity checkPhone(PersonDataNewActivity activity, String id) throws Exception {
        click(activity.findViewById(R.id.tv_phone_certification));
        // The click only records the intent. The phone screen is built from it by hand.
        Intent phoneIntent = shadowOf(activity).getNextStartedActivity();
        PhoneRealNameActivity phone = Robolectric.buildActivity(PhoneRealNameActivity.class, phoneIntent).setup().get();
        // The phone screen shows the ID number just saved once its data has loaded; clicking
        // earlier would validate nothing.
        TestApp.await(() -> id.equals(((TextView) phone.findViewById(R.id.tv_id_card)).getText().toString()));
        click(phone.findViewById(R.id.tv_validation));
        TestApp.await(phone::isFinishing);
        // Robolectric does not route the result back on its own. It is delivered here with the
        // phone screen's result code and no data intent.
        shadowOf(activity).receiveResult(phoneIntent, shadowOf(phone).getResultCode(), null);
        return phone;
    }

    static PersonDataNewActivity open() throws Exception {
        PersonDataNewActivity activity = Robolectric.buildActivity(PersonDataNewActivity.class,
                new Intent().putExtra("conditionId", "1").putExtra("state", "0")).setup().get();
        // setup() returns before the screen's data arrives. These fields are set only after it
        // has, and the taps in the tests need them.
        TestApp.await(() -> ReflectionHelpers.getField(activity, "mAuthBuilder") != null
                && ReflectionHelpers.getField(activity, "pvOptionsMarriages") != null
                && ReflectionHelpers.getField(activity, "pvOptionsEducations") != null);
        return activity;
    }

    private static Dialog fillCard(Activity activity, String name, String id) throws Exception {
        click(activity.findViewById(R.id.tv_id_identify));
        Dialog ocr = getLatestDialog();
        // The dialog's edit fields in view order: name, ID number, ethnicity, address. The indices
        // below depend on that order.
        List<View> fields = views(ocr.getWindow().getDecorView(), EditText.class, null);
        ((EditText) fields.get(0)).setText(name);
        ((EditText) fields.get(1)).setText(id);
        ((EditText) fields.get(2)).setText("汉");
        ((EditText) fields.get(3)).setText("北京市东城区某街1号");
        click(text(ocr.getWindow().getDecorView(), "确认"));
        return ocr;
    }

    static void identify(PersonDataNewActivity activity, String name, String id) throws Exception {
        fillCard(activity, name, id);
        // Unlike fillCard, which returns right after confirm so that a refusal can be checked,
        // this waits for the ID mark.
        TestApp.await(() -> activity.findViewById(R.id.iv_id_identification).getVisibility() == View.VISIBLE);
    }

    /** Does the actions the liveness dialog asks for, in order, first pressing a wrong one `misses` times. */
    static void living(int misses) throws Exception {
        View root = getLatestDialog().getWindow().getDecorView();
        String prompt = null;
        for (View v : views(root, TextView.class, null)) {
            String t = ((TextView) v).getText().toString();
            // If no text carries this prefix, prompt stays null and the split below throws
            // NullPointerException.
            if (t.startsWith("请依次完成：")) {
                prompt = t.substring("请依次完成：".length());
            }
        }
        // Actions are separated by " → ". All misses are spent before the first action, because
        // the inner loop counts misses down to zero.
        for (String action : prompt.split(" → ")) {
            for (; misses > 0; misses--) {
                // The wrong button is always whichever of the two was not asked for.
                click(text(root, "眨眼".equals(action) ? "张嘴" : "眨眼"));
            }
            click(text(root, action));
        }
    }
}
