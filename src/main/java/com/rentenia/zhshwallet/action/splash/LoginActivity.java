/*
 * Signs a user in with a phone number and a verification code that is sent only after a Geetest
 * captcha. Tapping get-code checks the phone and opens the captcha; the listener stores the
 * captcha's challenge, validate and seccode, supplies them with the phone for the send step and,
 * on success, starts a countdown on the get-code view and saves the phone. Tapping login checks
 * phone, code and agreement, then calls OtherLogic.login, whose reply arrives in onResponsed.
 */
package com.rentenia.zhshwallet.action.splash;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.example.sdk.GT3GeetestUrl;
import com.example.sdk.GT3GeetestUtils;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.action.splash.logic.OtherLogic;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.Constants;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.CountDownTimer;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseAppCompatActivity {


    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and cleared in onDestroy; they
     * are null outside that window.
     */
    @Bind(R.id.tv_get_code)
    TextView getCode;
    @Bind(R.id.et_mobile)
    EditText phoneNum;
    @Bind(R.id.et_vercode)
    EditText etVerCode;
    @Bind(R.id.cb_agreement)
    CheckBox agreement;

    /**
     * Set only in gt3GetDialogResult and read in gt3SecondResult; before a captcha result arrives
     * they are null.
     */
    private String gtSecCode;
    private String gtValidate;
    private String gtChallenge;
    private GT3GeetestUtils gt3GeetestUtils;
    /**
     * Created only after a code is sent successfully, so it stays null when the user logs in
     * without a send during this screen's lifetime.
     */
    private CountDownTimer<TextView> timer;

    @Override
    protected int getLayout () {
        return R.layout.activity_login;
    }

    @Override
    protected void OnActCreate (Bundle savedInstanceState) {
        // Binding must come before initView, which uses the bound fields and would hit nulls
        // otherwise.
        ButterKnife.bind(this);
        initCode();
        initView();
    }

    /**
     * Configures the captcha endpoints and creates the helper that initView attaches its listener
     * to; it runs first so gt3GeetestUtils is not null there.
     */
    private void initCode () {
        new GT3GeetestUrl().setCaptchaURL("https://m.app-host.example/servlet/register-slide");
        new GT3GeetestUrl().setValidateURL("https://m.app-host.example/webapi/sendvercode");
        gt3GeetestUtils = new GT3GeetestUtils(this);
    }

    /**
     * 页面初始化
     */
    private void initView () {
        // The agreement starts checked and the phone is prefilled with the number saved after the
        // last successful code send.
        agreement.setChecked(true);
        phoneNum.setText(ZhConfig.getInstance().getPhone());
        etVerCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged (Editable s) {
                // Six trimmed characters close the keyboard; login also rejects codes shorter than
                // six, so "12345" fails there.
                if (s.toString().trim().length() == 6) {
                    CommonUtils.hideSoftInput(mContext, etVerCode);
                }
            }
        });
        phoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged (CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged (CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged (Editable s) {
                // Eleven trimmed characters close the keyboard; the format itself is checked only
                // on click, by CommonUtils.isMobileNum.
                if (s.toString().trim().length() == 11) {
                    CommonUtils.hideSoftInput(mContext, phoneNum);
                }
            }
        });
        gt3GeetestUtils.setGtListener(new GT3GeetestUtils.GT3Listener() {
            @Override
            public void gt3CloseDialog () {
                // Closing and cancelling the captcha show the same failure toast and leave the
                // stored captcha values as they were.
                ToastUtil.show("验证未通过，请重试");
            }

            @Override
            public void gt3CancelDialog () {
                ToastUtil.show("验证未通过，请重试");
            }

            @Override
            public void gt3DialogReady () {
            }

            @Override
            public void gt3FirstResult (JSONObject jsonObject) {
            }

            @Override
            public Map<String, String> gt3SecondResult () {
                // Builds the parameters for the code-send step from the phone field and the values
                // saved by gt3GetDialogResult; channel comes from Constants.
                final Map<String, String> map = new HashMap<>();
                map.put("mobile", phoneNum.getText().toString().trim());
                map.put("scene", "103");
                map.put("gt_challenge", gtChallenge);
                map.put("gt_seccode", gtSecCode);
                map.put("gt_validate", gtValidate);
                map.put("channel", Constants.CHANNEL);
                return map;
            }

            @Override
            public void gt3GetDialogResult (String result) {
                JSONObject json;

                try {
                    json = new JSONObject(result);
                    // Values are assigned in order, so if a later key is missing the caught
                    // JSONException leaves the earlier fields already updated and the rest
                    // unchanged.
                    gtChallenge = (String) json.get("geetest_challenge");
                    gtValidate = (String) json.get("geetest_validate");
                    gtSecCode = (String) json.get("geetest_seccode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void gt3DialogSuccess () {
                ToastUtil.show("验证码发送成功");
                // The timer is kept in a field so a successful login can cancel it; the phone is
                // saved so the next visit prefills it.
                timer = new CountDownTimer<>(getCode);
                CommonUtils.hideSoftInput(getBaseContext(), phoneNum);
                ZhConfig.getInstance().savePhone(phoneNum.getText().toString().trim());
            }

            @Override
            public void gt3DialogOnError () {
                ToastUtil.show("验证码发送失败");
            }

            @Override
            public void gt3DialogSuccessResult (String result) {
            }

            @Override
            public Map<String, String> captchaHeaders () {
                return null;
            }
        });
    }

    /**
     * The trimmed code and phone are passed with an empty final argument; the result arrives later
     * in onResponsed or onResponsedError rather than as a return value.
     */
    private void login () {
        showLoadingDialog();
        OtherLogic.getInstence().login(this, etVerCode.getText().toString().trim(),
                phoneNum.getText().toString().trim(), "");
    }

    @Override
    protected void onResponsed (GoRequest req) {
        dismissLoadingDialog();
        if (req.getApi() == ApiType.LOGIN) {
            // The reply data is cast to LoginBeanResult, so this branch relies on the LOGIN call
            // returning that type.
            final LoginBeanResult.BodyBean bodyBean = ((LoginBeanResult) req.getData()).getBody();
            ZhConfig.getInstance().setUserInfo(bodyBean);
            // timer is null when no code was sent from this screen, hence the check.
            if (timer != null) {
                timer.cancel();
            }
            JPushInterface.setAlias(MyApp.getAppContext(), bodyBean.getMemberId(), null);
            finish();
        }
    }

    @Override
    protected void onResponsedError (GoRequest req) {
        super.onResponsedError(req);
        // A failed login is reported as a wrong code, and the code field is emptied so a new one
        // can be typed.
        if (req.getApi() == ApiType.LOGIN) {
            ToastUtil.show("验证码错误");
            etVerCode.setText("");
        }
    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        // Unbinding nulls the bound fields, so nothing after this line may touch them.
        ButterKnife.unbind(this);
        CommonUtils.fixFocusedViewLeak(getApplication());
    }

    @OnClick({R.id.tv_login, R.id.tv_protocol, R.id.tv_get_code, R.id.rl_back})
    @Instrumented
    protected void onClick (View view) {
        VdsAgent.onClick(this, view);
        final Intent intent;
        switch (view.getId()) {
            case R.id.tv_login:
                // Checks run in order and stop at the first failure with one toast: empty phone,
                // bad phone format, empty code, code under six characters, unchecked agreement;
                // login runs only when all pass.
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                    ToastUtil.show("手机号码不能为空~");
                    break;
                }
                if (!CommonUtils.isMobileNum(phoneNum.getText().toString().trim())) {
                    ToastUtil.show("请输入正确格式的手机号码~");
                    break;
                }
                if (TextUtils.isEmpty(etVerCode.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空~");
                    break;
                }
                if (etVerCode.getText().toString().trim().length() < 6) {
                    ToastUtil.show("请输入正确的验证码~");
                    break;
                }
                if (!agreement.isChecked()) {
                    ToastUtil.show("未同意用户服务协议~");
                    break;
                }
                login();
                break;
            case R.id.tv_protocol:
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", "https://m.app-host.example//m/member/registeragreement");
                intent.putExtra("from", "home");
                startActivity(intent);
                break;
            case R.id.rl_back:
                // Back here sends the whole task to the background instead of finishing, so going
                // back does not close the screen.
                this.moveTaskToBack(true);
                break;
            case R.id.tv_get_code:
                if (TextUtils.isEmpty(phoneNum.getText().toString().trim())) {
                    ToastUtil.show("手机号码不能为空");
                    break;
                }
                if (!CommonUtils.isMobileNum(phoneNum.getText().toString().trim())) {
                    ToastUtil.show("手机号码格式错误");
                    break;
                }
                // Only the phone checks gate the captcha; the code itself is sent after the
                // captcha succeeds, through the listener set in initView.
                gt3GeetestUtils.getGeetest();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        boolean isConsumed;
        // The hardware back key behaves like rl_back: the task moves to the background and the
        // event is consumed, while other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.moveTaskToBack(true);
            isConsumed = true;
        } else {
            isConsumed = super.onKeyDown(keyCode, event);
        }
        return isConsumed;
    }
}
