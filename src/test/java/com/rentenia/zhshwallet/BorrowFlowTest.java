package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.borrowing.activity.BankConfirmActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowConfirmActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowDetailActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowLimitActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.RefundDetailActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.SignContractActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.SubmitSuccessActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.ToAccountActivity;
import com.rentenia.zhshwallet.action.personal.activity.BorHistoryActivity;
import com.rentenia.zhshwallet.action.personal.activity.InstallmentActivity;
import com.rentenia.zhshwallet.action.splash.HomeActivity;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.MyArcSeekBar.MyArcSeekBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The borrowing flow of the seeded member 13800138000 (8000 credit, ICBC card), each job from its first screen. */
@RunWith(RobolectricTestRunner.class)
public class BorrowFlowTest {

    static final String MOBILE = "13800138000";

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Before
    public void readyToBorrow() throws Exception {
        StubServerRule.ensureStarted();
        TestApp.login(MOBILE);
        settleLoans();
    }

    @Test
    public void limitAmountAndTermConfirmCreateAnOrder() throws Exception {
        BorrowLimitActivity limit = Robolectric.buildActivity(BorrowLimitActivity.class, tapGroup(0)).setup().get();
        TestApp.await(() -> "8000.00".equals(text(limit, R.id.use_limit)));
        assertEquals("去借钱", text(limit, R.id.tv_activate));
        Intent next = click(limit, R.id.tv_activate);
        assertEquals(BorrowActivity.class.getName(), next.getComponent().getClassName());

        BorrowActivity borrow = Robolectric.buildActivity(BorrowActivity.class, next).setup().get();
        TestApp.await(() -> "3000".equals(text(borrow, R.id.et_borrow_money)));
        borrow.findViewById(R.id.iv_subtract).performClick();
        TestApp.await(() -> true);
        assertEquals("2900", text(borrow, R.id.et_borrow_money));
        assertTrue((double) ReflectionHelpers.getField(borrow.findViewById(R.id.arc_sweep), "stepAngle") > 0);
        MyArcSeekBar seekBar = new MyArcSeekBar(borrow);
        seekBar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        seekBar.layout(0, 0, 1080, 600);
        RecyclerView terms = (RecyclerView) borrow.findViewById(R.id.rv_group);
        row(terms, 1).performClick();
        TestApp.await(() -> "到期应还2920.30元".equals(text(row(terms, 1), R.id.tv_per_money)));
        next = click(borrow, R.id.tv_borrow);
        assertEquals("102", next.getStringExtra("productId"));
        assertEquals("2900", next.getStringExtra("data"));
        ((EditText) borrow.findViewById(R.id.et_borrow_money)).setText("1260");
        borrow.onLayoutChange(null, 0, 0, 1080, 1920, 0, 0, 1080, 1000); // the keyboard closes
        assertEquals("1300", text(borrow, R.id.et_borrow_money)); // 500 up in steps of 100

        BorrowConfirmActivity confirm = Robolectric.buildActivity(BorrowConfirmActivity.class, next).setup().get();
        TestApp.await(() -> text(confirm, R.id.tv_bank_card).startsWith("中国工商银行"));
        assertEquals("2920.30", text(confirm, R.id.tv_repay_all));
        assertEquals("2784.00元", text(confirm, R.id.tv_receive_money));

        RefundDetailActivity plan = Robolectric.buildActivity(RefundDetailActivity.class, click(confirm, R.id.rl_should_pay))
                .setup().get();
        RecyclerView rows = (RecyclerView) plan.findViewById(R.id.rv_refund_list);
        TestApp.await(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("还款方式：一次性还清", text(plan, R.id.tv_refund_type));
        assertEquals("2920.30元", text(row(rows, 0), R.id.tv_money));

        next = click(confirm, R.id.tv_confirm);
        assertEquals(SignContractActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = loan(next.getStringExtra("orderId"));
        assertEquals("2", order.getString("state"));
        assertEquals("2900.00", order.getString("amount"));
    }

    @Test
    public void smsCodeSignsTheContractAndDisbursesTheLoan() throws Exception {
        String orderId = openOrder("101", "1000");
        SignContractActivity sign = Robolectric.buildActivity(SignContractActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        sign.findViewById(R.id.tv_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_code)).setText(smsByCaptcha(dialog));
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestApp.await(() -> shadowOf(sign).peekNextStartedActivity() != null);
        Intent next = shadowOf(sign).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5", loan(orderId).getString("state"));

        SubmitSuccessActivity success = Robolectric.buildActivity(SubmitSuccessActivity.class, next).setup().get();
        TestApp.await(() -> "1000.00元".equals(text(success, R.id.tv_bor_amount)));
        Intent home = click(success, R.id.tv_go_home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void historyRowOpensDetailInstallmentsAndPayout() throws Exception {
        String orderId = openOrder("201", "3000");
        sign(orderId);
        BorHistoryActivity history = Robolectric.buildActivity(BorHistoryActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.rv_bor_history);
        TestApp.await(() -> rows.getAdapter().getItemCount() > 0);
        View first = row(rows, 0);
        assertEquals("3000.00", text(first, R.id.tv_loan_amount));
        assertEquals("还款中", text(first, R.id.tv_loan_state));
        first.performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(orderId, next.getStringExtra("orderId"));

        BorrowDetailActivity detail = Robolectric.buildActivity(BorrowDetailActivity.class, next).setup().get();
        TestApp.await(() -> "3000.00元".equals(text(detail, R.id.tv_bor_money)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_refund_plan).getVisibility());
        assertEquals("3180.00", text(detail, R.id.tv_surplus_money));
        ToAccountActivity payout = Robolectric.buildActivity(ToAccountActivity.class, click(detail, R.id.tv_account_money))
                .setup().get();
        assertTrue(text(payout, R.id.tv_gain_amount).endsWith("2940.00元"));
        assertEquals("中国工商银行（尾号3446）", text(payout, R.id.tv_bank_info));

        InstallmentActivity stages = Robolectric.buildActivity(InstallmentActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        RecyclerView bills = (RecyclerView) stages.findViewById(R.id.installment_list);
        TestApp.await(() -> bills.getAdapter().getItemCount() == 3);
        assertEquals("1/3期", text(row(bills, 0), R.id.tv_term));
        assertEquals("3180.00", text(stages, R.id.tv_should_repay_all));
    }

    @Test
    public void bankConfirmShowsTheBoundCard() throws Exception {
        BankConfirmActivity bank = Robolectric.buildActivity(BankConfirmActivity.class).setup().get();
        TestApp.await(() -> "中国工商银行".equals(text(bank, R.id.tv_bank_name)));
        assertEquals("张三   **** **** **** 3446", text(bank, R.id.tv_name_num));
        click(bank, R.id.tv_confirm);
        assertTrue(bank.isFinishing());
    }

    // ---------------------------------------------------------------- screens

    /** Taps a product group on the home screen's borrow tab and returns the limit screen it opens. */
    static Intent tapGroup(int position) throws Exception {
        HomeActivity home = HomeScreens.home(R.id.tv_tab_borrow);
        ListView groups = (ListView) home.findViewById(R.id.lv_product_group);
        TestApp.await(() -> groups.getCount() == 2);
        groups.performItemClick(null, position, position);
        Intent limit = shadowOf(home).getNextStartedActivity();
        assertEquals(BorrowLimitActivity.class.getName(), limit.getComponent().getClassName());
        assertEquals(MyApp.produtctGroupId, limit.getStringExtra("productGroupId"));
        return limit;
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks a view, lets the replies arrive, and returns the activity it started (null if none). */
    static Intent click(Activity a, int id) throws Exception {
        a.findViewById(id).performClick();
        TestApp.await(() -> shadowOf(a).peekNextStartedActivity() != null || a.isFinishing());
        return shadowOf(a).getNextStartedActivity();
    }

    static View row(RecyclerView list, int position) {
        return TestApp.layout(list).getLayoutManager().findViewByPosition(position);
    }

    /** Passes the captcha dialog the contract dialog's "get code" opens, and returns the SMS code then sent (scene 301). */
    static String smsByCaptcha(Dialog codeDialog) throws Exception {
        codeDialog.findViewById(R.id.tv_get_code).performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog() != codeDialog);
        ViewGroup captcha = (ViewGroup) ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String code = find(captcha, TextView.class, "\\d{4}").getText().toString();
        find(captcha, EditText.class, "").setText(code);
        find(captcha, Button.class, "确定").performClick();
        TestApp.await(() -> "验证码发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return StubServerRule.smsCode(MOBILE, "301");
    }

    private static <T extends TextView> T find(View v, Class<T> type, String text) {
        if (type.isInstance(v) && ((TextView) v).getText().toString().matches(text)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- the server, as the app's own calls leave it

    static JSONObject loan(String orderId) throws Exception {
        return gateway("OrdGetLoanDetail", "orderId", orderId).getJSONObject("body");
    }

    /** Creates an order (state 2, contract to sign) the way the confirm screen does. */
    static String openOrder(String productId, String amount) throws Exception {
        String accountId = gateway("OrdGetBorrowInfo", "productId", productId, "amount", amount, "days", "")
                .getJSONObject("body").getString("accountId");
        JSONObject body = gateway("OrdCreateOrderNew", "productId", productId, "amount", amount, "days", "", "accountId", accountId)
                .getJSONObject("body");
        assertEquals("1", body.getString("isNew"));
        return body.getString("orderId");
    }

    static void sign(String orderId) throws Exception {
        gateway("OrdSignContract", "orderId", orderId, "verCode", TestApp.sendSmsCode(MOBILE, "301"));
    }

    /** Signs and repays every open loan of the member (earlier runs leave some), so its whole limit is free again. */
    static void settleLoans() throws Exception {
        JSONArray loans = gateway("OrdGetLoanList", "start", "0", "pageSize", "100", "timeType", "")
                .getJSONObject("body").getJSONArray("loanList");
        for (int i = 0; i < loans.length(); i++) {
            if ("2".equals(loans.getJSONObject(i).getString("state"))) {
                sign(loans.getJSONObject(i).getString("orderId"));
            }
        }
        JSONArray bills = gateway("OrdGetBillList", "start", "0", "pagesize", "100").getJSONObject("body").getJSONArray("bills");
        for (int i = 0; i < bills.length(); i++) {
            JSONObject bill = bills.getJSONObject(i);
            if (!"2".equals(bill.getString("billState"))) {
                TestApp.get("https://m.app-host.example/financial/repay/submit?billId=" + bill.getString("billId")
                        + "&amount=" + bill.getString("repayAmount") + "&token=" + ZhConfig.getInstance().getUserInfo().getToken());
            }
        }
    }
}
