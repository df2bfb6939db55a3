package com.rentenia.zhshwallet.action.bill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.activity.RefundRecordDetailActivity;
import com.rentenia.zhshwallet.action.bill.adapter.RecordListAdapter;
import com.rentenia.zhshwallet.action.borrowing.model.GetRecordListResult;
import com.rentenia.zhshwallet.action.promote.logic.PromoteLogic;
import com.rentenia.zhshwallet.base.BaseFragment;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.view.SwipeRefreshView.OnLoadMoreListener;
import com.rentenia.zhshwallet.view.SwipeRefreshView.OnRefreshListener;
import com.rentenia.zhshwallet.view.SwipeRefreshView.SwipeToLoadLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 还款记录：分页列表，orderId为空时查全部订单的记录
 */
public class RefundRecordsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rv_records_list)
    RecyclerView recordsList;
    @Bind(R.id.rl_no_data)
    RelativeLayout noData;
    @Bind(R.id.tv_no_data_hint)
    TextView noDataHint;
    private SwipeToLoadLayout stlRefresh;
    private List<GetRecordListResult.BodyBean.BillRecordsBean> recordList = new ArrayList<>();
    private RecordListAdapter recordListAdapter;
    /**
     * Zero-based index of 10-record pages. The start offset is page * 10, e.g. page 2 starts at
     * 20.
     */
    private int page = 0;

    /**
     * orderId may be null, which queries records for all orders.
     */
    public static RefundRecordsFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        RefundRecordsFragment refundRecordsFragment = new RefundRecordsFragment();
        refundRecordsFragment.setArguments(args);
        return refundRecordsFragment;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_refund_records, container, false);
    }

    /**
     * 获取还款记录
     */
    private void getRecords(int start) {
        showLoadingDialog();
        // The page size "10" must match the multiplier in onLoadMore, or offsets skip or repeat
        // records.
        PromoteLogic.getInstence().getRecords(this, "", getOrderIdArg(), start + "", "10");
    }

    private String getOrderIdArg() {
        Bundle args = getArguments();
        return args != null ? args.getString("orderId") : null;
    }

    @Override
    protected void createView() {
        // Binding must come first, because noDataHint and recordsList are used straight after.
        ButterKnife.bind(this, rootView);
        stlRefresh = (SwipeToLoadLayout) rootView.findViewById(R.id.stl_refresh);
        noDataHint.setText("暂无还款记录！");
        initData();
        getRecords(0);
    }

    private void initData() {
        stlRefresh.setOnRefreshListener(this);
        stlRefresh.setOnLoadMoreListener(this);
        recordListAdapter = new RecordListAdapter(mContext, recordList, R.layout.record_item);
        recordsList.setLayoutManager(new LinearLayoutManager(mContext));
        recordsList.setAdapter(recordListAdapter);
        recordListAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, RefundRecordDetailActivity.class);
                // position indexes recordList, the same list the adapter shows.
                intent.putExtra("billRecordId", recordList.get(position).getBillRecordId());
                startActivity(intent);
            }

        });
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Only the record-list reply is handled. The loading dialog and spinners are cleared only
        // for it.
        if (req.getApi() == ApiType.GET_RECORDS_LIST) {
            dismissLoadingDialog();
            refreshCompet();
            noData.setVisibility(View.GONE);
            GetRecordListResult result = (GetRecordListResult) req.getData();
            GetRecordListResult.BodyBean bean = result.getBody();
            if (bean != null && bean.getBillRecords() != null && bean.getBillRecords().size() > 0) {
                // Page 0 replaces the list; later pages append to it.
                if (page == 0) {
                    recordList.clear();
                }
                recordList.addAll(bean.getBillRecords());
                recordListAdapter.refreshData(recordList);
            } else {
                // An empty first page shows the no-data view. An empty later page only shows a
                // toast, and page is not stepped back.
                if (page == 0) {
                    recordList.clear();
                    recordListAdapter.refreshData(recordList);
                    noData.setVisibility(View.VISIBLE);
                } else {//没有更多数据了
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

    private void refreshCompet() {
        stlRefresh.setRefreshing(false);
        stlRefresh.setLoadingMore(false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so it follows the superclass teardown.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadMore() {
        // The third load more gives page 3 and start 30.
        page++;
        getRecords(page * 10);
    }

    @Override
    public void onRefresh() {
        // The list is replaced only when the page-0 reply arrives.
        page = 0;
        getRecords(0);
    }
}
