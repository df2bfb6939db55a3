package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentenia.zhshwallet.action.personal.activity.MessageActivity;
import com.rentenia.zhshwallet.action.splash.HomeActivity;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.view.dialog.LoadingDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.net.UnknownHostException;

import okhttp3.OkHttpClient;

/** GoRequest's three outcomes as the screens receive them through the base activity and fragment. */
@RunWith(RobolectricTestRunner.class)
public class NetworkCoreTest {

    /**
     * The stub server is started once for the whole class; each test below reaches it through
     * GoRequest.
     */
    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void successReachesOnResponsed() throws Exception {
        TestApp.login("13910000001");
        final MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) screen.findViewById(R.id.rv_message_list);
        // The response arrives off the test thread, so the list is only filled once the success
        // callback has run; reading the count right after setup would see zero.
        TestApp.await(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, screen.findViewById(R.id.rl_no_data).getVisibility());
        // On success, the loading dialog opened for the request must be closed again.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void serverRefusalShowsItsMessage() throws Exception {
        // Logged out, the server refuses the request. The toast must show the server's own
        // message, not a generic one.
        TestApp.logout();
        Robolectric.buildActivity(MessageActivity.class).setup();
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog);
        TestApp.await(() -> !loading.isShowing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void transportFailureBecomesFailedResult() throws Exception {
        TestApp.login("13910000002");
        // GoRequest keeps its OkHttpClient in a static field named "client", hence get(null) and
        // set(null). It is swapped for a client whose DNS lookup always throws, so every call
        // fails before any byte is sent.
        Field field = GoRequest.class.getDeclaredField("client");
        field.setAccessible(true);
        Object client = field.get(null);
        field.set(null, new OkHttpClient.Builder().dns(hostname -> {
            throw new UnknownHostException(hostname);
        }).build());
        try {
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            final View details = home.findViewById(R.id.click_process);
            // The process view turns unclickable only once the failed result has been handled.
            TestApp.await(() -> !details.isClickable());
            assertEquals("网络连接失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        } finally {
            // The real client is restored in finally, so later tests in the same JVM use it even
            // when an assertion above fails.
            field.set(null, client);
        }
    }
}
