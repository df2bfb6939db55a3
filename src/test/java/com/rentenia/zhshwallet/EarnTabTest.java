package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.personal.activity.MessageActivity;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EarnTabTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void shareSendsInviteToInstalledClient() throws Exception {
        LoginBeanResult.BodyBean user = TestApp.login(TestApp.newMobile("1395000"));
        PackageInfo weixin = new PackageInfo();
        // Installing this package is what makes the share find a client.
        weixin.packageName = "com.tencent.mm";
        Activity home = HomeScreens.home(R.id.tv_tab_earn);
        // Installed after the home screen is built but before the share is tapped.
        shadowOf(home.getPackageManager()).installPackage(weixin);
        View tab = HomeScreens.tab(home, R.id.iv_we_chat);
        TextView badge = (TextView) tab.findViewById(R.id.tv_mes_point);
        // Clicking only after both the message badge and earnNewFragment's web are ready.
        TestApp.await(() -> badge.getVisibility() == View.VISIBLE && HomeScreens.fragmentField(home, "earnNewFragment", "web") != null);
        assertEquals("1", badge.getText().toString());

        Intent share = TestApp.openedByClick(home, tab.findViewById(R.id.iv_we_chat));
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("好友邀请你来借钱"));
        // The invite link carries the member id of the logged-in sharer.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/m/wallet/about?inviter=" + user.getMemberId()));
        assertEquals("分享成功啦", ShadowToast.getTextOfLatestToast());
        assertEquals(MessageActivity.class.getName(), TestApp.openedByClick(home, tab.findViewById(R.id.iv_message_center)).getComponent().getClassName());
    }

    @Test
    public void shareWithoutClientFails() throws Exception {
        TestApp.login(TestApp.newMobile("1395000"));
        Activity home = HomeScreens.home(R.id.tv_tab_earn);
        View tab = HomeScreens.tab(home, R.id.iv_we_chat);
        TestApp.await(() -> HomeScreens.fragmentField(home, "earnNewFragment", "web") != null);
        TestApp.click(tab.findViewById(R.id.iv_qq));
        assertEquals("分享失败啦", ShadowToast.getTextOfLatestToast());
        // With no client installed, a failure toast is shown and no activity is started.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void shareLoggedOutOpensLogin() throws Exception {
        // Logged out, a share button opens login instead of sharing.
        TestApp.logout();
        Activity home = HomeScreens.home(R.id.tv_tab_earn);
        assertEquals(LoginActivity.class.getName(), TestApp.openedByClick(home, HomeScreens.tab(home, R.id.iv_friend).findViewById(R.id.iv_friend))
                .getComponent().getClassName());
    }
}
