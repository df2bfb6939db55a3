package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.clickRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.personal.activity.FeedbackActivity;
import com.rentenia.zhshwallet.action.personal.activity.SetActivity;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.action.personal.adapter.SetAdapter;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.dialog.PopupDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.Map;

import stubserver.StubServer;

/**
 * The settings rows, the web screen's loading and commands, and the prompt dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SetAndWebViewTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    /** The framework WebView the X5 view wraps (no X5 core here). */
    private static WebView frameworkView(WebViewActivity activity) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.webview)).getView();
    }

    private static ShadowWebView web(WebViewActivity activity) {
        return shadowOf(frameworkView(activity));
    }

    @Test
    public void faqPageLoadsWithHeadersAndBackCommandCloses() throws Exception {
        LoginBeanResult.BodyBean user = TestApp.login(TestApp.newMobile("1395000"));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) set.findViewById(R.id.rv_setList);
        // Row indices as used here: 0 is the FAQ, 1 about, 2 feedback, 3 logout.
        clickRow(rows, 1);
        Intent about = shadowOf(set).getNextStartedActivity();
        assertEquals("https://m.lender.example//m/wallet/about", about.getStringExtra("url"));
        assertEquals("关于我们", about.getStringExtra("head"));
        clickRow(rows, 2);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        clickRow(rows, 0);
        Intent faq = shadowOf(set).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());

        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, faq).setup().get();
        ShadowWebView web = web(page);
        assertEquals("https://m.lender.example//easyloan/faq", web.getLastLoadedUrl());
        Map<String, String> headers = web.getLastAdditionalHttpHeaders();
        // Every load on the app's host carries the appversion, channel, identifier and token
        // headers.
        assertEquals("2.4", headers.get("appversion"));
        assertEquals("11", headers.get("channel"));
        assertTrue(headers.containsKey("identifier"));
        assertEquals(user.getToken(), headers.get("token"));

        // Links on the app's host are loaded again with the token header. Links on other hosts get
        // no token.
        web.getWebViewClient().shouldOverrideUrlLoading(frameworkView(page), "https://m.lender.example//m/wallet/about");
        assertEquals("https://m.lender.example//m/wallet/about", web.getLastLoadedUrl());
        assertEquals(user.getToken(), web.getLastAdditionalHttpHeaders().get("token"));
        web.getWebViewClient().shouldOverrideUrlLoading(frameworkView(page), "https://www.example.org/news");
        assertEquals("https://www.example.org/news", web.getLastLoadedUrl());
        assertNull(web.getLastAdditionalHttpHeaders().get("token"));
        // The back command closes the screen without starting another.
        web.getWebViewClient().shouldOverrideUrlLoading(frameworkView(page), StubServer.command("back"));
        assertTrue(page.isFinishing());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void logoutClearsTheMember() throws Exception {
        TestApp.login(TestApp.newMobile("1395000"));
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        clickRow((RecyclerView) set.findViewById(R.id.rv_setList), 3);
        assertEquals("您确定要退出吗?", ((TextView) getLatestDialog().findViewById(R.id.simple_dialog_slogan)).getText().toString());
        // tv_show_detail is the logout dialog's confirm button. Afterwards no user is stored.
        click(getLatestDialog().findViewById(R.id.tv_show_detail));
        assertNull(ZhConfig.getInstance().getUserInfo());
        assertTrue(set.isFinishing());
    }

    @Test
    public void feedbackLoggedOutOpensLogin() throws Exception {
        TestApp.logout();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        RecyclerView rows = (RecyclerView) set.findViewById(R.id.rv_setList);
        clickRow(rows, 2);
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
        ((SetAdapter) rows.getAdapter()).data.add(null);
        rows.getAdapter().notifyDataSetChanged();
        assertEquals(5, TestApp.layout(rows).getChildCount());
    }

    /** The prompt dialog reports its confirm button and closes on its cancel button. */
    @Test
    public void popupDialogConfirmsAndCancels() throws Exception {
        PopupDialog popup = new PopupDialog(Robolectric.buildActivity(SetActivity.class).setup().get());
        boolean[] confirmed = {false};
        popup.setClickListener(() -> confirmed[0] = true);
        popup.show();
        click(popup.findViewById(R.id.simple_dialog_confirm));
        // Confirm reports to the listener but leaves the dialog open; only cancel closes it.
        assertTrue(confirmed[0] && popup.isShowing());
        click(popup.findViewById(R.id.simple_dialog_cancel));
        assertFalse(popup.isShowing());
    }

    @Test
    public void agreementFromLoginGoesBackToLogin() throws Exception {
        TestApp.logout();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent agreement = TestApp.openedByClick(login, login.findViewById(R.id.tv_protocol));
        // "from" = "home" makes the web screen's back button open LoginActivity.
        assertEquals("home", agreement.getStringExtra("from"));
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class, agreement).setup();
        WebViewActivity page = controller.get();
        assertEquals("https://m.app-host.example//m/member/registeragreement", web(page).getLastLoadedUrl());
        // The agreement page is loaded without a token header, as the user is logged out.
        assertNull(web(page).getLastAdditionalHttpHeaders().get("token"));
        click(page.findViewById(R.id.rl_back));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        // The shadow is taken before destroy, since destroying the activity must also destroy its
        // WebView.
        ShadowWebView web = web(page);
        controller.destroy();
        assertTrue(web.wasDestroyCalled());
    }
}
