package com.rentenia.zhshwallet.action.borrowing.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.fragment.WorkingFragment;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 职业信息：WorkingFragment以"only"方式自己查询、保存，保存后修改授信资料状态(MODIFY_CREDIT_DATA)回到这里
 */
public class CareerInfoActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_credit_form;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText(getTitleText());
        Bundle bundle = new Bundle();
        bundle.putString("data", "only");
        bundle.putString("conditionId", getIntent().getStringExtra("conditionId"));
        bundle.putString("state", getIntent().getStringExtra("state"));
        Fragment fragment = createFragment();
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_form_content, fragment).commit();
    }

    protected String getTitleText() {
        return "职业信息";
    }

    protected Fragment createFragment() {
        return WorkingFragment.newInstance();
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.MODIFY_CREDIT_DATA) {
            dismissLoadingDialog();
            finish();
        }
    }

    @OnClick(R.id.rl_back)
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
