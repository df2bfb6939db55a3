/*
 * Builds the parameters for two bill calls and passes them to RequestFactory.execApi under the
 * matching ApiType. Each call sets a tradecode that names the server operation, and the reply goes
 * to the callback the caller supplies.
 */
package com.rentenia.zhshwallet.action.bill.dao;

import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.RequestFactory;
import com.rentenia.zhshwallet.okhttp.RequestParams;

public class BillRequest {

    public static void searchBillInfo(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdRepaymentBillHomeInfo");
        RequestFactory.execApi(ApiType.SEARCH_BILL_INFO, params, callBack);
    }

    public static void queryBillDetail(ApiCallBack apiCallBack, String orderId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdGetRepaymentBillDetail");
        // orderId is put as given; nothing here checks it for null or empty.
        params.put("orderId", orderId);
        RequestFactory.execApi(ApiType.BILL_DETAIL, params, apiCallBack);
    }
}
