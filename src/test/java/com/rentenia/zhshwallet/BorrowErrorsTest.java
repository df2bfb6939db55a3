package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.BorrowFlowTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.borrowing.activity.BorrowConfirmActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowDetailActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.BorrowLimitActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.SignContractActivity;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The server's refusals in the borrowing flow and what the screens then show (seeded member 13800138000). */
@RunWith(RobolectricTestRunner.class)
public class BorrowErrorsTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Before
    public void readyToBorrow() throws Exception {
        StubServerRule.ensureStarted();
        TestApp.login(BorrowFlowTest.MOBILE);
        BorrowFlowTest.settleLoans();
    }

    @Test
    public void amountOverTheLimitIsRefusedWithBlockingDialog() throws Exception {
        BorrowConfirmActivity confirm = confirm("201", "10000", "90");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("可用额度不足，当前可借8000.00元", ((TextView) dialog.findViewById(R.id.simple_dialog_slogan)).getText().toString());
        dialog.findViewById(R.id.tv_one).performClick();
        assertTrue(confirm.isFinishing());
        assertTrue(TestApp.gateway("OrdGetLoanList", "start", "0", "pageSize", "100", "timeType", "")
                .getJSONObject("body").getJSONArray("loanList").toString().indexOf("\"state\":\"2\"") < 0);
    }

    @Test
    public void openLoanBlocksANewOneAndOffersItsDetail() throws Exception {
        String open = BorrowFlowTest.openOrder("101", "1000");
        BorrowConfirmActivity confirm = confirm("102", "500", "14");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("目前您还有未完成的借款，请先完成上一笔借款！",
                ((TextView) dialog.findViewById(R.id.simple_dialog_slogan)).getText().toString());
        dialog.findViewById(R.id.tv_show_detail).performClick();
        Intent next = shadowOf(confirm).getNextStartedActivity();
        assertEquals(BorrowDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(open, next.getStringExtra("orderId"));
    }

    @Test
    public void wrongContractCodeKeepsTheOrderUnsigned() throws Exception {
        String orderId = BorrowFlowTest.openOrder("101", "1000");
        SignContractActivity sign = Robolectric.buildActivity(SignContractActivity.class,
                new Intent().putExtra("orderId", orderId)).setup().get();
        sign.findViewById(R.id.tv_submit).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String code = BorrowFlowTest.smsByCaptcha(dialog);
        ((EditText) dialog.findViewById(R.id.et_input_code)).setText("000000".equals(code) ? "111111" : "000000");
        dialog.findViewById(R.id.tv_confirm).performClick();
        TestApp.await(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.tv_validation).getVisibility());
        assertTrue(dialog.isShowing());
        assertNull(shadowOf(sign).getNextStartedActivity());
        assertEquals("2", BorrowFlowTest.loan(orderId).getString("state"));
    }

    @Test
    public void refusedLimitQueryClosesItsSpinner() throws Exception {
        TestApp.loginElsewhere();
        Robolectric.buildActivity(BorrowLimitActivity.class, new Intent().putExtra("productGroupId", "1")).setup();
        Dialog loading = ShadowDialog.getLatestDialog();
        TestApp.await(() -> !loading.isShowing());
    }

    /** Opens the confirm screen for a product, amount and term, waits for its quote, and presses confirm until a dialog answers. */
    private static BorrowConfirmActivity confirm(String productId, String amount, String days) throws Exception {
        BorrowConfirmActivity confirm = Robolectric.buildActivity(BorrowConfirmActivity.class, new Intent()
                .putExtra("productId", productId).putExtra("data", amount).putExtra("days", days)).setup().get();
        TestApp.await(() -> text(confirm, R.id.tv_bank_card).startsWith("中国工商银行"));
        confirm.findViewById(R.id.tv_confirm).performClick();
        TestApp.await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        return confirm;
    }
}
