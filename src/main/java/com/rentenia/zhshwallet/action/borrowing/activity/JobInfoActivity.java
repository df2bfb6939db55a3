package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.fragment.MerchantsFragment;
import com.rentenia.zhshwallet.action.borrowing.fragment.WorkingFragment;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetOccupationResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.view.dialog.MerchantsDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 工作信息：先选职业类型，再按是否商户填写工作单位(WorkingFragment)或商户资料(MerchantsFragment)。
 * memType "1" 工薪，"2" 商户
 */
public class JobInfoActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_chose_career)
    TextView choseCareer;

    private WorkingFragment workingFragment;
    private MerchantsFragment merchantsFragment;
    private String conditionId;
    private String state;
    private String careerId;
    private String memType = "1";

    @Override
    protected int getLayout() {
        return R.layout.activity_job_info;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("工作信息");
        conditionId = getIntent().getStringExtra("conditionId");
        state = getIntent().getStringExtra("state");
        initFragment();
        searchJobInfo();
    }

    /**
     * 两个表单都由本页保存("data"不是"only")，按memType显示其中一个
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putString("data", "job");
        bundle.putString("conditionId", conditionId);
        bundle.putString("state", state);
        workingFragment = WorkingFragment.newInstance();
        workingFragment.setArguments(bundle);
        merchantsFragment = MerchantsFragment.newInstance();
        merchantsFragment.setArguments(new Bundle(bundle));
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_job_content, workingFragment)
                .add(R.id.fl_job_content, merchantsFragment)
                .hide(merchantsFragment)
                .commit();
    }

    private void showForm(boolean isMerchant) {
        memType = isMerchant ? "2" : "1";
        getSupportFragmentManager().beginTransaction()
                .show(isMerchant ? merchantsFragment : workingFragment)
                .hide(isMerchant ? workingFragment : merchantsFragment)
                .commit();
    }

    private void searchJobInfo() {
        showLoadingDialog();
        HomeLogic.getInstance().searchJobInfo(this);
    }

    public boolean hasChoseCareer() {
        return !TextUtils.isEmpty(careerId);
    }

    /**
     * 由WorkingFragment(前6项)或MerchantsFragment(后3项)调用，其余参数为null
     */
    public void saveJobInfo(String jobValue, String incomeValue, String companyName, String companyAreaCode, String companyAddress,
                            String companyPhone, String industryId, String certificateNo, String storeAreaCode) {
        showLoadingDialog();
        HomeLogic.getInstance().saveJobInfo(this, careerId, jobValue, incomeValue, companyName, companyAreaCode, companyAddress,
                companyPhone, industryId, certificateNo, storeAreaCode, memType);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.SEARCH_JOB_INFO) {
            dismissLoadingDialog();
            SearchJobInfoResult result = (SearchJobInfoResult) req.getData();
            if (result.getBody() != null) {
                SearchJobInfoResult.BodyBean bodyBean = result.getBody();
                if (!TextUtils.isEmpty(bodyBean.getCareerId())) {
                    careerId = bodyBean.getCareerId();
                    choseCareer.setText(bodyBean.getCareerName());
                    choseCareer.setTextColor(getResources().getColor(R.color.text_main));
                }
                showForm("2".equals(bodyBean.getMemType()));
                workingFragment.setData(bodyBean);
                merchantsFragment.setData(bodyBean);
            }
        } else if (req.getApi() == ApiType.SAVE_JOB_INFO) {
            CommonUtils.modifyCreditData(this, conditionId, "3");
        } else if (req.getApi() == ApiType.MODIFY_CREDIT_DATA) {
            dismissLoadingDialog();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 职业选择返回10和"selectBean"，选定后再选择填写工薪或商户资料
        if (requestCode == 10 && resultCode == 10) {
            GetOccupationResult.BodyBean.CareerTypesBean selectBean = (GetOccupationResult.BodyBean.CareerTypesBean) data.getSerializableExtra("selectBean");
            careerId = selectBean.getCareerId();
            choseCareer.setText(selectBean.getCareerName());
            choseCareer.setTextColor(getResources().getColor(R.color.text_main));
            MerchantsDialog dialog = new MerchantsDialog(mContext);
            dialog.setOnConfirmListener(new MerchantsDialog.OnConfirmListener() {
                @Override
                public void onConfirm(boolean isMerchant) {
                    showForm(isMerchant);
                }
            });
            dialog.show();
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_chose_career})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_chose_career:
                // 状态"5"为只读
                if (!"5".equals(state)) {
                    startActivityForResult(new Intent(mContext, CareerSelectorActivity.class), 10);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
