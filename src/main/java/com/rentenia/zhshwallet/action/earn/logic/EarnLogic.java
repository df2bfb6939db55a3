/*
 * Keeps one lazily created EarnLogic and passes the earnings data request on to EarnRequest,
 * handing the caller's ApiCallBack through unchanged.
 */
package com.rentenia.zhshwallet.action.earn.logic;

import com.rentenia.zhshwallet.action.earn.dao.EarnRequest;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;

/**
 * 收益相关逻辑
 */
public class EarnLogic {

    private static EarnLogic instentce;


    private EarnLogic() {

    }

    public static EarnLogic getInstence() {
        if (instentce == null) {
            instentce = new EarnLogic();
        }
        return instentce;
    }


    public void getEarnData(ApiCallBack callBack) {
        EarnRequest.getEarnData(callBack);
    }

}
