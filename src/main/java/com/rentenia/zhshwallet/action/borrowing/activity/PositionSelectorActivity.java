/*
 * Lets the user pick a position from a tree fetched level by level. Each level is a fresh instance
 * of this activity, and the level's parentId arrives as an intent extra. Tapping a non-leaf row
 * starts a child instance for that row's id. Tapping a leaf returns it as the "selectBean" extra
 * with result code 15. Each parent level that receives code 15 in onActivityResult passes the same
 * bean upward and finishes, so the whole stack closes back to the original caller.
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
import com.rentenia.zhshwallet.action.borrowing.adapter.PositionSelectorAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetPositionResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;

import java.util.ArrayList;
import java.util.List;

public class PositionSelectorActivity extends BaseAppCompatActivity {

    @Bind(R.id.rv_job_selector)
    RecyclerView jobSelector;
    @Bind(R.id.tv_head_title)
    TextView headTitle;

    private String parentId;
    /**
     * This list backs the adapter and the click lookups; onResponsed replaces it with the server
     * list.
     */
    private List<GetPositionResult.BodyBean.PositionsBean> positionsList = new ArrayList<>();
    private PositionSelectorAdapter jobAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_job_selector;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("职位");
        // parentId is passed unchanged to getPosition, even when the extra is absent and it is
        // null.
        parentId = getIntent().getStringExtra("parentId");
        initAdapter();
        getPosition();
    }

    private void initAdapter() {
        // The adapter is created before the request starts, so the response can call refreshData
        // on it.
        jobAdapter = new PositionSelectorAdapter(mContext, positionsList, R.layout.job_selector_item);
        jobSelector.setLayoutManager(new LinearLayoutManager(mContext));
        jobSelector.setAdapter(jobAdapter);
        jobAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click index is read from positionsList, which after a reply is the same list
                // given to refreshData, so the row and the bean match.
                GetPositionResult.BodyBean.PositionsBean bean = positionsList.get(position);
                // Only "0" counts as a non-leaf. Any other value, including null, is treated as a
                // leaf and returned.
                if("0".equals(bean.getIsLeafNode())){
                    Intent intent = new Intent(mContext,PositionSelectorActivity.class);
                    intent.putExtra("parentId",bean.getPositionId());
                    // Request code 10 is not checked in onActivityResult; only the result code
                    // matters there.
                    startActivityForResult(intent, 10);
                }else {
                    Intent intent = new Intent();
                    intent.putExtra("selectBean", bean);
                    setResult(15, intent);
                    finish();
                }
            }
        });
    }

    /**
     * 获取职位
     */

    private void getPosition() {
        showLoadingDialog();
        HomeLogic.getInstance().getPosition(PositionSelectorActivity.this, parentId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if(req.getApi() == ApiType.GET_POSITION){
            dismissLoadingDialog();
            GetPositionResult result = (GetPositionResult) req.getData();
            if(result.getBody() != null){
                positionsList = result.getBody().getPositions();
                if(positionsList != null){
                    jobAdapter.refreshData(positionsList);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child closed with the back area finishes without setting a result, so resultCode is
        // not 15 and this level stays open for another pick. When it is 15, the child always
        // attached an intent, so data is non-null.
        if(resultCode == 15){
            GetPositionResult.BodyBean.PositionsBean bean = (GetPositionResult.BodyBean.PositionsBean) data.getSerializableExtra("selectBean");
            Intent intent = new Intent();
            intent.putExtra("selectBean", bean);
            setResult(15, intent);
            finish();
        }
    }

    @OnClick(R.id.rl_back)
    protected void onClick() {
        // Back closes only this level and returns no selection to the level below.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
