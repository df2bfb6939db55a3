package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.splash.HomeActivity;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.base.MyApp;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Runs the real HomeActivity under Robolectric against a stub server started once for the class.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    /** Logged out, the launcher opens the login screen on top, and so does a tap on a product group. */
    @Test
    public void launcherOpensLoginOnTopWhenLoggedOut() throws Exception {
        // Login state persists between tests, so each test sets its own.
        TestApp.logout();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        ListView groups = (ListView) home.findViewById(R.id.lv_product_group);
        // Product groups load asynchronously. The tap waits until both groups from the stub server
        // are listed.
        TestApp.await(() -> groups.getCount() == 2);
        groups.performItemClick(null, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launcherShowsMembersBillAndSwitchesTabs() throws Exception {
        // Logged in, the launch must start no other activity.
        TestApp.login("13910000020");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
        final ViewGroup content = (ViewGroup) home.findViewById(R.id.fl_home_content);
        // Content children follow tab order: 0 borrow, 1 bill, 2 earn, 3 personal. Only the
        // selected page is visible.
        assertShown(content, 0);
        assertTrue(home.findViewById(R.id.tv_tab_borrow).isSelected());
        tap(home, R.id.tv_tab_earn);
        assertShown(content, 2);
        tap(home, R.id.tv_tab_personal);
        assertShown(content, 3);
        final TextView name = (TextView) content.getChildAt(3).findViewById(R.id.tv_show_name);
        // The personal page shows the phone number with its middle four digits masked.
        TestApp.await(() -> "139****0020".equals(name.getText().toString()));
        tap(home, R.id.tv_tab_bill);
        assertShown(content, 1);
        final TextView loans = (TextView) content.getChildAt(1).findViewById(R.id.tv_loan_count);
        // The stub account has no loans, so the bill page shows a zero count and the empty text.
        TestApp.await(() -> "共 0 笔".equals(loans.getText().toString()));
        assertEquals("暂无账单", ((TextView) content.getChildAt(1).findViewById(R.id.tv_process)).getText().toString());
    }

    private static void tap(HomeActivity home, int tab) throws Exception {
        home.findViewById(tab).performClick();
        // Waits for the tab to report selected, since the switch may finish after performClick
        // returns.
        TestApp.await(() -> home.findViewById(tab).isSelected());
    }

    private static void assertShown(ViewGroup content, int page) {
        // Expects exactly four pages in the content container.
        for (int i = 0; i < 4; i++) {
            assertEquals(i == page ? View.VISIBLE : View.GONE, content.getChildAt(i).getVisibility());
        }
    }
}
