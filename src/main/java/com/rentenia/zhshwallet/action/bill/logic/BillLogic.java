package com.rentenia.zhshwallet.action.bill.logic;

import com.rentenia.zhshwallet.action.bill.dao.BillRequest;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;

public class BillLogic {

    private BillLogic() {
    }

    private static BillLogic instence = null;

    public static BillLogic getInstence() {
        if (instence == null) {
            instence = new BillLogic();
        }
        return instence;
    }

    /**
     * 首页待还账单
     */
    public void searchBillInfo(ApiCallBack callBack) {
        BillRequest.searchBillInfo(callBack);
    }

    /**
     * 账单详情
     */
    public void queryBillDetail(ApiCallBack callBack, String orderId) {
        BillRequest.queryBillDetail(callBack, orderId);
    }
}
