package com.rentenia.zhshwallet.action.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowDetailActivity;
import com.rentenia.zhshwallet.action.personal.adapter.BorHistoryAdapter;
import com.rentenia.zhshwallet.action.personal.logic.PersonalLogic;
import com.rentenia.zhshwallet.action.personal.model.LoanListResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.view.SwipeRefreshView.OnLoadMoreListener;
import com.rentenia.zhshwallet.view.SwipeRefreshView.OnRefreshListener;
import com.rentenia.zhshwallet.view.SwipeRefreshView.SwipeToLoadLayout;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的借款
 */
public class BorHistoryActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.rv_bor_history)
    RecyclerView rvBorHistory;
    @Bind(R.id.rl_no_data)
    RelativeLayout noData;
    @Bind(R.id.tv_no_data_hint)
    TextView noDataHint;
    /**
     * Counts pages of 10 loans. The request offset is page * 10.
     */
    private int page = 0;
    private BorHistoryAdapter borHistoryAdapter;
    private List<LoanListResult.BodyBean.LoanBean> loanList = new ArrayList<>();
    private SwipeToLoadLayout stlRefresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_bor_history;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        stlRefresh = (SwipeToLoadLayout) findViewById(R.id.stl_refresh);
        headTitle.setText("我的借款");
        noDataHint.setText("暂时还没有借款记录！");
        initData();
        // The first load starts at offset 0, matching page 0.
        getLoanList(0);
    }

    /**
     * 获取借款记录，timeType为空表示不限时间
     */
    private void getLoanList(int start) {
        showLoadingDialog();
        // The page size "10" must match the multiplier in onLoadMore, or pages overlap or skip.
        // Example: page 2 requests offset 20 with size 10.
        PersonalLogic.getInstence().getLoanList(this, start + "", "10", "");
    }

    private void initData() {
        stlRefresh.setOnRefreshListener(this);
        stlRefresh.setOnLoadMoreListener(this);
        borHistoryAdapter = new BorHistoryAdapter(mContext, loanList, R.layout.bor_history_item);
        rvBorHistory.setLayoutManager(new LinearLayoutManager(mContext));
        rvBorHistory.setAdapter(borHistoryAdapter);
        borHistoryAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, BorrowDetailActivity.class);
                // position indexes loanList, the same list handed to the adapter, so the adapter
                // must keep showing this list.
                intent.putExtra("orderId", loanList.get(position).getOrderId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Refresh and load-more indicators are stopped for every response, not only for loan
        // lists.
        refreshCompet();
        dismissLoadingDialog();
        if (req.getApi() == ApiType.LOAN_LIST) {
            noData.setVisibility(View.GONE);
            LoanListResult result = (LoanListResult) req.getData();
            if (result.getBody() != null && result.getBody().getLoanList() != null && result.getBody().getLoanList().size() > 0) {
                // A first page replaces the list; later pages append to it.
                if (page == 0) loanList.clear();
                loanList.addAll(result.getBody().getLoanList());
                borHistoryAdapter.refreshData(loanList);
            } else {
                // An empty first page shows the no-data view. An empty later page only shows a
                // toast and keeps the loaded items.
                if (page == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else {
                    ToastUtil.show("没有更多数据了");
                }
            }
        }
    }

    @Override
    protected void onResponsedError(GoRequest req) {
        super.onResponsedError(req);
        refreshCompet();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // Example: the third load-more sets page to 3 and requests offset 30.
        page = page + 1;
        getLoanList(page * 10);
    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes onResponsed clear the list before adding the
        // fresh results.
        page = 0;
        getLoanList(0);
    }

    /**
     * Stops both indicators, so whichever gesture started the request is ended.
     */
    private void refreshCompet() {
        stlRefresh.setRefreshing(false);
        stlRefresh.setLoadingMore(false);
    }

    @OnClick({R.id.rl_back})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }
}
