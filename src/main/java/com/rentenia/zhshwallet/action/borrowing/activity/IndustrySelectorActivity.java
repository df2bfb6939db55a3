/*
 * Lets the user pick an industry from a tree, one level per screen. Each screen loads the children
 * of the parentId it was started with. Tapping a non-leaf opens another instance for that item's
 * children, while tapping a leaf returns it with result code 5. Every screen that gets code 5 from
 * a child forwards the same selectBean and finishes, so the whole stack closes back to the first
 * caller.
 */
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
import com.rentenia.zhshwallet.action.borrowing.adapter.IndustrySelectorAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetIndustryResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 所属行业 选择界面
 */
public class IndustrySelectorActivity extends BaseAppCompatActivity {

    @Bind(R.id.rv_job_selector)
    RecyclerView jobSelector;
    @Bind(R.id.tv_head_title)
    TextView headTitle;

    private IndustrySelectorAdapter jobAdapter;
    /**
     * Starts empty for the adapter and is replaced by the server list; the click handler reads
     * this field, so positions match the list last passed to refreshData.
     */
    private List<GetIndustryResult.BodyBean.IndustriesBean> industriesList = new ArrayList<>();
    private String parentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_job_selector;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("行业");
        // Null when the caller passes no extra; it is sent unchanged with the industry request.
        parentId = getIntent().getStringExtra("parentId");
        initAdapter();
        getIndustryInfo();
    }

    /**
     * 初始化列表适配器并设置 行业列表点击事件，
     * 点击后，判断是否是叶子节点，为0时，进入下个层级
     * 不为0 则将数据传回上页
     */
    private void initAdapter() {
        jobAdapter = new IndustrySelectorAdapter(mContext, industriesList, R.layout.job_selector_item);
        jobSelector.setLayoutManager(new LinearLayoutManager(mContext));
        jobSelector.setAdapter(jobAdapter);

        jobAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GetIndustryResult.BodyBean.IndustriesBean industryBean = industriesList.get(position);
                // isLeafNode "0" means the item has children; any other value, null included, is
                // treated as a leaf and returned.
                if ("0".equals(industryBean.getIsLeafNode())) {
                    Intent intent = new Intent(mContext, IndustrySelectorActivity.class);
                    intent.putExtra("parentId", industryBean.getIndustryId());
                    // Request code 10 is not checked in onActivityResult; only the result code
                    // decides what happens.
                    startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectBean", industryBean);
                    setResult(5, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取 行业信息
     */
    private void getIndustryInfo() {
        showLoadingDialog();
        HomeLogic.getInstance().getIndustryInfo(this, parentId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.GET_INDUSTRY) {
            dismissLoadingDialog();
            GetIndustryResult result = (GetIndustryResult) req.getData();
            if (result.getBody() != null) {
                industriesList = result.getBody().getIndustries();
                // A null list keeps the entries already on screen.
                if (industriesList != null) jobAdapter.refreshData(industriesList);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Backing out of a child finishes it without code 5, so this screen stays open for another
        // choice.
        if (resultCode == 5) {
            GetIndustryResult.BodyBean.IndustriesBean selectBean = (GetIndustryResult.BodyBean.IndustriesBean) data.getSerializableExtra("selectBean");
            Intent intent = new Intent();
            intent.putExtra("selectBean", selectBean);
            setResult(5, intent);
            finish();
        }
    }

    @OnClick(R.id.rl_back)
    protected void onClick() {
        // Finishes without setting a result, so the screen below stays open.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

}
