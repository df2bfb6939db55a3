/*
 * Lists the user's messages ten at a time, with pull-to-refresh and load-more. The refresh layout
 * calls onRefresh or onLoadMore, which set page and request the offset page*10. onResponsed then
 * stops both spinners and clears or appends to mesList depending on page before handing the list
 * to the adapter. When page 0 comes back empty it shows the empty state. page is the shared state
 * that ties each reply to the request that caused it.
 */
package com.rentenia.zhshwallet.action.personal.activity;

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
import com.rentenia.zhshwallet.action.personal.adapter.MessageAdapter;
import com.rentenia.zhshwallet.action.personal.logic.PersonalLogic;
import com.rentenia.zhshwallet.action.personal.model.MesListResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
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
 * 消息列表
 */

public class MessageActivity extends BaseAppCompatActivity implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.rv_message_list)
    RecyclerView rvMesList;
    @Bind(R.id.rl_no_data)
    RelativeLayout noData;
    @Bind(R.id.tv_no_data_hint)
    TextView noDataHint;
    /**
     * Zero-based index of the last requested page; the offset sent is page times the page size of
     * 10.
     */
    private int page = 0;
    private MessageAdapter mesAdapter;
    private List<MesListResult.BodyBean.MesBean> mesList = new ArrayList<>();
    private SwipeToLoadLayout stlRefresh;

    @Override
    protected int getLayout() {
        return R.layout.activity_message;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        stlRefresh = (SwipeToLoadLayout) findViewById(R.id.stl_refresh);
        headTitle.setText("消息中心");
        noDataHint.setText("暂时还没有消息通知！");
        initData();
        getMesList(0);

    }


    /**
     * start is the item offset, sent as text along with a fixed page size of "10"; e.g. page 2
     * asks for items from offset 20.
     */
    private void getMesList(int start) {
        showLoadingDialog();
        PersonalLogic.getInstence().getMessages(this, start + "", "10");
    }

    private void initData() {
        stlRefresh.setOnRefreshListener(this);
        stlRefresh.setOnLoadMoreListener(this);
        mesAdapter = new MessageAdapter(mContext, mesList, R.layout.message_list_item);
        rvMesList.setLayoutManager(new LinearLayoutManager(mContext));
        rvMesList.setAdapter(mesAdapter);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // The spinners and the loading dialog are stopped for every reply, not only the message
        // list one.
        refreshCompet();
        dismissLoadingDialog();
        if (req.getApi() == ApiType.Mes_LIST) {
            noData.setVisibility(View.GONE);
            MesListResult result = (MesListResult) req.getData();
            if (result.getBody() != null && result.getBody().getMessageList() != null && result.getBody().getMessageList().size() > 0) {
                // Page 0 replaces the list so a refresh does not keep stale messages; later pages
                // append to it.
                if (page == 0) mesList.clear();
                mesList.addAll(result.getBody().getMessageList());
                mesAdapter.refreshData(mesList);
            } else {
                if (page == 0) {
                    mesList.clear();
                    mesAdapter.refreshData(mesList);
                    noData.setVisibility(View.VISIBLE);
                } else {
                    // An empty later page only shows a toast. page stays incremented, so the next
                    // load-more asks for the following offset.
                    ToastUtil.show("没有更多数据了");
                }
            }


        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // Advances page before sending the request, so onResponsed sees the page this reply
        // belongs to.
        page = page + 1;
        getMesList(page * 10);
    }

    @Override
    public void onRefresh() {
        page = 0;
        getMesList(0);
    }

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

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the screen on resume when it was launched with a "finish" extra equal to
        // "finish".
        String close = getIntent().getStringExtra("finish");
        if ("finish".equals(close)) finish();
    }
}
