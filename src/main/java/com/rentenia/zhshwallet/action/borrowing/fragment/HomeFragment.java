package com.rentenia.zhshwallet.action.borrowing.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowLimitActivity;
import com.rentenia.zhshwallet.action.borrowing.adapter.HomeProductGroupAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductGroupListResult;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.base.BaseFragment;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ZhConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页借款tab：产品组列表，点击产品组进入借款额度
 */
public class HomeFragment extends BaseFragment {

    @Bind(R.id.lv_product_group)
    ListView productGroupList;

    private HomeProductGroupAdapter adapter;
    /**
     * The adapter holds this same list instance. Refreshes change it in place and never replace
     * it, or the adapter would keep showing the old list.
     */
    private List<GetProductGroupListResult.BodyBean.ProductGroupsBean> groups = new ArrayList<>();

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_home, container, false);
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this, rootView);
        adapter = new HomeProductGroupAdapter(mContext, groups, R.layout.product_group_item);
        productGroupList.setAdapter(adapter);
        productGroupList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a logged-in user the tap opens login, and the group id is left
                // unchanged.
                if (ZhConfig.getInstance().getUserInfo() == null) {
                    startAct(LoginActivity.class);
                    return;
                }
                // Each tap overwrites the app-wide group id. The extra carries the same value.
                MyApp.produtctGroupId = groups.get(position).getProductGroupId();
                Intent intent = new Intent(mContext, BorrowLimitActivity.class);
                intent.putExtra("productGroupId", MyApp.produtctGroupId);
                startActivity(intent);
            }
        });
        getProductGroupList();
    }

    private void getProductGroupList() {
        HomeLogic.getInstance().getProductGroupList(this);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.GET_PRODUCT_GROUP_LIST) {
            GetProductGroupListResult result = (GetProductGroupListResult) req.getData();
            // A reply with no body or no group list leaves the current groups on screen instead of
            // clearing them.
            if (result.getBody() != null && result.getBody().getProductGroups() != null) {
                groups.clear();
                groups.addAll(result.getBody().getProductGroups());
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches again each time the tab becomes visible. The first load comes from createView.
        if (!hidden) {
            getProductGroupList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
