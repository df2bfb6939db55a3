package com.rentenia.zhshwallet.action.borrowing.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 手机号实名校验未通过
 */
public class RealNameFailActivity extends BaseAppCompatActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_real_name_fail;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
    }

    @Override
    protected void onResponsed(GoRequest req) {

    }

    /**
     * Back and confirm behave the same: both just close this screen.
     */
    @OnClick({R.id.rl_back, R.id.tv_confirm})
    @Instrumented
    protected void onClick(View view) {
        // Reports the click to the GrowingIO agent first, so the tap is recorded even though the
        // screen then closes.
        VdsAgent.onClick(this, view);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the binding made in OnActCreate.
        ButterKnife.unbind(this);
    }
}
