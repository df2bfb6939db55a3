/*
 * Wraps the promotion-flow server calls: each static method builds a fresh RequestParams, sets a
 * tradecode naming the server operation, adds its arguments under fixed keys, and hands the set to
 * RequestFactory.execApi with the matching ApiType and the caller's ApiCallBack. Nothing is
 * returned; results come back through the callback.
 */
package com.rentenia.zhshwallet.action.promote.dao;

import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.RequestFactory;
import com.rentenia.zhshwallet.okhttp.RequestParams;

import org.json.JSONArray;

public class PromoteRequest {

    /**
     * 基本信息完善提交接口
     */
    public static void submitInfo(ApiCallBack callBack, String name, String gender, String nation, String birthday, String address, String idCard) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemSaveUserIdentityInfo");
        params.put("name", name);
        params.put("gender", gender);
        params.put("nation", nation);
        params.put("birthday", birthday);
        params.put("address", address);
        params.put("idCard", idCard);
        RequestFactory.execApi(ApiType.SUBMIT_INFO, params, callBack);
    }

    /**
     * 获取账单列表
     *
     * @param billStates
     */
    public static void getBillList(ApiCallBack callBack, String isBillOut, JSONArray billStates, String orderId, String start, String pagesize) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdGetBillList");
        params.put("isBillOut", isBillOut);
        // billStates goes in as a JSON array rather than a string, so several bill states can be
        // requested in one call.
        params.put("billStates", billStates);
        params.put("orderId", orderId);
        // start and pagesize are passed as text for paging; the key is spelled pagesize, not
        // pageSize.
        params.put("start", start);
        params.put("pagesize", pagesize);
        RequestFactory.execApi(ApiType.GET_BILL_LIST, params, callBack);
    }

    /**
     * 获取还款记录列表
     */
    public static void getRecords(ApiCallBack callBack, String billId, String orderId, String start, String pagesize) {
        // Records can be narrowed by billId and orderId and are fetched one page at a time through
        // start and pagesize.
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdGetRepaymentRecords");
        params.put("billId", billId);
        params.put("start", start);
        params.put("pagesize", pagesize);
        params.put("orderId", orderId);
        RequestFactory.execApi(ApiType.GET_RECORDS_LIST, params, callBack);
    }

    /**
     * 还款记录——还款详情
     */
    public static void refundDetail(ApiCallBack callBack, String billRecordId) {
        // Needs only the id of one repayment record.
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdGetRepaymentDetail");
        params.put("billRecordId", billRecordId);
        RequestFactory.execApi(ApiType.GET_REPAYMENT_DETAIL, params, callBack);
    }

    /**
     * 账单详情
     */
    public static void getBillDetail(ApiCallBack callBack, String billId) {
        // Looks a bill up by billId alone; no order id is sent.
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdGetBillDetail");
        params.put("billId", billId);
        RequestFactory.execApi(ApiType.GET_BILL_DETAIL, params, callBack);
    }
}
