package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.rentenia.zhshwallet.action.borrowing.activity.CreditInformationActivity;
import com.rentenia.zhshwallet.action.personal.activity.BorHistoryActivity;
import com.rentenia.zhshwallet.action.personal.activity.MessageActivity;
import com.rentenia.zhshwallet.action.personal.activity.SetActivity;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal tab of the home screen, logged in and logged out.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalTabTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void showsProfileAndRowsOpenTheirScreens() throws Exception {
        String mobile = TestApp.newMobile("1395000");
        TestApp.login(mobile);
        Activity home = HomeScreens.home(R.id.tv_tab_personal);
        View tab = HomeScreens.tab(home, R.id.tv_show_name);
        TextView name = (TextView) tab.findViewById(R.id.tv_show_name);
        // The name is the masked mobile: first three digits, four asterisks, last four. For
        // example, 13950001234 shows as 139****1234.
        TestApp.await(() -> name.getText().toString().equals(mobile.substring(0, 3) + "****" + mobile.substring(7)));
        TextView badge = (TextView) tab.findViewById(R.id.tv_mes_point);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
        // One or more spaces separate the number from the working hours.
        assertTrue(((TextView) tab.findViewById(R.id.tv_service_phone)).getText().toString().matches("400-820-1234 +\\(工作日 9:00-18:00\\)"));

        assertEquals(BorHistoryActivity.class.getName(), TestApp.openedByClick(home, tab.findViewById(R.id.rl_loanNumbe)).getComponent().getClassName());
        Intent data = TestApp.openedByClick(home, tab.findViewById(R.id.rl_my_data));
        assertEquals(CreditInformationActivity.class.getName(), data.getComponent().getClassName());
        assertEquals("person", data.getStringExtra("from"));
        assertEquals(MessageActivity.class.getName(), TestApp.openedByClick(home, tab.findViewById(R.id.iv_message)).getComponent().getClassName());
        assertEquals(SetActivity.class.getName(), TestApp.openedByClick(home, tab.findViewById(R.id.rl_set)).getComponent().getClassName());

        click(tab.findViewById(R.id.tv_service_phone));
        // Dialing goes through a confirm dialog; ACTION_DIAL is started only after its confirm
        // button.
        click(getLatestDialog().findViewById(R.id.simple_dialog_confirm));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number is dialed with its dashes removed.
        assertEquals("tel:4008201234", dial.getDataString());
    }

    @Test
    public void loggedOutNameAndRowsOpenLogin() throws Exception {
        TestApp.logout();
        Activity home = HomeScreens.home(R.id.tv_tab_personal);
        View tab = HomeScreens.tab(home, R.id.tv_show_name);
        // Until the fragment holds its info bean, the name text and the row clicks are not set up.
        TestApp.await(() -> HomeScreens.fragmentField(home, "personalFragment", "myInfoBean") != null);
        assertEquals("登录/注册", ((TextView) tab.findViewById(R.id.tv_show_name)).getText().toString());
        assertEquals(LoginActivity.class.getName(), TestApp.openedByClick(home, tab.findViewById(R.id.tv_show_name)).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), TestApp.openedByClick(home, tab.findViewById(R.id.rl_my_bank_card)).getComponent().getClassName());
    }

    @Test
    public void bankCardWithoutPersonalInfoAsksToCompleteIt() throws Exception {
        TestApp.login(TestApp.newMobile("1395000"));
        Activity home = HomeScreens.home(R.id.tv_tab_personal);
        View tab = HomeScreens.tab(home, R.id.tv_show_name);
        // isUpload is set once the personal-info answer has arrived. With nothing saved, the card
        // row asks for the info first.
        TestApp.await(() -> HomeScreens.fragmentField(home, "personalFragment", "isUpload") != null);
        click(tab.findViewById(R.id.rl_my_bank_card));
        assertEquals("请先完善个人信息，再绑定银行卡！", ((TextView) getLatestDialog().findViewById(R.id.simple_dialog_slogan)).getText().toString());
        Intent next = TestApp.openedByClick(home, getLatestDialog().findViewById(R.id.tv_one));
        assertEquals(CreditInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("person", next.getStringExtra("from"));
    }

    @Test
    public void bankCardWithPersonalInfoOpensBindPage() throws Exception {
        LoginBeanResult.BodyBean user = TestApp.login(TestApp.newMobile("1395000"));
        // Identity and person data are saved straight through the gateway, without screens. That
        // is what lets the card row open the bind page.
        assertEquals("0000", TestApp.resultCode(gateway("MemSaveUserIdentityInfo", "name", "王五", "idCard", TestApp.validIdNumber())));
        assertEquals("0000", TestApp.resultCode(gateway("MemSavePersonData", "marriageValue", "1", "educationValue", "4", "liveAreaCode", "110105",
                "liveAddress", "建国路1号")));
        Activity home = HomeScreens.home(R.id.tv_tab_personal);
        View tab = HomeScreens.tab(home, R.id.tv_show_name);
        TestApp.await(() -> HomeScreens.fragmentField(home, "personalFragment", "isBind") != null);
        Intent next = TestApp.openedByClick(home, tab.findViewById(R.id.rl_my_bank_card));
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        // The bind URL carries the memberId of the logged-in user.
        assertEquals("https://m.lender.example//financial/bindBank?memberId=" + user.getMemberId(), next.getStringExtra("url"));
    }
}
