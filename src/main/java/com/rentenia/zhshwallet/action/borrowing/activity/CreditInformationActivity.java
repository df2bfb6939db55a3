package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.adapter.DataAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.CreditInfoResult;
import com.rentenia.zhshwallet.action.promote.activity.CreditAuthActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 授信资料列表：每项资料打开ZhConfig.getGoalActivity(key)对应的页面；
 * 从个人中心进入("from"="person")只查看修改资料，不提交授信申请
 */
public class CreditInformationActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.rv_data_list)
    RecyclerView rvDataList;
    @Bind(R.id.tv_submit)
    TextView submit;

    private DataAdapter dataAdapter;
    private List<CreditInfoResult.BodyBean.MaterialsBean> materialsList = new ArrayList<>();
    private String productGroupId;
    private String from;

    @Override
    protected int getLayout() {
        return R.layout.activity_credit_information;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("完善资料");
        productGroupId = getIntent().getStringExtra("productGroupId");
        if (productGroupId == null) {
            productGroupId = MyApp.produtctGroupId;
        }
        from = getIntent().getStringExtra("from");
        if ("person".equals(from)) {
            submit.setVisibility(View.GONE);
        }
        initAdapter();
    }

    private void initAdapter() {
        dataAdapter = new DataAdapter(mContext, materialsList, R.layout.credit_data_item);
        rvDataList.setLayoutManager(new LinearLayoutManager(mContext));
        rvDataList.setAdapter(dataAdapter);
        dataAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                CreditInfoResult.BodyBean.MaterialsBean material = materialsList.get(position);
                try {
                    Intent intent = new Intent(mContext, Class.forName(ZhConfig.getInstance().getGoalActivity(material.getKey())));
                    intent.putExtra("conditionId", material.getConditionId());
                    intent.putExtra("state", material.getState());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 资料页保存后返回这里，所以每次回到页面都重新查询资料状态
     */
    @Override
    protected void onResume() {
        super.onResume();
        getCreditConditionInfo();
    }

    private void getCreditConditionInfo() {
        showLoadingDialog();
        HomeLogic.getInstance().getCreditConditionInfo(this, productGroupId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.GET_CREDIT_CONDITION_INFO) {
            dismissLoadingDialog();
            CreditInfoResult result = (CreditInfoResult) req.getData();
            if (result.getBody() != null && result.getBody().getMaterials() != null) {
                materialsList = result.getBody().getMaterials();
                dataAdapter.refreshData(materialsList);
            }
        } else if (req.getApi() == ApiType.NEED_CREDIT) {
            dismissLoadingDialog();
            Intent intent = new Intent(mContext, CreditAuthActivity.class);
            intent.putExtra("head", "授信申请");
            intent.putExtra("content", "资料已提交，请耐心等待审核！");
            startActivity(intent);
            finish();
        }
    }

    /**
     * 资料状态"3"、"5"为已完成
     */
    private boolean isAllFinished() {
        for (CreditInfoResult.BodyBean.MaterialsBean material : materialsList) {
            if (!"3".equals(material.getState()) && !"5".equals(material.getState())) {
                return false;
            }
        }
        return materialsList.size() > 0;
    }

    @OnClick({R.id.rl_back, R.id.tv_submit})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_submit:
                if (!isAllFinished()) {
                    ToastUtil.show("请先完善全部资料");
                    break;
                }
                showLoadingDialog();
                HomeLogic.getInstance().needCredit(this, productGroupId);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
