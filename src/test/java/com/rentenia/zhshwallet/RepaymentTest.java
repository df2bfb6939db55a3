package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.bill.activity.BillDetailNewActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.BankConfirmActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.ConfirmRefundActivity;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.action.promote.activity.CreditAuthActivity;
import com.rentenia.zhshwallet.action.splash.HomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.HashMap;
import java.util.Map;

/** Repayment: the confirm screen opens the repay page, the page's submit pays on the server, its command URL ends the web screen. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void repayingFromTheBillTabOnThePagePaysTheBillAndAddsARecord() throws Exception {
        Borrower b = Borrower.withLoan("101", "7", "1000");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView process = HomeScreens.billTab(home).findViewById(R.id.tv_process);
        // The bill tab shows the repay date once the bill has loaded; before that, the amount is
        // not set.
        TestApp.await(() -> process.getText().toString().startsWith("还款日："));
        assertEquals("1003.50", ((TextView) HomeScreens.billTab(home).findViewById(R.id.tv_repay_money)).getText().toString());
        ConfirmRefundActivity confirm = next(home, HomeScreens.billTab(home).findViewById(R.id.tv_button), ConfirmRefundActivity.class);
        EditText due = confirm.findViewById(R.id.ev_should_repay);
        TestApp.await(() -> "1003.50".equals(due.getText().toString()));
        WebViewActivity web = next(confirm, confirm.findViewById(R.id.tv_confirm), WebViewActivity.class);
        // The repay page URL carries the first bill's id as a query parameter, with more
        // parameters after it.
        assertTrue(shadowOf(systemView(web)).getLastLoadedUrl().contains("?billId=" + b.billIds.get(0) + "&"));

        // The page's submit is replayed with the screen's headers. true means the WebViewClient
        // took over the returned command URL.
        assertTrue(submitOnPage(web));
        assertEquals("付款成功", ShadowToast.getTextOfLatestToast());
        Intent result = shadowOf(web).getNextStartedActivity();
        assertEquals(CreditAuthActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("还款已提交，等待确认中！", result.getStringExtra("content"));
        assertTrue(web.isFinishing());

        BillDetailNewActivity after = Robolectric.buildActivity(BillDetailNewActivity.class,
                new Intent().putExtra("billId", b.billIds.get(0))).setup().get();
        TextView repaid = after.findViewById(R.id.tv_refund_amount);
        TestApp.await(() -> "1003.50".equals(repaid.getText().toString()));
        assertFalse(after.findViewById(R.id.tv_refund).isClickable());
        TestApp.await(() -> after.findViewById(R.id.rv_records_list) != null);
        assertEquals(1, ((RecyclerView) after.findViewById(R.id.rv_records_list)).getAdapter().getItemCount());
        // A new HomeActivity is built so that the bill tab reloads after the payment.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TextView paid = HomeScreens.billTab(home).findViewById(R.id.tv_process);
        TestApp.await(() -> "账单已还清".equals(paid.getText().toString()));
    }

    @Test
    public void partialRepaymentBelowTheMinimumIsStoppedAndAboveItLeavesTheRestDue() throws Exception {
        Borrower b = Borrower.withLoan("201", "90", "3000");
        ConfirmRefundActivity confirm = Robolectric.buildActivity(ConfirmRefundActivity.class, new Intent()
                .putExtra("state", false).putExtra("billId", b.billIds.get(0))).setup().get();
        EditText amount = confirm.findViewById(R.id.ev_should_repay);
        // 1060.00 is due on this bill, and the minimum repayment is 100.00.
        TestApp.await(() -> "1060.00".equals(amount.getText().toString()));
        amount.setText("50");
        confirm.findViewById(R.id.tv_confirm).performClick();
        // performClick only posts the work; idling the main looper runs it before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("最低还款金额不能低于100.00元哦～", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        for (String refused : new String[]{".", "2000"}) { // no amount, more than is due
            amount.setText(refused);
            TestApp.click(confirm.findViewById(R.id.tv_confirm));
            assertNull(shadowOf(confirm).getNextStartedActivity());
        }

        amount.setText("500");
        WebViewActivity web = next(confirm, confirm.findViewById(R.id.tv_confirm), WebViewActivity.class);
        assertTrue(submitOnPage(web));
        BillDetailNewActivity after = Robolectric.buildActivity(BillDetailNewActivity.class,
                new Intent().putExtra("billId", b.billIds.get(0))).setup().get();
        TextView rest = after.findViewById(R.id.tv_repay);
        // Paying 500.00 of the 1060.00 due leaves 560.00, and the bill stays repayable.
        TestApp.await(() -> "560.00".equals(rest.getText().toString()));
        assertEquals("500.00", ((TextView) after.findViewById(R.id.tv_refund_amount)).getText().toString());
        assertTrue(after.findViewById(R.id.tv_refund).isClickable());
    }

    @Test
    public void repayingAPaidBillIsRefusedByThePageWhoseBackClosesTheWebScreen() throws Exception {
        Borrower b = Borrower.withLoan("101", "7", "1000");
        // The bill is paid in full before the confirm screen opens.
        b.repay(b.billIds.get(0), "1003.50");
        ConfirmRefundActivity confirm = Robolectric.buildActivity(ConfirmRefundActivity.class, new Intent()
                .putExtra("state", true).putExtra("billId", b.billIds.get(0))).setup().get();
        TextView due = confirm.findViewById(R.id.tv_should_repay);
        TestApp.await(() -> due.getVisibility() == View.VISIBLE);
        // state true shows the full amount due, which here is 0.00.
        assertEquals("0.00", due.getText().toString());
        WebViewActivity web = next(confirm, confirm.findViewById(R.id.tv_confirm), WebViewActivity.class);

        // The page still submits, but the server refuses. The page's back command then closes the
        // web screen without opening the result screen, and the record count stays at one.
        assertTrue(submitOnPage(web));
        assertTrue(web.isFinishing());
        assertNull(shadowOf(web).getNextStartedActivity());
        assertEquals(1, TestApp.gatewayBody("OrdGetRepaymentRecords", "orderId", b.orderId, "start", "0", "pagesize", "10")
                .getJSONArray("billRecords").length());
    }

    @Test
    public void withoutACardRepayIsRefusedAndTheBindPageLeadsToTheCardScreen() throws Exception {
        Borrower b = Borrower.fresh();
        // Opened without a billId, the bill lookup fails with "账单不存在". Confirm then refuses
        // because no card is bound.
        ConfirmRefundActivity confirm = Robolectric.buildActivity(ConfirmRefundActivity.class).setup().get();
        TestApp.await(() -> "账单不存在".equals(ShadowToast.getTextOfLatestToast()));
        confirm.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请先绑定银行卡", ShadowToast.getTextOfLatestToast());
        // With state true but no bill, confirm starts nothing either.
        ConfirmRefundActivity full = Robolectric.buildActivity(ConfirmRefundActivity.class, new Intent().putExtra("state", true)).setup().get();
        TestApp.click(full.findViewById(R.id.tv_confirm));
        assertNull(shadowOf(full).getNextStartedActivity());
        WebViewActivity web = next(confirm, confirm.findViewById(R.id.tv_bind_card), WebViewActivity.class);
        assertEquals("绑定银行卡", ((TextView) web.findViewById(R.id.tv_head_title)).getText().toString());

        ShadowWebView page = shadowOf(systemView(web));
        Map<String, String> fill = new HashMap<>();
        fill.put("bankId", "CCB");
        // luhn gives a card number that passes the Luhn check. It is built from a prefix and the
        // borrower's mobile, so each borrower gets a different card.
        fill.put("cardNo", Borrower.luhn("6217001" + b.mobile));
        fill.put("name", "测试" + b.mobile.substring(7));
        fill.put("idCard", TestApp.validIdNumber());
        String command = Borrower.submitForm(page.getLastLoadedUrl(), page.getLastAdditionalHttpHeaders(), fill);
        // The bind form's command opens BankConfirmActivity, and the server reports the bank name
        // for the bankId sent.
        assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(systemView(web), command));
        assertEquals(BankConfirmActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        assertEquals("中国建设银行", TestApp.gatewayBody("MemGetBankCardInfo").getString("bankName"));
    }

    /** Clicks the view and starts the activity it asked for. */
    private static <T extends Activity> T next(Activity from, View click, Class<T> type) {
        click.performClick();
        // Idling runs what the click posted before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity takes the oldest intent not yet read, so any earlier starts must
        // already have been consumed.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static android.webkit.WebView systemView(WebViewActivity web) {
        // Here getView() of the X5 wrapper returns the framework WebView, and Robolectric shadows
        // that view.
        return (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.webview)).getView();
    }

    /** Submits the page the web screen loaded, with its headers, and hands the result's command URL to its client. */
    private static boolean submitOnPage(WebViewActivity web) throws Exception {
        ShadowWebView page = shadowOf(systemView(web));
        String command = Borrower.submitPage(page.getLastLoadedUrl(), page.getLastAdditionalHttpHeaders());
        return page.getWebViewClient().shouldOverrideUrlLoading(systemView(web), command);
    }
}
