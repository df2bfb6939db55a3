package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.example.sdk.GT3AroundMsg;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.LongFunction;

/** Login by mobile, captcha and SMS code through LoginActivity and the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void captchaSmsCodeAndLogin() throws Exception {
        // Each test uses its own mobile, so codes sent to one never show up in another.
        String mobile = "13910000010";
        LoginActivity login = openLogin(mobile);
        answerCaptcha(login, null);
        TestApp.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // The code the stub server recorded for this mobile.
        click(login, R.id.et_vercode, StubServerRule.smsCode(mobile, "103"), R.id.tv_login);
        TestApp.await(login::isFinishing);
        assertEquals(mobile, ZhConfig.getInstance().getUserInfo().getMobile());
        assertFalse(ZhConfig.getInstance().getUserInfo().getToken().isEmpty());
    }

    @Test
    public void wrongCaptchaAnswerSendsNoSms() throws Exception {
        String mobile = "13910000011";
        LoginActivity login = openLogin(mobile);
        // Five digits, while the shown code is four, so it can never match.
        answerCaptcha(login, "00000");
        TestApp.await(() -> "验证码发送失败".equals(ShadowToast.getTextOfLatestToast()));
        // A refused captcha leaves no code on record for the mobile.
        assertNull(StubServerRule.smsCode(mobile));
    }

    @Test
    public void wrongSmsCodeIsRefusedAndCleared() throws Exception {
        LoginActivity login = openLogin("13910000012");
        // No captcha and no code sent, so any code is wrong.
        click(login, R.id.et_vercode, "000000", R.id.tv_login);
        final EditText code = (EditText) login.findViewById(R.id.et_vercode);
        // The cleared field is the sign that the reply has been handled.
        TestApp.await(() -> code.getText().length() == 0);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(ZhConfig.getInstance().getUserInfo());
    }

    /** The captcha's gyroscope steps: exact a day after boot, and a new run does not span the idle gap. */
    @Test
    public void gyroStepsKeepTheirTimeAcrossRuns() {
        Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(gyroscope);
        LongFunction<SensorEvent> at = t -> SensorEventBuilder.newBuilder().setSensor(gyroscope).setValues(new float[]{0, 0, 0.5f}).setTimestamp(t).build();
        GT3AroundMsg gyro = new GT3AroundMsg(RuntimeEnvironment.getApplication());
        // Timestamps are in nanoseconds: 90,000,000,000,000 ns is 90,000 s, or 25 hours.
        long day = 90_000_000_000_000L;
        gyro.startSensor();
        gyro.onSensorChanged(at.apply(day));
        // 20,000,000 ns after the first event, that is 20 ms, the last figure of the expected
        // step.
        gyro.onSensorChanged(at.apply(day + 20_000_000L));
        assertEquals("[[0, 0, 1, 20]]", gyro.gt3SendSenMsg());
        gyro.endSensor();
        gyro.startSensor();
        // Sixty seconds later, in a new run, so the step starts over at zero instead of covering
        // the gap.
        gyro.onSensorChanged(at.apply(day + 60_000_000_000L));
        assertEquals("[[0, 0, 0, 0]]", gyro.gt3SendSenMsg());
        gyro.endSensor();
    }

    private static LoginActivity openLogin(String mobile) {
        TestApp.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
        return login;
    }

    /** Taps get-code, waits for the captcha dialog and submits the code it shows, or the given wrong answer. */
    private static void answerCaptcha(LoginActivity login, String answer) throws Exception {
        // Kept so the wait below needs a new dialog, not one left over from before.
        final Dialog before = ShadowDialog.getLatestDialog();
        login.findViewById(R.id.tv_get_code).performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        List<View> views = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        TextView shown = null;
        EditText input = null;
        Button submit = null;
        for (View v : views) {
            if (v instanceof EditText) {
                input = (EditText) v;
            } else if (v instanceof Button) {
                // Only the 确定 button is kept; any other button leaves submit as it was.
                submit = "确定".contentEquals(((Button) v).getText()) ? (Button) v : submit;
            } else if (v instanceof TextView && ((TextView) v).getText().toString().matches("\\d{4}")) {
                shown = (TextView) v;
            }
        }
        input.setText(answer == null ? shown.getText() : answer);
        submit.performClick();
    }

    private static void click(LoginActivity login, int field, String text, int button) throws Exception {
        ((EditText) login.findViewById(field)).setText(text);
        login.findViewById(button).performClick();
        TestApp.await(() -> true);
    }

    /**
     * Depth first, parent before children.
     */
    private static void collect(View view, List<View> out) {
        out.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
