/*
 * Hosts a two-tab pager of bills and repayment records, which can be limited to one order.
 * OnActCreate binds the views, reads the optional orderId extra and picks the tab titles before
 * initView builds the adapter, so the titles must be settled first. Both fragments receive the
 * same orderId. The back button finishes the screen, and onDestroy releases the bindings.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.bill.fragment.AllBillsFragment;
import com.rentenia.zhshwallet.action.bill.fragment.RefundRecordsFragment;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

/**
 * 账单列表与还款记录
 */
public class AllBillsActivity extends BaseAppCompatActivity {


    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.tv_head_title)
    TextView headTitle;

    /**
     * Replaced in OnActCreate when an order id is given; its length sets the page count.
     */
    private String[] mTabTitles = new String[]{"全部账单", "还款记录"};


    @Override
    protected int getLayout() {
        return R.layout.activity_all_bills;
    }

    private String orderId;

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("全部账单");
        orderId = getIntent().getStringExtra("orderId");
        // With an orderId the first tab is titled as unpaid bills rather than all bills, while the
        // header text stays the same.
        if (!TextUtils.isEmpty(orderId)) {
            mTabTitles = new String[]{"未还账单", "还款记录"};
        }
        initView();
    }


    private void initView() {
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Page 0 is the bill list and page 1 the refund records; orderId is null when no
                // extra was passed.
                return position == 0 ? AllBillsFragment.newInstance(orderId) : RefundRecordsFragment.newInstance(orderId);
            }


            @Override
            public CharSequence getPageTitle(int position) {
                return mTabTitles[position];
            }

            @Override
            public int getCount() {
                return mTabTitles.length;
            }
        });
        tabs.setupWithViewPager(viewPager);
        // Posted so that the indicator is resized after the tabs added by setupWithViewPager have
        // been laid out, not before.
        tabs.post(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setIndicator(tabs, 40, 40);
            }
        });


    }

    @OnClick({R.id.rl_back})
    @Instrumented
    protected void onClick(View view) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        switch (id) {
            case R.id.rl_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResponsed(GoRequest req) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
