/*
 * Dialog that signs a contract for an order using a six-character SMS code, which is requested
 * after a Geetest captcha check. Tapping the get-code button starts the Geetest flow. Its dialog
 * result stores the challenge, validate and seccode values, and gt3SecondResult sends them with
 * the user's mobile, scene and channel in the second-stage request. A successful send creates a
 * countdown on the get-code button. Tapping confirm checks the input, then signContract sends the
 * order id and code; on success it notifies the listener and closes. The countdown is cancelled on
 * close, after a successful signing and in onStop.
 */
package com.rentenia.zhshwallet.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.sdk.GT3GeetestUrl;
import com.example.sdk.GT3GeetestUtils;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.base.Constants;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.CountDownTimer;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CodeSimpleDialog extends Dialog implements
        View.OnClickListener {
    /**
     * Shared by the Geetest utilities, the loading dialog, keyboard hiding and the analytics call.
     */
    private Context context;
    private EditText et_input_code;
    private TextView tv_get_code;
    private TextView tv_confirm;
    private TextView tv_validation;
    /**
     * Created in initCode and given its listener in initView, so initCode must run first.
     */
    private GT3GeetestUtils gt3GeetestUtils;
    // 二次验证所需的三个参数
    private String gtChallenge;
    private String gtValidate;
    private String gtSecCode;
    private OnConfirmListener mListener;
    private LoadingDialog progressDialog;
    private ImageView close;
    /**
     * Stays null until a code has been sent successfully, hence the null check before every
     * cancel.
     */
    private CountDownTimer<TextView> timer;
    /**
     * Caller-supplied time in Date milliseconds; signContract reports the seconds elapsed since
     * this time.
     */
    private long startTime;
    /**
     * Sent with the entered code when signing.
     */
    private String orderId;

    public CodeSimpleDialog(Context context, String orderId,long startTime) {

        super(context, R.style.Theme_Light_FullScreenDialogAct);
        this.startTime = startTime;
        setContentView(R.layout.dialog_code_simple);
        this.context = context;
        this.orderId = orderId;
        // initCode must come before initView, because initView calls setGtListener on the
        // GT3GeetestUtils object that initCode creates.
        initCode();
        initView();
    }


    /**
     * 验证码
     */
    private void initCode() {
        new GT3GeetestUrl().setCaptchaURL("https://m.lender.example/servlet/register-slide");
        new GT3GeetestUrl().setValidateURL("https://m.lender.example/webapi/sendvercode");
        // Both endpoints are configured before the utilities object is built from the context.
        gt3GeetestUtils = new GT3GeetestUtils(context);

    }

    /**
     * Shows a loader, then asks HomeLogic to sign orderId with the trimmed input. On success it
     * hides the loader, notifies the listener, dismisses this dialog and cancels any countdown. On
     * failure it shows the server message and reveals the validation hint so the user can retry.
     * Either way it records the elapsed time.
     */
    private void signContract() {
        showLoadingDialog("");
        HomeLogic.getInstance().signContract(new ApiCallBack() {
            @Override
            public void onApiCallBack(GoRequest req) {
                if (req.isSuccess()) {
                    dismissLoadingDialog();
                    ToastUtil.show("合同签订成功");
                    mListener.onConfirm();
                    dismiss();
                    if (timer != null) {
                        timer.cancel();
                    }
                } else {
                    dismissLoadingDialog();
                    ToastUtil.show(req.getData().getResult().getMessage());
                    tv_validation.setVisibility(View.VISIBLE);
                }
                long endTime = new Date().getTime();
                // The cast applies to the millisecond difference, and integer division then drops
                // the remainder: 95500 ms becomes 95 seconds.
                MobclickAgent.onEventValue(context, "time_sign_contract", null, (int) (endTime - startTime) / 1000);
            }
        }, orderId, et_input_code.getText().toString().trim());
    }

    /**
     * Dismisses any loader that is still showing before creating a new one, so at most one is on
     * screen at a time.
     */
    public void showLoadingDialog(String msg) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = new LoadingDialog(context, msg, R.drawable.loading);
        progressDialog.setMessage(msg);
        progressDialog.setCanceledOnTouchOutside(false);
        // The back key can cancel the loader; touches outside it cannot.
        progressDialog.setCancelable(true);
        // Showing on a window whose token is no longer valid throws BadTokenException; it is
        // printed instead of crashing the caller.
        try {
            progressDialog.show();

        } catch (WindowManager.BadTokenException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the frame animation, dismisses the loader and clears the reference. Any exception is
     * printed and swallowed, so calling this when nothing is showing does nothing.
     */
    public void dismissLoadingDialog() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.stopAnim();
                progressDialog.dismiss();
                progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initView() {
        et_input_code = (EditText) findViewById(R.id.et_input_code);
        tv_get_code = (TextView) findViewById(R.id.tv_get_code);
        tv_validation = (TextView) findViewById(R.id.tv_validation);
        tv_confirm = (TextView) findViewById(R.id.tv_confirm);
        close = (ImageView) findViewById(R.id.tv_close);
        // The failure hint stays hidden until a signing attempt fails.
        tv_validation.setVisibility(View.GONE);
        tv_get_code.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        close.setOnClickListener(this);
        tv_get_code.setOnClickListener(this);
        et_input_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Hides the keyboard when the trimmed text reaches exactly six characters, for
                // example on typing the sixth digit. A seventh character does not trigger it
                // again.
                if (s.toString().trim().length() == 6) {
                    CommonUtils.hideSoftInput(context, et_input_code);
                }
            }
        });
        gt3GeetestUtils.setGtListener(new GT3GeetestUtils.GT3Listener() {

            @Override
            public void gt3CloseDialog() {
                ToastUtil.show("验证未通过，请重试");
            }

            @Override
            public void gt3CancelDialog() {
                ToastUtil.show("验证未通过，请重试");
            }


            @Override
            public void gt3GetDialogResult(String result) {
                JSONObject res_json = null;
                try {
                    // A missing key or a non-JSON result throws JSONException, which is only
                    // printed. Fields assigned before the failing key keep their new values, and
                    // the rest keep their earlier ones.
                    res_json = new JSONObject(result);
                    gtChallenge = (String) res_json.get("geetest_challenge");
                    gtValidate = (String) res_json.get("geetest_validate");
                    gtSecCode = (String) res_json.get("geetest_seccode");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void gt3DialogSuccessResult(String result) {

            }

            @Override
            public void gt3DialogSuccess() {
                ToastUtil.show("验证码发送成功");
                // A new countdown object is bound to the get-code button on every successful send.
                timer = new CountDownTimer(tv_get_code);
                CommonUtils.hideSoftInput(context, et_input_code);
            }

            @Override
            public void gt3DialogReady() {

            }

            @Override
            public void gt3DialogOnError() {
                ToastUtil.show("验证码发送失败");


            }

            @Override
            public void gt3FirstResult(JSONObject res) {

            }

            @Override
            public Map<String, String> gt3SecondResult() {
                // Combines the three values captured in gt3GetDialogResult with the logged-in
                // user's mobile, a fixed scene value and the app channel.
                Map<String, String> map = new HashMap<String, String>();
                map.put("mobile", ZhConfig.getInstance().getUserInfo().getMobile());
                map.put("scene", "301");
                map.put("gt_challenge", gtChallenge);
                map.put("gt_seccode", gtSecCode);
                map.put("gt_validate", gtValidate);
                map.put("channel", Constants.CHANNEL);
                return map;
            }

            @Override
            public Map<String, String> captchaHeaders() {
                return null;
            }
        });
    }

    public void setClickListener(OnConfirmListener mListener) {

        this.mListener = mListener;
    }


    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.tv_confirm:
                // Clears the hint from any earlier failure before a new attempt.
                tv_validation.setVisibility(View.GONE);
                // Empty input and input shorter than six characters are rejected with a toast.
                // Longer input is not blocked here: a seven-character code still reaches
                // signContract.
                if (TextUtils.isEmpty(et_input_code.getText().toString().trim())) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                if (et_input_code.getText().toString().trim().length() < 6) {
                    ToastUtil.show("验证码的长度为6位");
                    return;
                }
                signContract();
                break;
            case R.id.tv_get_code:
                // The code itself is requested only once the listener callbacks above have run.
                gt3GeetestUtils.getGeetest();
                break;
            case R.id.tv_close:
                this.dismiss();
                if (timer != null) {
                    timer.cancel();
                }
                break;
            default:
                break;
        }

    }

    /**
     * However the dialog is dismissed (close icon, back key), the countdown stops with it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * Called only after a successful signing, just before this dialog dismisses itself.
     */
    public interface OnConfirmListener {
        void onConfirm();
    }
}
