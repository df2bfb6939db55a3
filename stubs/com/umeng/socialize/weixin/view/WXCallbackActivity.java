// Stands in for UMeng share SDK's com.umeng.socialize.weixin.view.WXCallbackActivity: the screen WeChat
// returns to after a share (the app's wxapi.WXEntryActivity). The share stand-in reports its result when
// it hands the share over, so there is no response left to deliver and the screen only closes.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        finish();
    }
}
