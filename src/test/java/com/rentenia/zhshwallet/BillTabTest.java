package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.openedByClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.bill.activity.BillDetailActivity;
import com.rentenia.zhshwallet.action.bill.fragment.BillFragment;
import com.rentenia.zhshwallet.action.borrowing.activity.ConfirmRefundActivity;
import com.rentenia.zhshwallet.action.personal.activity.BorHistoryActivity;
import com.rentenia.zhshwallet.action.personal.activity.InstallmentActivity;
import com.rentenia.zhshwallet.action.personal.adapter.InstallmentAdapter;
import com.rentenia.zhshwallet.action.splash.HomeActivity;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** The bill tab of the home screen (SEARCH_BILL_INFO) and the order's bill detail it opens (BILL_DETAIL). */
@RunWith(RobolectricTestRunner.class)
public class BillTabTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void overdueLoanShowsOnTheTabAndItsTapsOpenRepayDetailAndHistory() throws Exception {
        String token = TestApp.login("13800138001").getToken();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = HomeScreens.billTab(home);
        TextView process = tab.findViewById(R.id.tv_process);
        TestApp.await(() -> process.getText().toString().matches("逾期\\d+天"));
        assertEquals("逾期还款", ((TextView) tab.findViewById(R.id.tv_button)).getText().toString());
        String due = ((TextView) tab.findViewById(R.id.tv_repay_money)).getText().toString();
        assertTrue(due, due.matches("\\d+\\.\\d\\d") && Double.parseDouble(due) > 0);

        Intent repay = openedByClick(home, tab.findViewById(R.id.tv_button));
        assertEquals(ConfirmRefundActivity.class.getName(), repay.getComponent().getClassName());
        InstallmentActivity stages = Robolectric.buildActivity(InstallmentActivity.class,
                new Intent().putExtra("orderId", repay.getStringExtra("orderId"))).setup().get();
        RecyclerView plan = (RecyclerView) stages.findViewById(R.id.installment_list);
        TestApp.await(() -> plan.getAdapter().getItemCount() == 3);
        InstallmentAdapter.ViewHolder overdue = (InstallmentAdapter.ViewHolder) plan.getChildViewHolder(TestApp.layout(plan).getChildAt(0));
        assertEquals(View.VISIBLE, overdue.itemView.findViewById(R.id.tv_over).getVisibility());
        ((InstallmentAdapter) plan.getAdapter()).onBindViewHolder(overdue, 1); // its holder recycled for the next stage
        assertEquals(View.GONE, overdue.itemView.findViewById(R.id.tv_over).getVisibility());
        Intent detail = openedByClick(home, tab.findViewById(R.id.click_process));
        assertEquals(BillDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(repay.getStringExtra("orderId"), detail.getStringExtra("orderId"));
        assertEquals(BorHistoryActivity.class.getName(), openedByClick(home, tab.findViewById(R.id.tv_loan_count)).getComponent().getClassName());

        ActivityController<BillDetailActivity> shown = Robolectric.buildActivity(BillDetailActivity.class, detail).setup();
        BillDetailActivity bills = shown.get();
        TextView sum = bills.findViewById(R.id.tv_total_money);
        TestApp.await(() -> sum.getText().length() > 0);
        String total = ((TextView) bills.findViewById(R.id.tv_bor_money)).getText().toString();
        assertTrue(total, Double.parseDouble(total) >= Double.parseDouble(due));
        assertEquals("合计：" + total + "元", sum.getText().toString());
        assertTrue(((RecyclerView) bills.findViewById(R.id.rv_bill_list)).getAdapter().getItemCount() > 0);
        assertEquals(ConfirmRefundActivity.class.getName(), openedByClick(bills, bills.findViewById(R.id.tv_repay)).getComponent().getClassName());

        // the overdue stage paid in full: back on the detail, the next stage takes its row without its overdue fee
        JSONObject stage = TestApp.gatewayBody("OrdGetBillList", "orderId", detail.getStringExtra("orderId"), "start", "0", "pagesize", "10").getJSONArray("bills").getJSONObject(0);
        Borrower.submitPage("https://m.lendapp.example//financial/repaymentPartAmount?billId=" + stage.getString("billId") + "&amount=" + stage.getString("repayAmount"), Collections.singletonMap("token", token));
        shown.pause().resume();
        RecyclerView rows = bills.findViewById(R.id.rv_bill_list);
        TestApp.await(() -> TestApp.layout(rows).getChildCount() == 1);
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_over_money).getVisibility());
    }

    @Test
    public void memberWithoutLoanSeesNoBillAndCannotRepay() throws Exception {
        Borrower.fresh();
        ZhConfig.getInstance().setFirstRefund(true);
        BillFragment.newInstance().setUserVisibleHint(true); // as a pager may, before the view is made
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View tab = HomeScreens.billTab(home);
        TestApp.await(() -> !tab.findViewById(R.id.tv_button).isClickable());
        TestApp.click(home.findViewById(R.id.tv_tab_bill));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_first_refund).getVisibility());
        assertEquals("暂无账单", ((TextView) tab.findViewById(R.id.tv_process)).getText().toString());
        assertEquals("0.00", ((TextView) tab.findViewById(R.id.tv_repay_money)).getText().toString());
        assertFalse(tab.findViewById(R.id.click_process).isClickable());
    }

    @Test
    public void expiredLoginShowsTheServersMessageAndDisablesTheDetailTaps() throws Exception {
        LoginBeanResult.BodyBean stale = new LoginBeanResult.BodyBean();
        stale.setToken("expired-token");
        ZhConfig.getInstance().setUserInfo(stale);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestApp.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(HomeScreens.billTab(home).findViewById(R.id.click_process).isClickable());
    }
}
