package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.rentenia.zhshwallet.action.borrowing.activity.PersonDataNewActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.PhoneRealNameActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.RealNameFailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Phone real-name check whose mobile belongs to another owner.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneRealNameTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /**
     * A mobile the carriers' registry gives to someone else fails the check of the identity just saved: result 10, the
     * fail screen opens, the person-data screen and the server mark it failed.
     */
    @Test
    public void mobileOfAnotherOwnerFailsToFailScreen() throws Exception {
        // A fixed mobile rather than newMobile, so the stub's registry gives it to a different
        // owner than the identity saved below.
        TestApp.login("13700137000");
        PersonDataNewActivity activity = PersonDataTest.open();
        String id = TestApp.validIdNumber();
        PersonDataTest.identify(activity, "赵六", id);

        PhoneRealNameActivity phone = PersonDataTest.checkPhone(activity, id);
        // checkPhone delivers this code 10 back to the person-data screen.
        assertEquals(10, shadowOf(phone).getResultCode());
        assertEquals(RealNameFailActivity.class.getName(), shadowOf(phone).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_phone_real_name_failure).getVisibility());
        // "4" is the failed phone real-name state on the server.
        assertEquals("4", gateway("MemGetPersonData").getJSONObject("body").getString("phoneRealNameState"));
    }
}
