package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.openedByClick;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.bill.activity.AllBillsActivity;
import com.rentenia.zhshwallet.action.bill.activity.BillDetailNewActivity;
import com.rentenia.zhshwallet.action.bill.activity.RefundRecordDetailActivity;
import com.rentenia.zhshwallet.view.SwipeRefreshView.SwipeToLoadLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** All bills with its two tabs (GET_BILL_LIST, GET_RECORDS_LIST), one bill (GET_BILL_DETAIL) and one record (GET_REPAYMENT_DETAIL). */
@RunWith(RobolectricTestRunner.class)
public class BillScreensTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void allBillsListsTheBillsAndTheRecordsTabOpensTheRecord() throws Exception {
        Borrower b = Borrower.withLoan("201", "90", "3000");
        b.repay(b.billIds.get(0), "1060.00");
        AllBillsActivity all = Robolectric.buildActivity(AllBillsActivity.class).setup().get();
        RecyclerView bills = all.findViewById(R.id.rv_bills_list);
        TestApp.await(() -> bills.getChildCount() == 3);
        assertEquals("1060.00 元", ((TextView) bills.getChildAt(0).findViewById(R.id.tv_should_pay)).getText().toString());
        ((SwipeToLoadLayout) bills.getParent().getParent()).setLoadingMore(true);
        TestApp.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(3, bills.getAdapter().getItemCount());
        Intent bill = openedByClick(all, bills.getChildAt(0));
        assertEquals(BillDetailNewActivity.class.getName(), bill.getComponent().getClassName());
        assertEquals(b.billIds.get(0), bill.getStringExtra("billId"));

        ((ViewPager) all.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView records = all.findViewById(R.id.rv_records_list);
        TestApp.await(() -> records.getChildCount() == 1);
        assertEquals("1060.00 元", ((TextView) records.getChildAt(0).findViewById(R.id.tv_repay_amount)).getText().toString());
        Intent record = openedByClick(all, records.getChildAt(0));
        assertNotNull(record.getStringExtra("billRecordId"));
        RefundRecordDetailActivity detail = Robolectric.buildActivity(RefundRecordDetailActivity.class, record).setup().get();
        TextView money = detail.findViewById(R.id.tv_record_money);
        TestApp.await(() -> "1060.00".equals(money.getText().toString()));
        assertEquals("1000.00元", ((TextView) detail.findViewById(R.id.tv_capital)).getText().toString());
        assertEquals("60.00元", ((TextView) detail.findViewById(R.id.tv_interest)).getText().toString());
    }

    @Test
    public void oneOrdersBillsShowOnlyItsUnpaidOnes() throws Exception {
        Borrower b = Borrower.withLoan("201", "90", "3000");
        AllBillsActivity all = Robolectric.buildActivity(AllBillsActivity.class, new Intent().putExtra("orderId", b.orderId)).setup().get();
        RecyclerView bills = all.findViewById(R.id.rv_bills_list);
        TestApp.await(() -> bills.getChildCount() == 1);
        assertEquals("未还账单", ((ViewPager) all.findViewById(R.id.viewPager)).getAdapter().getPageTitle(0));
        assertEquals(b.billIds.get(0), openedByClick(all, bills.getChildAt(0)).getStringExtra("billId"));
    }

    @Test
    public void billDetailShowsThePaidBillAndItsRecordsPage() throws Exception {
        Borrower b = Borrower.withLoan("201", "90", "3000");
        b.repay(b.billIds.get(0), "1060.00");
        BillDetailNewActivity detail = Robolectric.buildActivity(BillDetailNewActivity.class,
                new Intent().putExtra("billId", b.billIds.get(0))).setup().get();
        TextView billAmount = detail.findViewById(R.id.tv_bill_amount);
        TestApp.await(() -> "1060.00".equals(billAmount.getText().toString()));
        assertEquals("1060.00", ((TextView) detail.findViewById(R.id.tv_refund_amount)).getText().toString());
        assertFalse(detail.findViewById(R.id.tv_refund).isClickable());
        ViewPager pages = detail.findViewById(R.id.viewPager);
        assertEquals("账单明细", pages.getAdapter().getPageTitle(0));
        assertEquals("还款记录", pages.getAdapter().getPageTitle(1));
        pages.setCurrentItem(1);
        RecyclerView records = detail.findViewById(R.id.rv_records_list);
        TestApp.await(() -> records.getChildCount() == 1);
        Intent record = openedByClick(detail, records.getChildAt(0));
        assertEquals(RefundRecordDetailActivity.class.getName(), record.getComponent().getClassName());
        assertNotNull(record.getStringExtra("billRecordId"));
    }

    @Test
    public void unknownBillOrRecordShowsTheServersRefusal() throws Exception {
        Borrower.fresh();
        BillDetailNewActivity bill = Robolectric.buildActivity(BillDetailNewActivity.class, new Intent().putExtra("billId", "999999999")).setup().get();
        TestApp.await(() -> "账单不存在".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.click(bill.findViewById(R.id.tv_refund));
        TestApp.click(bill.findViewById(R.id.tv_history));
        assertNull(shadowOf(bill).getNextStartedActivity());
        Robolectric.buildActivity(RefundRecordDetailActivity.class, new Intent().putExtra("billRecordId", "999999999")).setup();
        TestApp.await(() -> "还款记录不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
