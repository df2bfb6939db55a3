package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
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

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void launcherOpensLoginOnTopWhenLoggedOut() {
        TestApp.logout();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void launcherShowsMembersBillAndSwitchesTabs() throws Exception {
        TestApp.login("13910000020");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        assertNull(shadowOf(home).getNextStartedActivity());
        final ViewGroup content = (ViewGroup) home.findViewById(R.id.fl_home_content);
        final TextView loans = (TextView) content.getChildAt(0).findViewById(R.id.tv_loan_count);
        TestApp.await(() -> "共 0 笔".equals(loans.getText().toString()));
        assertEquals("暂无账单", ((TextView) content.getChildAt(0).findViewById(R.id.tv_process)).getText().toString());
        assertShown(content, 0);
        tap(home, R.id.tv_tab_earn);
        assertShown(content, 1);
        tap(home, R.id.tv_tab_personal);
        assertShown(content, 2);
        final TextView name = (TextView) content.getChildAt(2).findViewById(R.id.tv_show_name);
        TestApp.await(() -> "139****0020".equals(name.getText().toString()));
        tap(home, R.id.tv_tab_bill);
        assertShown(content, 0);
        assertTrue(home.findViewById(R.id.tv_tab_bill).isSelected());
    }

    private static void tap(HomeActivity home, int tab) throws Exception {
        home.findViewById(tab).performClick();
        TestApp.await(() -> home.findViewById(tab).isSelected());
    }

    private static void assertShown(ViewGroup content, int page) {
        for (int i = 0; i < 3; i++) {
            assertEquals(i == page ? View.VISIBLE : View.GONE, content.getChildAt(i).getVisibility());
        }
    }
}
