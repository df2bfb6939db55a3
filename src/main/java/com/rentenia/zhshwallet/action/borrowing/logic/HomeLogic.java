/*
 * Gives the borrowing screens one shared entry point for their server calls: each method hands its
 * ApiCallBack and its arguments, unchanged and in the same order, to the static HomeRequest method
 * of the same name. The one exception is submitFeedback, which calls submitFeedbackInfo. No method
 * returns a value, so any result reaches the caller only through the callback it passed. The class
 * keeps no state apart from its single instance, so its calls can be made in any order.
 */
package com.rentenia.zhshwallet.action.borrowing.logic;

import com.rentenia.zhshwallet.action.borrowing.dao.HomeRequest;
import com.rentenia.zhshwallet.okhttp.ApiCallBack;

import java.util.Map;

import org.json.JSONArray;

public class HomeLogic {

    /**
     * The single shared instance, created on the first getInstance call and reused by every later
     * call.
     */
    private static HomeLogic instance;

    /**
     * Private, so getInstance is the only way for other classes to get an object.
     */
    private HomeLogic() {
    }

    public static HomeLogic getInstance() {
        // The first call finds null and creates the instance. Every later call skips this branch
        // and returns that same object.
        if (instance == null) {
            instance = new HomeLogic();
        }
        return instance;
    }

    /**
     * Like every method here, this passes null or empty arguments straight on; this class does no
     * checking of its own.
     */
    public void getBlockInfo(ApiCallBack callBack, String parentId) {
        HomeRequest.getBlockInfo(callBack, parentId);
    }

    public void queryConfig(ApiCallBack callBack, String scene) {
        HomeRequest.queryConfig(callBack, scene);
    }

    /**
     * All seven image attributes are strings, including sort and delFlag, so callers must turn
     * numbers and flags into text first. The order here matches HomeRequest.saveImage position for
     * position.
     */
    public void saveImage(ApiCallBack callBack, String type, String ownerId, String ownerType, String fileType, String url, String sort, String delFlag) {
        HomeRequest.saveImage(callBack, type, ownerId, ownerType, fileType, url, sort, delFlag);
    }

    /**
     * Deletes by fileId alone; unlike saveImage, it needs no owner or type.
     */
    public void delImage(ApiCallBack callBack, String fileId) {
        HomeRequest.delImage(callBack, fileId);
    }

    public void getNotice(ApiCallBack callBack) {
        HomeRequest.getNotice(callBack);
    }

    /**
     * Takes amount, days, productId in that order, which differs from createOrderNew's
     * productId-first order. Switching a caller between the two means reordering its arguments,
     * not just renaming the call.
     */
    public void createOrder(ApiCallBack callBack, String amount, String days, String productId) {
        HomeRequest.createOrder(callBack, amount, days, productId);
    }


    public void searchBankCardInfo(ApiCallBack callBack, String scene, String source) {
        HomeRequest.searchBankCardInfo(callBack, scene, source);
    }

    public void getBankList(ApiCallBack callBack) {
        HomeRequest.getBankList(callBack);
    }

    /**
     * Card number, holder name and ID number go on as plain strings, with no format check here.
     */
    public void saveBankCard(ApiCallBack callBack, String bankId, String regBank, String cardNo, String name, String idCard) {
        HomeRequest.saveBankCard(callBack, bankId, regBank, cardNo, name, idCard);
    }

    public void signContract(ApiCallBack callBack, String orderId, String verCode) {
        HomeRequest.signContract(callBack, orderId, verCode);
    }

    /**
     * The phone list is an org.json JSONArray rather than a Java List, so callers must build the
     * JSON array themselves.
     */
    public void uploadContactsDetail(ApiCallBack callBack, JSONArray phoneList) {
        HomeRequest.uploadContactsDetail(callBack, phoneList);
    }

    public void sendDeviceInfo(ApiCallBack callBack, String type, String brand, String model, String osversion, String imei) {
        HomeRequest.sendDeviceInfo(callBack, type, brand, model, osversion, imei);
    }

    public void searchIdCardInfo(ApiCallBack callBack) {
        HomeRequest.searchIdCardInfo(callBack);
    }

    public void sendFaceAuthFail(ApiCallBack callBack, String type) {
        HomeRequest.sendFaceAuthFail(callBack, type);
    }

    public void mobileRealNameCheck(ApiCallBack callBack) {
        HomeRequest.mobileRealNameCheck(callBack);
    }

    public void sysGetBannerList(ApiCallBack callBack) {
        HomeRequest.sysGetBannerList(callBack);
    }

    public void sysGetAreaCodeByName(ApiCallBack callBack, String areaName, String areaType, String loanType) {
        HomeRequest.sysGetAreaCodeByName(callBack, areaName, areaType, loanType);
    }

    public void sysGetOpenUpCity(ApiCallBack callBack, String cityName, String productGroupId) {
        HomeRequest.sysGetOpenUpCity(callBack, cityName, productGroupId);
    }

    public void getUnreadMes(ApiCallBack callBack) {
        HomeRequest.getUnreadMes(callBack);
    }

    public void getBsApikey(ApiCallBack callBack) {
        HomeRequest.getBsApikey(callBack);
    }

    public void searchLoan(ApiCallBack callBack) {
        HomeRequest.searchLoan(callBack);
    }

    /**
     * installmentDetail and refundSelf are keyed by an orderId, while newRefundSelf below is keyed
     * by a billId, so the two refund calls cannot be swapped without changing the id passed.
     */
    public void installmentDetail(ApiCallBack callBack, String orderId) {
        HomeRequest.installmentDetail(callBack, orderId);
    }

    public void refundSelf(ApiCallBack callBack, String orderId) {
        HomeRequest.refundSelf(callBack, orderId);
    }

    public void newRefundSelf(ApiCallBack callBack, String billId) {
        HomeRequest.newRefundSelf(callBack, billId);
    }

    /**
     * needCredit, getCreditConditionInfo, activateLimit, searchBorLimit, getProductGroupInfo and
     * ordIsAllowLoan each take only a productGroupId. The productGroupId from a
     * GetProductGroupListResult entry can therefore be passed to any of them.
     */
    public void needCredit(ApiCallBack callBack, String productGroupId) {
        HomeRequest.needCredit(callBack, productGroupId);
    }

    public void getCreditConditionInfo(ApiCallBack callBack, String productGroupId) {
        HomeRequest.getCreditConditionInfo(callBack, productGroupId);
    }

    public void searchContacts(ApiCallBack callBack) {
        HomeRequest.searchContacts(callBack);
    }

    public void saveContact(ApiCallBack callBack, String relationshipValue, String contactsPhone) {
        HomeRequest.saveContact(callBack, relationshipValue, contactsPhone);
    }

    public void searchDictionary(ApiCallBack callBack, String type) {
        HomeRequest.searchDictionary(callBack, type);
    }

    public void modifyCreditData(ApiCallBack callBack, String conditionId, String state) {
        HomeRequest.modifyCreditData(callBack, conditionId, state);
    }

    public void getPersonData(ApiCallBack callBack) {
        HomeRequest.getPersonData(callBack);
    }

    public void savePersonData(ApiCallBack callBack, String marriageValue, String educationValue, String liveAreaCode, String liveAddress) {
        HomeRequest.savePersonData(callBack, marriageValue, educationValue, liveAreaCode, liveAddress);
    }

    /**
     * getIndustryInfo, getOccupationInfo and getPosition share one signature, a callback plus a
     * parentId, so callers can invoke them alike.
     */
    public void getIndustryInfo(ApiCallBack callBack, String parentId) {
        HomeRequest.getIndustryInfo(callBack, parentId);
    }

    public void getOccupationInfo(ApiCallBack callBack, String parentId) {
        HomeRequest.getOccupationInfo(callBack, parentId);
    }

    public void getPosition(ApiCallBack callBack, String parentId) {
        HomeRequest.getPosition(callBack, parentId);
    }

    public void activateLimit(ApiCallBack callBack, String productGroupId) {
        HomeRequest.activateLimit(callBack, productGroupId);
    }

    public void getLoanDetailNew(ApiCallBack callBack, String orderId) {
        HomeRequest.getLoanDetailNew(callBack, orderId);
    }

    public void searchBorLimit(ApiCallBack callBack, String productGroupId) {
        HomeRequest.searchBorLimit(callBack, productGroupId);
    }

    public void getProductGroupInfo(ApiCallBack callBack, String productGroupId) {
        HomeRequest.getProductGroupInfo(callBack, productGroupId);
    }

    /**
     * requesttime is a caller-supplied string, forwarded alongside productId and amount.
     */
    public void getProductInfo(ApiCallBack callBack, String productId, String amount, String requesttime) {
        HomeRequest.getProductInfo(callBack, productId, amount, requesttime);
    }

    public void searchJobInfo(ApiCallBack callBack) {
        HomeRequest.searchJobInfo(callBack);
    }

    /**
     * Sends in one request the career fields of saveCareerInfo and the enterprise fields of
     * saveEnterpriseInfo (apart from shouldCheckCertificate), plus careerId and memType. The
     * eleven strings are passed by position, so their order must match HomeRequest.saveJobInfo
     * exactly.
     */
    public void saveJobInfo(ApiCallBack callBack, String careerId, String jobValue, String incomeValue, String companyName, String companyAreaCode, String companyAddress, String companyPhone
            , String industryId, String certificateNo, String storeAreaCode, String memType) {
        HomeRequest.saveJobInfo(callBack, careerId, jobValue, incomeValue, companyName, companyAreaCode, companyAddress, companyPhone, industryId, certificateNo, storeAreaCode, memType);
    }

    /**
     * getBorInfo and getRepaymentDetail take the same productId, amount, days triple, so one set
     * of inputs serves both.
     */
    public void getBorInfo(ApiCallBack callBack, String productId, String amount, String days) {
        HomeRequest.getBorInfo(callBack, productId, amount, days);
    }

    public void getRepaymentDetail(ApiCallBack callBack, String productId, String amount, String days) {
        HomeRequest.getRepaymentDetail(callBack, productId, amount, days);
    }

    public void getBorAmount(ApiCallBack callBack, String orderId) {
        HomeRequest.getBorAmount(callBack, orderId);
    }

    /**
     * productId comes first here, and an accountId is added after days.
     */
    public void createOrderNew(ApiCallBack callBack, String productId, String amount, String days, String accountId) {
        HomeRequest.createOrderNew(callBack, productId, amount, days, accountId);
    }

    public void getBatchEnclosureInfo(ApiCallBack callBack, String industryId) {
        HomeRequest.getBatchEnclosureInfo(callBack, industryId);
    }

    public void getIdInfo(ApiCallBack callBack) {
        HomeRequest.getIdInfo(callBack);
    }

    public void searchCareerInfo(ApiCallBack callBack) {
        HomeRequest.searchCareerInfo(callBack);
    }

    public void saveCareerInfo(ApiCallBack callBack, String jobValue, String incomeValue, String companyName, String companyAreaCode, String companyAddress, String companyPhone) {
        HomeRequest.saveCareerInfo(callBack, jobValue, incomeValue, companyName, companyAreaCode, companyAddress, companyPhone);
    }

    public void getEnterpriseInfo(ApiCallBack callBack) {
        HomeRequest.getEnterpriseInfo(callBack);
    }

    /**
     * shouldCheckCertificate is a string, not a boolean, and is forwarded exactly as given.
     */
    public void saveEnterpriseInfo(ApiCallBack callBack, String industryId, String certificateNo, String storeAreaCode, String shouldCheckCertificate) {
        HomeRequest.saveEnterpriseInfo(callBack, industryId, certificateNo, storeAreaCode, shouldCheckCertificate);
    }

    /**
     * Forwards to submitFeedbackInfo; isImg and the raw Map are passed on without their contents
     * being read here.
     */
    public void submitFeedback(ApiCallBack callBack, boolean isImg, Map map) {
        HomeRequest.submitFeedbackInfo(callBack, isImg, map);

    }

    public void getProductGroupList(ApiCallBack callBack) {
        HomeRequest.getProductGroupList(callBack);
    }

    public void getAppConfig(ApiCallBack callBack) {
        HomeRequest.getAppConfig(callBack);
    }

    public void ordIsAllowLoan(ApiCallBack callBack, String productGroupId) {
        HomeRequest.ordIsAllowLoan(callBack, productGroupId);
    }
}
