package com.rentenia.zhshwallet.action.splash.dao;

import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.RequestFactory;
import com.rentenia.zhshwallet.okhttp.RequestParams;

/**
 * Builds request parameters for login. The gateway picks the action from tradecode, here MemLogin.
 * inviteCode is passed as given.
 */
public class OtherRequest {

    /**
     * 验证码登录
     */
    public static void login(ApiCallBack callBack, String verCode, String mobile, String inviteCode) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemLogin");
        params.put("verCode", verCode);
        params.put("mobile", mobile);
        params.put("inviteCode", inviteCode);
        RequestFactory.execApi(ApiType.LOGIN, params, callBack);
    }
}
