package com.rentenia.zhshwallet;

import static com.rentenia.zhshwallet.TestApp.click;
import static com.rentenia.zhshwallet.TestApp.gateway;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.rentenia.zhshwallet.action.borrowing.activity.PhoneRealNameActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.RealNameFailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneRealNameTest {

    @Before
    public void server() {
        StubServerRule.ensureStarted();
    }

    /** Without a verified identity the mobile check fails: result 10, the fail screen opens, the server marks it failed. */
    @Test
    public void checkWithoutIdentityFailsToFailScreen() throws Exception {
        String mobile = TestApp.newMobile("1394000");
        TestApp.login(mobile);
        PhoneRealNameActivity activity = Robolectric.buildActivity(PhoneRealNameActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_validation));
        TestApp.await(activity::isFinishing);
        assertEquals(10, shadowOf(activity).getResultCode());
        assertEquals(RealNameFailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("4", gateway("MemGetPersonData").getJSONObject("body").getString("phoneRealNameState"));
    }
}
