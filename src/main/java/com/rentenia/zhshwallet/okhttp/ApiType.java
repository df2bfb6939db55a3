package com.rentenia.zhshwallet.okhttp;

import com.rentenia.zhshwallet.action.bill.model.BillDetailResult;
import com.rentenia.zhshwallet.action.bill.model.BillInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.AreaIdResult;
import com.rentenia.zhshwallet.action.borrowing.model.BankCardInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.ConfigResult;
import com.rentenia.zhshwallet.action.borrowing.model.CreateOrderNewResult;
import com.rentenia.zhshwallet.action.borrowing.model.CreditInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.FaceAuthFailResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetAppConfigResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetBatchEnclosureResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetBillListResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetBorAmountResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetBorInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetIdInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetIndustryResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetLoanDetailNewResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetOccupationResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetPersonDataResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetPositionResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductGroupListResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductGroupResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetRecordListResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetRefundInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetRepaymentDetailResult;
import com.rentenia.zhshwallet.action.borrowing.model.IsBindBankCardResult;
import com.rentenia.zhshwallet.action.borrowing.model.MobileCheckResult;
import com.rentenia.zhshwallet.action.borrowing.model.OrdGetBillDetailResult;
import com.rentenia.zhshwallet.action.borrowing.model.RefundSelfResult;
import com.rentenia.zhshwallet.action.borrowing.model.SaveImageResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchBorLimitResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchContactsResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchDictsResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchIdCardResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchUnreadMesResult;
import com.rentenia.zhshwallet.action.earn.model.EarnDataResult;
import com.rentenia.zhshwallet.action.personal.model.LoanListResult;
import com.rentenia.zhshwallet.action.personal.model.MesListResult;
import com.rentenia.zhshwallet.action.personal.model.MyInfoResult;
import com.rentenia.zhshwallet.action.promote.model.InstallmentDetailListResult;
import com.rentenia.zhshwallet.action.promote.model.SearchLoanResult;
import com.rentenia.zhshwallet.action.promote.model.SubmitInfoResult;
import com.rentenia.zhshwallet.action.splash.model.LoginBeanResult;

/**
 * 网络接口：每个接口带着服务器应答解析成的类
 */
public enum ApiType {

    /**
     * Each constant pairs one call with the class Gson parses its reply body into. getApi() on the
     * request handed to ApiCallBack tells one call from another when a single callback serves
     * several.
     */
    LOGIN(LoginBeanResult.class),
    SEARCH_BILL_INFO(BillInfoResult.class),
    BILL_DETAIL(BillDetailResult.class),
    EARN_DATA(EarnDataResult.class),
    GET_MY_INFO(MyInfoResult.class),
    LOAN_LIST(LoanListResult.class),
    Mes_LIST(MesListResult.class),
    /**
     * READ_MES and the other entries mapped to plain ResponseResult keep only result.code and
     * result.message, because Gson drops body fields the class does not declare.
     */
    READ_MES(ResponseResult.class),
    IS_BIND_BANK_CARD(IsBindBankCardResult.class),
    SUBMIT_INFO(SubmitInfoResult.class),
    GET_BILL_LIST(GetBillListResult.class),
    GET_RECORDS_LIST(GetRecordListResult.class),
    GET_REPAYMENT_DETAIL(GetRepaymentDetailResult.class),
    GET_BILL_DETAIL(OrdGetBillDetailResult.class),

    GET_BLOCK_INFO(ResponseResult.class),
    QUERY_CONFIG(ConfigResult.class),
    SAVE_IMAGE(SaveImageResult.class),
    DEL_IMAGE(ResponseResult.class),
    GET_NOTICE(ResponseResult.class),
    CREATE_ORDER(ResponseResult.class),
    SEARCH_BANK_CARD(BankCardInfoResult.class),
    GET_BANK_LIST(ResponseResult.class),
    SAVE_BANK_CARD(ResponseResult.class),
    SIGN_CONTRACT(ResponseResult.class),
    UPLOAD_CONTACTS_DETAIL(ResponseResult.class),
    SEND_DEVICE_INFO(ResponseResult.class),
    SEARCH_IDCARD_INFO(SearchIdCardResult.class),
    FACE_AUTH_FAIL(FaceAuthFailResult.class),
    MOBILE_CHECK(MobileCheckResult.class),
    GET_BANNER_LIST(ResponseResult.class),
    SEARCH_AREA_ID(AreaIdResult.class),
    GET_OPEN_UP_CITY(ResponseResult.class),
    SEARCH_UN_READ_MES(SearchUnreadMesResult.class),
    GET_BS_APIKEY(ResponseResult.class),
    SEARCH_LOAN(SearchLoanResult.class),
    INSTALLMENT_DETAIL(InstallmentDetailListResult.class),
    /**
     * Both refund calls parse into RefundSelfResult, so changing that class changes what both
     * deliver.
     */
    REFUND_SELF_BY_ORDER(RefundSelfResult.class),
    REFUND_SELF(RefundSelfResult.class),
    NEED_CREDIT(ResponseResult.class),
    GET_CREDIT_CONDITION_INFO(CreditInfoResult.class),
    SEARCH_CONTACTS(SearchContactsResult.class),
    SAVE_CONTACT(ResponseResult.class),
    SEARCH_DICTIONARY(SearchDictsResult.class),
    MODIFY_CREDIT_DATA(ResponseResult.class),
    GET_PERSON_DATA(GetPersonDataResult.class),
    SAVE_PERSON_DATA(ResponseResult.class),
    GET_INDUSTRY(GetIndustryResult.class),
    GET_OCCUPATION(GetOccupationResult.class),
    GET_POSITION(GetPositionResult.class),
    ACTIVATE_LIMIT(ResponseResult.class),
    GET_LOAN_DETAIL_NEW(GetLoanDetailNewResult.class),
    SEARCH_BOR_LIMIT(SearchBorLimitResult.class),
    GET_PRODUCT_GROUP(GetProductGroupResult.class),
    GET_PRODUCT_INFO(GetProductInfoResult.class),
    SEARCH_JOB_INFO(SearchJobInfoResult.class),
    SAVE_JOB_INFO(ResponseResult.class),
    GET_BOR_INFO(GetBorInfoResult.class),
    GET_REFUND_INFO(GetRefundInfoResult.class),
    GET_BOR_AMOUNT(GetBorAmountResult.class),
    CREATE_ORDER_NEW(CreateOrderNewResult.class),
    GET_BATCH_ENCLOSURE_INFO(GetBatchEnclosureResult.class),
    GET_ID_INFO(GetIdInfoResult.class),
    /**
     * GET_CAREER_INFO and GET_ENTERPRISE_INFO reuse SearchJobInfoResult from SEARCH_JOB_INFO. Any
     * field their replies carry that this class lacks is lost.
     */
    GET_CAREER_INFO(SearchJobInfoResult.class),
    SAVE_CAREER_INFO(ResponseResult.class),
    GET_ENTERPRISE_INFO(SearchJobInfoResult.class),
    SAVE_ENTERPRISE_INFO(ResponseResult.class),
    SUBMIT_FEEDBACK_INFO(ResponseResult.class),
    GET_PRODUCT_GROUP_LIST(GetProductGroupListResult.class),
    GET_APP_CONFIG(GetAppConfigResult.class),
    IS_ALLOW_LOAN(ResponseResult.class);

    /**
     * Never null, since every constant passes a class literal. GoRequest parses the reply into it
     * and also instantiates it with newInstance for failure results. It therefore needs an
     * accessible no-argument constructor; without one, failures fall back to a plain
     * ResponseResult and a cast to the subclass fails.
     */
    private final Class<? extends ResponseResult> resultClass;

    ApiType(Class<? extends ResponseResult> resultClass) {
        this.resultClass = resultClass;
    }

    /**
     * Always a ResponseResult subclass, so GoRequest can read result.code for the success check
     * whatever the call.
     */
    public Class<? extends ResponseResult> getResultClass() {
        return resultClass;
    }
}
