/*
 * Gives screens one shared entry point for the promote requests: each method hands its callback
 * and arguments unchanged to the matching static PromoteRequest call, so results come back only
 * through the ApiCallBack passed in, never as a return value.
 */
package com.rentenia.zhshwallet.action.promote.logic;

import com.rentenia.zhshwallet.action.promote.dao.PromoteRequest;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;

import org.json.JSONArray;

public class PromoteLogic {
    /**
     * Created on the first getInstence call and reused by every later call in the same process.
     */
    private static PromoteLogic instence;

    private PromoteLogic() {}

    public static PromoteLogic getInstence(){
        if(instence==null){
            instence = new PromoteLogic();
        }
        return instence;
    }

    public void submitInfo ( ApiCallBack callBack,String name,String gender,String nation,String birthday,String address,String idCard) {
        PromoteRequest.submitInfo(callBack,name,gender,nation,birthday,address,idCard);
    }

    /**
     * billStates goes through as a JSONArray while start and pagesize stay strings; no paging
     * value is checked or converted here.
     */
    public void getBillList (ApiCallBack callBack, String isBillOut, JSONArray billStates,String orderId,
                             String start,String pagesize) {
        PromoteRequest.getBillList(callBack,isBillOut,billStates,orderId,start,pagesize);
    }

    public void getRecords (ApiCallBack callBack, String billId,String orderId,String start,String pagesize) {
        PromoteRequest.getRecords(callBack,billId,orderId,start,pagesize);
    }

    public void refundDetail (ApiCallBack callBack, String billRecordId) {
        PromoteRequest.refundDetail(callBack,billRecordId);
    }

    public void getBillDetail (ApiCallBack callBack, String billId) {
        PromoteRequest.getBillDetail(callBack,billId);
    }
}
