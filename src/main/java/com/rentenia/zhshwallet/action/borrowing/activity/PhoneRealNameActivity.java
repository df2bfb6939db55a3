/*
 * A screen that shows the user's phone number, name and ID card number, then runs a phone
 * real-name check and reports the outcome to the caller through a result code. On create it binds
 * views, starts an ID-info request and fills fields from ZhConfig. Server replies come back
 * through onResponsed, keyed by ApiType: GET_ID_INFO fills name and ID card, and MOBILE_CHECK sets
 * the result and closes the screen. Both the back area and the system back key ask for
 * confirmation before leaving.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetIdInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.MobileCheckResult;
import com.rentenia.zhshwallet.action.borrowing.model.RealNameBean;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

public class PhoneRealNameActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_phone_num)
    TextView phoneNum;
    @Bind(R.id.tv_name)
    TextView name;
    @Bind(R.id.tv_id_card)
    TextView idCard;

    @Override
    protected int getLayout() {
        return R.layout.activity_phone_real_name;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Binding must come first, because every later step writes into the bound text views.
        ButterKnife.bind(this);
        headTitle.setText("手机号实名");
        // The ID request starts before initView fills fields from cached config, so when its reply
        // is handled in onResponsed, it overwrites name and idCard with the server's values.
        getIdInfo();
        initView();
    }

    private void initView() {
        phoneNum.setText(ZhConfig.getInstance().getPhone());
        RealNameBean realNameBean = ZhConfig.getInstance().getRealNameBean();
        // With no cached RealNameBean, name and ID card stay blank until the GET_ID_INFO reply
        // arrives.
        if(realNameBean != null){
            name.setText(realNameBean.getName());
            idCard.setText(realNameBean.getId());
        }
    }

    /**
     * 获取姓名、身份证号码
     */

    private void getIdInfo() {
        showLoadingDialog();
        HomeLogic.getInstance().getIdInfo(PhoneRealNameActivity.this);
    }

    /**
     * 手机号实名验证
     */

    private void mobileCheck(){
        showLoadingDialog();
        HomeLogic.getInstance().mobileRealNameCheck(PhoneRealNameActivity.this);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // When the reply has no body, the dialog is dismissed but the screen stays open with no
        // result set.
        if(req.getApi() == ApiType.MOBILE_CHECK){
            dismissLoadingDialog();
            MobileCheckResult result = (MobileCheckResult) req.getData();
            if(result.getBody() != null){
               String isPass = result.getBody().getIsPassPhoneAuth();
                // Result code 20 means the check passed. Any other flag value, including null,
                // gives 10 and opens RealNameFailActivity before finishing.
                if("1".equals(isPass)){
                    setResult(20);
                }else {
                    setResult(10);
                    startAct(RealNameFailActivity.class);
                }
                finish();
            }
        }else if(req.getApi() == ApiType.GET_ID_INFO){
            dismissLoadingDialog();
            GetIdInfoResult result = (GetIdInfoResult) req.getData();
            if(result.getBody() != null){
                name.setText(result.getBody().getName());
                idCard.setText(result.getBody().getIdCard());
            }
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_validation})
    @Instrumented
    protected void onClick(View view) {
        // The GrowingIO VdsAgent call records the click before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                CommonUtils.confirmQuitDialog(this,"没有进行手机实名验证，你确定退出吗？");
                break;
            case R.id.tv_validation:
                mobileCheck();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key shows the same confirmation as the back area instead of closing
        // directly.
        CommonUtils.confirmQuitDialog(this,"没有进行手机实名验证，你确定退出吗？");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding runs after super.onDestroy and nulls the bound view fields.
        ButterKnife.unbind(this);
    }
}
