package com.rentenia.zhshwallet.action.splash;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.fragment.BillFragment;
import com.rentenia.zhshwallet.action.borrowing.fragment.HomeFragment;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetAppConfigResult;
import com.rentenia.zhshwallet.action.borrowing.model.PhoneInfoBean;
import com.rentenia.zhshwallet.action.earn.fragment.EarnNewFragment;
import com.rentenia.zhshwallet.action.personal.fragment.PersonalFragment;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 首页：借款、账单、赚钱、我的四个tab，用hide/show切换(各fragment在onHiddenChanged里刷新)。
 * 账单需要登录，未登录时在其上打开LoginActivity
 */
public class HomeActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_tab_borrow)
    TextView tabBorrow;
    @Bind(R.id.tv_tab_bill)
    TextView tabBill;
    @Bind(R.id.tv_tab_earn)
    TextView tabEarn;
    @Bind(R.id.tv_tab_personal)
    TextView tabPersonal;

    /**
     * All four fragments are created once and kept for the activity's lifetime. Switching tabs
     * only hides and shows them.
     */
    private HomeFragment homeFragment;
    private BillFragment billFragment;
    private EarnNewFragment earnNewFragment;
    private PersonalFragment personalFragment;
    private Fragment currentFragment;

    @Override
    protected int getLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        homeFragment = HomeFragment.newInstance();
        billFragment = BillFragment.newInstance();
        earnNewFragment = EarnNewFragment.newInstance();
        personalFragment = PersonalFragment.newInstance();
        // All four share one container and only homeFragment is left visible. currentFragment must
        // match that choice, or the first switch hides the wrong fragment.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_home_content, homeFragment)
                .add(R.id.fl_home_content, billFragment)
                .add(R.id.fl_home_content, earnNewFragment)
                .add(R.id.fl_home_content, personalFragment)
                .hide(billFragment)
                .hide(earnNewFragment)
                .hide(personalFragment)
                .commit();
        // Must name the fragment that the transaction above leaves visible.
        currentFragment = homeFragment;
        tabBorrow.setSelected(true);
        // 客服电话等配置，PersonalFragment、CreditAuthActivity、WebViewActivity从ZhConfig读取
        getAppConfig();
        checkLogin();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On return from LoginActivity while the bill tab is current, the visible hint is sent
        // again once a user exists.
        if (currentFragment == billFragment && ZhConfig.getInstance().getUserInfo() != null) {
            billFragment.setUserVisibleHint(true);
        }
    }

    private void getAppConfig() {
        HomeLogic.getInstance().getAppConfig(this);
    }

    /**
     * Login opens on top, and HomeActivity stays underneath it.
     */
    private void checkLogin() {
        if (ZhConfig.getInstance().getUserInfo() == null) {
            startAct(LoginActivity.class);
        }
    }

    /**
     * When the tab is already current, no transaction is made. Selection is still reset so that
     * exactly one tab is selected.
     */
    private void switchTab(Fragment fragment, TextView tab) {
        if (fragment != currentFragment) {
            getSupportFragmentManager().beginTransaction()
                    .hide(currentFragment)
                    .show(fragment)
                    .commit();
            currentFragment = fragment;
        }
        tabBorrow.setSelected(tab == tabBorrow);
        tabBill.setSelected(tab == tabBill);
        tabEarn.setSelected(tab == tabEarn);
        tabPersonal.setSelected(tab == tabPersonal);
    }

    @OnClick({R.id.tv_tab_borrow, R.id.tv_tab_bill, R.id.tv_tab_earn, R.id.tv_tab_personal})
    @Instrumented
    protected void onClick(View view) {
        // Reports the click to GrowingIO before it is handled.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tv_tab_borrow:
                switchTab(homeFragment, tabBorrow);
                break;
            case R.id.tv_tab_bill:
                // The bill tab is shown even when logged out. Login opens over it, and onResume
                // sends the visible hint once a user exists.
                switchTab(billFragment, tabBill);
                if (ZhConfig.getInstance().getUserInfo() == null) {
                    startAct(LoginActivity.class);
                } else {
                    billFragment.setUserVisibleHint(true);
                }
                break;
            case R.id.tv_tab_earn:
                switchTab(earnNewFragment, tabEarn);
                break;
            case R.id.tv_tab_personal:
                switchTab(personalFragment, tabPersonal);
                break;
        }
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Only the app config reply is handled here. Other replies are ignored.
        if (req.getApi() == ApiType.GET_APP_CONFIG) {
            GetAppConfigResult result = (GetAppConfigResult) req.getData();
            // Without a body, the stored phone info is left unchanged.
            if (result.getBody() != null) {
                PhoneInfoBean phoneInfoBean = new PhoneInfoBean();
                phoneInfoBean.setServicePhone(result.getBody().getServicePhone());
                phoneInfoBean.setServiceTimeSpan(result.getBody().getServiceTimeSpan());
                ZhConfig.getInstance().setPhoneInfo(phoneInfoBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
