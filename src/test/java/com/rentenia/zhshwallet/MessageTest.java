package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.personal.activity.MessageActivity;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.view.SwipeRefreshView.SwipeToLoadLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void pagesLoadMoreAndPullToRefresh() throws Exception {
        // A fresh mobile, so the list holds only this test's messages.
        TestApp.login(TestApp.newMobile("1395000"));
        // Ten feedbacks, each answered with a message, plus the welcome message, make 11.
        for (int i = 0; i < 10; i++) {
            assertEquals("0000", TestApp.resultCode(gateway("MemSubmitFeedback", "content", "反馈" + i)));
        }
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_message_list);
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) activity.findViewById(R.id.stl_refresh);
        // The first page holds 10.
        TestApp.await(() -> list.getAdapter().getItemCount() == 10);

        swipe.setLoadingMore(true);
        // The second page brings the one left.
        TestApp.await(() -> list.getAdapter().getItemCount() == 11);
        swipe.setLoadingMore(true);
        // A third load finds nothing, and the count stays at 11.
        TestApp.await(() -> "没有更多数据了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(11, list.getAdapter().getItemCount());

        swipe.setRefreshing(true);
        // A refresh goes back to the first page of 10.
        TestApp.await(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("感谢您的反馈", ((TextView) TestApp.layout(list).getChildAt(0).findViewById(R.id.tv_limit_title)).getText().toString());
    }

    @Test
    public void tapReadsMessageAndOpensItsPage() throws Exception {
        TestApp.login(TestApp.newMobile("1395000"));
        MessageActivity activity = Robolectric.buildActivity(MessageActivity.class).setup().get();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_message_list);
        TestApp.await(() -> list.getAdapter().getItemCount() == 1);
        View row = TestApp.layout(list).getChildAt(0);
        assertEquals("欢迎加入", ((TextView) row.findViewById(R.id.tv_limit_title)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.mes_hint).getVisibility());

        row.findViewById(R.id.rl_mes).performClick();
        // Reading the message hides its unread mark.
        TestApp.await(() -> row.findViewById(R.id.mes_hint).getVisibility() == View.GONE);
        // The server also counts the message as read.
        assertEquals("0", gateway("MemGetUnreadMessageCount").getJSONObject("body").getString("unreadMessageNum"));
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://m.lender.example//easyloan/faq", page.getStringExtra("url"));
    }
}
