package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.utils.ZhConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void applicationStartsAndConfigKeepsThePhone() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApp);
        ZhConfig.getInstance().savePhone("13800138000");
        assertEquals("13800138000", ZhConfig.getInstance().getPhone());
    }
}
