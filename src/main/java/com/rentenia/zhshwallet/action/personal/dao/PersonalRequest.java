/*
 * Builds the parameter map for each personal-center server call and hands it to
 * RequestFactory.execApi together with a matching ApiType and the caller's callback. Every method
 * sets a "tradecode" entry naming the server operation and then adds any paging or id arguments.
 * Nothing is returned; results reach the caller only through the ApiCallBack.
 */
package com.rentenia.zhshwallet.action.personal.dao;

import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.RequestFactory;
import com.rentenia.zhshwallet.okhttp.RequestParams;

public class PersonalRequest {

    public static void getMyInfo(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetMyProfile");

        RequestFactory.execApi(ApiType.GET_MY_INFO, params, callBack);
    }

    /**
     * The start, pageSize and timeType strings are put into the map as given, with no parsing or
     * range check, so the caller must format them the way the server expects.
     */
    public static void getLoanList(ApiCallBack callBack, String start, String pageSize, String timeType) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdGetLoanList");

        params.put("start", start);
        params.put("pageSize", pageSize);
        params.put("timeType", timeType);

        RequestFactory.execApi(ApiType.LOAN_LIST, params, callBack);
    }

    public static void getMessages(ApiCallBack callBack, String start, String pageSize) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetMessages");
        params.put("start", start);
        params.put("pageSize", pageSize);
        RequestFactory.execApi(ApiType.Mes_LIST, params, callBack);
    }


    /**
     * The messageId is sent alongside the tradecode, so this call acts on the one message whose id
     * is passed.
     */
    public static void readMes(ApiCallBack callBack, String messageId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemReadMessages");
        params.put("messageId", messageId);
        RequestFactory.execApi(ApiType.READ_MES, params, callBack);
    }

    /**
     * 是否绑定银行卡
     *
     * @param callBack
     */
    public static void ordIsBindBankCard(ApiCallBack callBack) {
        // Only the tradecode is sent, with no member id, so the server must work out the user from
        // whatever RequestFactory attaches to the request.
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdIsBindBankCard");
        RequestFactory.execApi(ApiType.IS_BIND_BANK_CARD, params, callBack);
    }

}
