package com.rentenia.zhshwallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.rentenia.zhshwallet.base.MyApp;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import cn.com.dorrario.dfp.android.FRMS;
import cn.com.dorrario.dfp.android.client.store.FingerprintStorage;
import cn.com.dorrario.dfp.android.client.store.FingerprintStore;
import cn.com.dorrario.dfp.android.obj.transfer.Transcode;

/** The device fingerprint MyApp starts: features (with the manifest's CUST_ID) go to the stand-in server, its token comes back. */
@RunWith(RobolectricTestRunner.class)
public class FrmsTest {

    @BeforeClass
    public static void server() {
        StubServerRule.ensureStarted();
    }

    @Test
    public void startupFetchesDeviceIdWithCustomerId() throws Exception {
        // MyApp's own fetch at start has stored the UDID the server issued; a later refresh sends it back
        TestApp.await(() -> FingerprintStorage.getInstance().readUdid(RuntimeEnvironment.getApplication()) != null);
        final String[] sent = new String[1];
        // Both directions pass the body through unchanged, so the server gets the same bytes while
        // sent[0] keeps the plain body.
        FRMS.getInstance().setTranscoder(new Transcode() {
            @Override
            public String encode(String body) {
                sent[0] = body;
                return body;
            }

            @Override
            public String decode(String body) {
                return body;
            }
        });
        try {
            final String token = FRMS.getInstance().get(5000, true);
            // The token is 32 lowercase hex characters.
            assertTrue(token.matches("[0-9a-f]{32}"));
            TestApp.await(() -> token.equals(MyApp.deviceId));
            // Wrapped in "&" so custID must match a whole field, including the first or last one.
            assertTrue(("&" + new JSONObject(sent[0]).getString("content") + "&").contains("&custID=zhshwallet&"));
            // no radio: the features after it are still sent; none of them is written to the log
            assertTrue(sent[0].contains("&serial=unknown&"));
            assertFalse(ShadowLog.getLogsForTag("ddd").toString().contains("custID="));
        } finally {
            // Reset in finally so later fetches in this JVM go through the default transcoder.
            FRMS.getInstance().setTranscoder(null);
        }
    }

    @Test
    public void fetchWorksAfterShutdownAndStartupAgain() throws Exception {
        // The singleton must fetch again after shutdown followed by a new startup.
        FRMS.getInstance().shutdown();
        FRMS.getInstance().startup(RuntimeEnvironment.getApplication());
        assertTrue(FRMS.getInstance().get(5000, true).matches("[0-9a-f]{32}"));
    }

    @Test
    public void savedTimeIsReadBack() {
        // A saved time is read back unchanged.
        FingerprintStore.saveTime(RuntimeEnvironment.getApplication(), 1234L);
        assertEquals(1234L, FingerprintStore.getTime(RuntimeEnvironment.getApplication()));
    }
}
