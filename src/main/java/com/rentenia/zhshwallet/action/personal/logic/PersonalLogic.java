/*
 * Gives screens one shared object whose methods forward personal-center calls unchanged to the
 * matching static PersonalRequest methods, so each reply reaches the caller through the
 * ApiCallBack it passed in.
 */
package com.rentenia.zhshwallet.action.personal.logic;

import com.rentenia.zhshwallet.action.personal.dao.PersonalRequest;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;

public class PersonalLogic {

    /**
     * Private so that getInstence is the only way to obtain an object.
     */
    private PersonalLogic() {
    }

    private static PersonalLogic instence = null;

    /**
     * Creates the single object on the first call and returns that same object on every later
     * call.
     */
    public static PersonalLogic getInstence() {
        if (instence == null) {
            instence = new PersonalLogic();
        }
        return instence;
    }

    /**
     * 个人中心获取数据
     *
     * @param callBack
     */
    public void getMyInfo(ApiCallBack callBack) {
        PersonalRequest.getMyInfo(callBack);
    }


    public void getLoanList(ApiCallBack callBack, String start, String pageSize, String timeType) {
        PersonalRequest.getLoanList(callBack, start, pageSize, timeType);
    }

    public void getMessages(ApiCallBack callBack, String start, String pagesize) {
        PersonalRequest.getMessages(callBack, start, pagesize);
    }

    public void readMes(ApiCallBack callBack, String messageId) {
        PersonalRequest.readMes(callBack, messageId);
    }

    public void ordIsBindBankCard(ApiCallBack callBack) {
        PersonalRequest.ordIsBindBankCard(callBack);
    }

}
