/*
 * Declares an activity that inherits all WXCallbackActivity behaviour unchanged.
 */
package com.rentenia.zhshwallet.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
