package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.clickRow;
import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.borrowing.activity.CreditInformationActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.JobInfoActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.PersonDataNewActivity;
import com.rentenia.zhshwallet.action.promote.activity.CreditAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreditInformationTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /** The list comes from the server, rows open their screens, and submitting needs every material done. */
    @Test
    public void materialsOpenTheirScreensAndCompleteOnesAreSubmitted() throws Exception {
        TestApp.login(TestApp.newMobile("1394000"));
        ActivityController<CreditInformationActivity> controller =
                Robolectric.buildActivity(CreditInformationActivity.class, new Intent().putExtra("productGroupId", "")).setup();
        CreditInformationActivity activity = controller.get();
        final RecyclerView rows = (RecyclerView) activity.findViewById(R.id.rv_data_list);
        TestApp.await(() -> rows.getAdapter().getItemCount() == 2);

        clickRow(rows, 1);
        Intent job = shadowOf(activity).getNextStartedActivity();
        assertEquals(JobInfoActivity.class.getName(), job.getComponent().getClassName());
        assertEquals("2", job.getStringExtra("conditionId"));
        assertEquals("0", job.getStringExtra("state"));
        clickRow(rows, 0);
        assertEquals(PersonDataNewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity.findViewById(R.id.tv_submit));
        assertEquals("请先完善全部资料", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);

        // the member fills both materials in (as their screens do), then comes back to the list
        gateway("MemSaveUserIdentityInfo", "name", "张三", "idCard", TestApp.validIdNumber(), "gender", "男", "nation", "汉",
                "birthday", "", "address", "北京市东城区");
        gateway("MemSavePersonData", "marriageValue", "1", "educationValue", "4", "liveAreaCode", "110101", "liveAddress", "一号院");
        gateway("MemSaveJobInfo", "careerId", "101", "memType", "1", "jobValue", "101", "incomeValue", "2", "companyName", "某公司",
                "companyAreaCode", "110101", "companyAddress", "二号楼", "companyPhone", "010-12345678");
        gateway("MemModifyCreditData", "conditionId", "1", "state", "3");
        gateway("MemModifyCreditData", "conditionId", "2", "state", "3");
        controller.pause().resume();
        TestApp.await(() -> TestApp.layout(rows).getChildAt(0).findViewById(R.id.iv_angle).getVisibility() == View.VISIBLE);
        assertEquals("个人信息", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_data_name)).getText().toString());

        click(activity.findViewById(R.id.tv_submit));
        TestApp.await(activity::isFinishing);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreditAuthActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", gateway("MemGetBorrowLimit").getJSONObject("body").getString("memState"));
    }
}
