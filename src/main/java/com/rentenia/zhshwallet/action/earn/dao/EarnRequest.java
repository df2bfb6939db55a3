package com.rentenia.zhshwallet.action.earn.dao;

import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.RequestFactory;
import com.rentenia.zhshwallet.okhttp.RequestParams;

public class EarnRequest {

    public static void getEarnData(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "ProfitGetHomeData");
        RequestFactory.execApi(ApiType.EARN_DATA, params, callBack);
    }
}
