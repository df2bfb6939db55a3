package com.rentenia.zhshwallet.action.splash.logic;

import com.rentenia.zhshwallet.action.splash.dao.OtherRequest;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;

public class OtherLogic {

    private OtherLogic() {
    }

    private static OtherLogic instence = null;

    /**
     * Created on the first call and reused afterwards.
     */
    public static OtherLogic getInstence() {
        if (instence == null) {
            instence = new OtherLogic();
        }
        return instence;
    }

    /**
     * 验证码登录
     */
    public void login(ApiCallBack callBack, String verCode, String mobile, String inviteCode) {
        // Only forwards the call. The reply arrives through callBack.
        OtherRequest.login(callBack, verCode, mobile, inviteCode);
    }
}
