/*
 * Shows a paged, swipe-to-refresh list of bills, optionally narrowed to one order passed in the
 * "orderId" argument. createView binds the views, wires the refresh and load-more listeners and
 * the adapter, then requests the first page. Refresh resets page to 0 and load-more increments it;
 * each request asks for 10 rows starting at page*10. onResponsed replaces the rows on page 0 or
 * appends them on later pages, and on an empty page shows the no-data view or a toast. Tapping a
 * row opens the bill detail screen with that row's bill id.
 */
package com.rentenia.zhshwallet.action.bill.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.activity.BillDetailNewActivity;
import com.rentenia.zhshwallet.action.bill.adapter.AllBillListAdapter;
import com.rentenia.zhshwallet.action.borrowing.model.GetBillListResult;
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

import org.json.JSONArray;

public class AllBillsFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @Bind(R.id.rv_bills_list)
    RecyclerView billsList;
    @Bind(R.id.rl_no_data)
    RelativeLayout noData;
    @Bind(R.id.tv_no_data_hint)
    TextView noDataHint;
    private SwipeToLoadLayout stlRefresh;
    /**
     * Shared with the adapter: the adapter is built on this same list, and refreshData is called
     * with it after every change.
     */
    private List<GetBillListResult.BodyBean.BillsBean> billList = new ArrayList<>();
    private AllBillListAdapter billListAdapter;
    /**
     * Zero-based page index; the request offset is page*10, so page 2 asks for rows from offset
     * 20.
     */
    private int page = 0;


    public static AllBillsFragment newInstance() {
        return new AllBillsFragment();
    }

    /**
     * Every request reads the id back through getOrderIdArg, so refresh and load-more keep the
     * same filter.
     */
    public static AllBillsFragment newInstance(String orderId) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        AllBillsFragment allBillsFragment = new AllBillsFragment();
        allBillsFragment.setArguments(args);
        return allBillsFragment;
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.all_bills_layout, container, false);
    }

    /**
     * 获取当前待还账单信息
     *
     */
    public void getBillList(int startId, String orderId) {
        showLoadingDialog();
        // With no order id, billStates stays null and no state filter is passed; with one, the
        // states "1" and "3" are passed.
        JSONArray billStates = null;
        if (!TextUtils.isEmpty(orderId)) {
            billStates = new JSONArray();
            billStates.put("1");
            billStates.put("3");
        }
        // The page size is fixed at "10", matching the page*10 offset used in onLoadMore.
        PromoteLogic.getInstence().getBillList(this, "", billStates, orderId, startId + "", "10");
    }

    // 无参数创建时没有arguments
    private String getOrderIdArg() {
        Bundle args = getArguments();
        return args != null ? args.getString("orderId") : null;
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this, rootView);
        stlRefresh = (SwipeToLoadLayout) rootView.findViewById(R.id.stl_refresh);
        noDataHint.setText("暂无账单信息！");
        // initData must run before the request because onResponsed uses billListAdapter,
        // stlRefresh and the bound views.
        initData();
        getBillList(0, getOrderIdArg());
    }

    private void initData() {
        stlRefresh.setOnRefreshListener(this);
        stlRefresh.setOnLoadMoreListener(this);
        billListAdapter = new AllBillListAdapter(mContext, billList, R.layout.all_bill_item);
        billsList.setLayoutManager(new LinearLayoutManager(mContext));
        billsList.setAdapter(billListAdapter);
        billListAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(mContext, BillDetailNewActivity.class);
                // position indexes billList directly, so this relies on the adapter showing that
                // same list in the same order.
                intent.putExtra("billId", billList.get(position).getBillId());
                startActivity(intent);
            }

        });
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // Only GET_BILL_LIST replies are handled; replies from any other API are ignored here.
        if (req.getApi() == ApiType.GET_BILL_LIST) {
            dismissLoadingDialog();
            // Both the refresh and load-more spinners stop on every reply, whether or not it has
            // rows.
            refreshCompet();
            // The no-data view is hidden up front and shown again only for an empty first page.
            noData.setVisibility(View.GONE);
            GetBillListResult result = (GetBillListResult) req.getData();
            GetBillListResult.BodyBean bean = result.getBody();
            // Existing rows are cleared whenever a first page arrives, so an empty refresh shows
            // only the no-data view.
            if (result.getBody() != null && bean.getBills() != null && bean.getBills().size() > 0) {
                if (page == 0) {
                    billList.clear();
                }
                billList.addAll(bean.getBills());
                billListAdapter.refreshData(billList);
            } else {
                if (page == 0) {
                    billList.clear();
                    billListAdapter.refreshData(billList);
                    noData.setVisibility(View.VISIBLE);
                } else {//没有更多数据了
                    ToastUtil.show("没有更多数据了");
                }
            }
        }
    }

    private void refreshCompet() {
        stlRefresh.setRefreshing(false);
        stlRefresh.setLoadingMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields once the fragment is destroyed.
        ButterKnife.unbind(this);
    }


    @Override
    public void onLoadMore() {
        // Example: after the first page, one load-more sets page to 1 and requests offset 10.
        page++;
        getBillList(page * 10, getOrderIdArg());
    }

    @Override
    public void onRefresh() {
        // Resetting page before the request makes onResponsed treat the reply as a first page and
        // replace the rows.
        page = 0;
        getBillList(0, getOrderIdArg());

    }
}
