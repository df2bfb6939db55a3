package com.rentenia.zhshwallet.action.borrowing.dao;

import com.rentenia.zhshwallet.okhttp.ApiCallBack;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.RequestFactory;
import com.rentenia.zhshwallet.okhttp.RequestParams;

import org.json.JSONArray;

import java.util.Map;

/**
 * Static wrappers, one per server operation. Each builds a fresh RequestParams, sets "tradecode"
 * to the operation name and passes it to RequestFactory.execApi with an ApiType. The reply reaches
 * callBack, and onResponsed handlers tell replies apart by that ApiType, so a tradecode and its
 * ApiType must be changed together. Almost every argument is a String, so the compiler does not
 * catch swapped arguments.
 */
public class HomeRequest {

    /**
     * 获取区块信息
     */
    public static void getBlockInfo(ApiCallBack callBack, String parentId) {
        RequestParams params = new RequestParams();
        // Every call answers as GET_BLOCK_INFO whatever parentId is sent. A caller loading several
        // levels gets replies of the same type.
        params.put("tradecode", "SysGetBlockInfo");
        params.put("parentId", parentId);
        RequestFactory.execApi(ApiType.GET_BLOCK_INFO, params, callBack);
    }

    /**
     * 查询上传配置
     */
    public static void queryConfig(ApiCallBack callBack, String scene) {
        RequestParams params = new RequestParams();
        // The reply type is QUERY_CONFIG for every scene, so a screen querying two scenes cannot
        // tell them apart by ApiType alone.
        params.put("tradecode", "SysQueryConfig");
        params.put("scene", scene);
        RequestFactory.execApi(ApiType.QUERY_CONFIG, params, callBack);
    }

    /**
     * 保存图片
     */
    public static void saveImage(ApiCallBack callBack, String type, String ownerId, String ownerType, String fileType, String url, String sort, String delFlag) {
        // Seven String arguments map one-to-one onto the keys below, in the same order. sort and
        // delFlag are strings too, so callers format them.
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysSaveImage");
        params.put("type", type);
        params.put("ownerId", ownerId);
        params.put("ownerType", ownerType);
        params.put("fileType", fileType);
        params.put("url", url);
        params.put("sort", sort);
        params.put("delFlag", delFlag);
        RequestFactory.execApi(ApiType.SAVE_IMAGE, params, callBack);
    }

    /**
     * 删除图片
     */
    public static void delImage(ApiCallBack callBack, String fileId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysDelImage");
        params.put("fileId", fileId);
        RequestFactory.execApi(ApiType.DEL_IMAGE, params, callBack);
    }

    /**
     * 获取公告
     */
    public static void getNotice(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        // Only tradecode is sent. The same holds for every method here that takes just a callback.
        params.put("tradecode", "SysGetNotice");
        RequestFactory.execApi(ApiType.GET_NOTICE, params, callBack);
    }

    /**
     * 创建订单
     */
    public static void createOrder(ApiCallBack callBack, String amount, String days, String productId) {
        RequestParams params = new RequestParams();
        // The argument order (amount, days, productId) differs from createOrderNew (productId,
        // amount, days, accountId). A mix-up still compiles.
        params.put("tradecode", "OrdCreateOrder");
        params.put("amount", amount);
        params.put("days", days);
        params.put("productId", productId);
        RequestFactory.execApi(ApiType.CREATE_ORDER, params, callBack);
    }

    /**
     * 查询银行卡信息
     */
    public static void searchBankCardInfo(ApiCallBack callBack, String scene, String source) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetBankCardInfo");
        params.put("scene", scene);
        params.put("source", source);
        RequestFactory.execApi(ApiType.SEARCH_BANK_CARD, params, callBack);
    }

    /**
     * 获取银行列表
     */
    public static void getBankList(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysGetBankList");
        RequestFactory.execApi(ApiType.GET_BANK_LIST, params, callBack);
    }

    /**
     * 保存银行卡
     */
    public static void saveBankCard(ApiCallBack callBack, String bankId, String regBank, String cardNo, String name, String idCard) {
        // cardNo, name and idCard go out exactly as passed. Nothing here trims or checks them.
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemSaveBankCard");
        params.put("bankId", bankId);
        params.put("regBank", regBank);
        params.put("cardNo", cardNo);
        params.put("name", name);
        params.put("idCard", idCard);
        RequestFactory.execApi(ApiType.SAVE_BANK_CARD, params, callBack);
    }

    /**
     * 签署合同
     */
    public static void signContract(ApiCallBack callBack, String orderId, String verCode) {
        RequestParams params = new RequestParams();
        // The verification code travels in the same request as the order it signs.
        params.put("tradecode", "OrdSignContract");
        params.put("orderId", orderId);
        params.put("verCode", verCode);
        RequestFactory.execApi(ApiType.SIGN_CONTRACT, params, callBack);
    }

    /**
     * 上传通讯录
     */
    public static void uploadContactsDetail(ApiCallBack callBack, JSONArray phoneList) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemUploadContactsDetail");
        // The JSONArray is put as an object, not a string. Turning it into request data is left to
        // RequestParams.
        params.put("phoneList", phoneList);
        RequestFactory.execApi(ApiType.UPLOAD_CONTACTS_DETAIL, params, callBack);
    }

    /**
     * 上传设备信息
     */
    public static void sendDeviceInfo(ApiCallBack callBack, String type, String brand, String model, String osversion, String imei) {
        // The argument order is type, brand, model, osversion, imei, matching the keys below.
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysSaveDeviceInfo");
        params.put("type", type);
        params.put("brand", brand);
        params.put("model", model);
        params.put("osversion", osversion);
        params.put("imei", imei);
        RequestFactory.execApi(ApiType.SEND_DEVICE_INFO, params, callBack);
    }

    /**
     * 查询身份证信息
     */
    public static void searchIdCardInfo(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetIdCardInfo");
        RequestFactory.execApi(ApiType.SEARCH_IDCARD_INFO, params, callBack);
    }

    /**
     * 人脸识别失败
     */
    public static void sendFaceAuthFail(ApiCallBack callBack, String type) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemFaceAuthFail");
        params.put("type", type);
        RequestFactory.execApi(ApiType.FACE_AUTH_FAIL, params, callBack);
    }

    /**
     * 手机实名认证
     */
    public static void mobileRealNameCheck(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemMobileRealNameCheck");
        RequestFactory.execApi(ApiType.MOBILE_CHECK, params, callBack);
    }

    /**
     * 获取banner列表
     */
    public static void sysGetBannerList(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysGetBannerList");
        RequestFactory.execApi(ApiType.GET_BANNER_LIST, params, callBack);
    }

    /**
     * 根据名称查询地区编码
     */
    public static void sysGetAreaCodeByName(ApiCallBack callBack, String areaName, String areaType, String loanType) {
        RequestParams params = new RequestParams();
        // The reply arrives as SEARCH_AREA_ID, a name unrelated to the tradecode, so search for
        // that ApiType when tracing handlers.
        params.put("tradecode", "SysGetAreaCodeByName");
        params.put("areaName", areaName);
        params.put("areaType", areaType);
        params.put("loanType", loanType);
        RequestFactory.execApi(ApiType.SEARCH_AREA_ID, params, callBack);
    }

    /**
     * 查询开通城市
     */
    public static void sysGetOpenUpCity(ApiCallBack callBack, String cityName, String productGroupId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysGetOpenUpCity");
        params.put("cityName", cityName);
        params.put("productGroupId", productGroupId);
        RequestFactory.execApi(ApiType.GET_OPEN_UP_CITY, params, callBack);
    }

    /**
     * 未读消息数
     */
    public static void getUnreadMes(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetUnreadMessageCount");
        RequestFactory.execApi(ApiType.SEARCH_UN_READ_MES, params, callBack);
    }

    /**
     * 获取apikey
     */
    public static void getBsApikey(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysGetBsApikey");
        RequestFactory.execApi(ApiType.GET_BS_APIKEY, params, callBack);
    }

    /**
     * 查询借款
     */
    public static void searchLoan(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdSearchLoan");
        RequestFactory.execApi(ApiType.SEARCH_LOAN, params, callBack);
    }

    /**
     * 分期详情
     */
    public static void installmentDetail(ApiCallBack callBack, String orderId) {
        RequestParams params = new RequestParams();
        // Looked up by orderId. The reply type is INSTALLMENT_DETAIL.
        params.put("tradecode", "OrdGetInstallmentDetail");
        params.put("orderId", orderId);
        RequestFactory.execApi(ApiType.INSTALLMENT_DETAIL, params, callBack);
    }

    /**
     * 主动还款
     */
    public static void refundSelf(ApiCallBack callBack, String orderId) {
        RequestParams params = new RequestParams();
        // Repays a whole order by orderId. newRefundSelf repays one bill by billId under a
        // different tradecode and ApiType, so a handler for one never sees the other.
        params.put("tradecode", "OrdRefundSelfByOrder");
        params.put("orderId", orderId);
        RequestFactory.execApi(ApiType.REFUND_SELF_BY_ORDER, params, callBack);
    }

    /**
     * 主动还款（按账单）
     */
    public static void newRefundSelf(ApiCallBack callBack, String billId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdRefundSelf");
        params.put("billId", billId);
        RequestFactory.execApi(ApiType.REFUND_SELF, params, callBack);
    }

    /**
     * 是否需要授信
     */
    public static void needCredit(ApiCallBack callBack, String productGroupId) {
        RequestParams params = new RequestParams();
        // Scoped by productGroupId, like activateLimit, searchBorLimit, getProductGroupInfo and
        // ordIsAllowLoan. HomeFragment stores the chosen group in MyApp.produtctGroupId.
        params.put("tradecode", "MemNeedCredit");
        params.put("productGroupId", productGroupId);
        RequestFactory.execApi(ApiType.NEED_CREDIT, params, callBack);
    }

    /**
     * 授信资料列表
     */
    public static void getCreditConditionInfo(ApiCallBack callBack, String productGroupId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetCreditConditionInfo");
        params.put("productGroupId", productGroupId);
        RequestFactory.execApi(ApiType.GET_CREDIT_CONDITION_INFO, params, callBack);
    }

    /**
     * 查询联系人
     */
    public static void searchContacts(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetContacts");
        RequestFactory.execApi(ApiType.SEARCH_CONTACTS, params, callBack);
    }

    /**
     * 保存联系人
     */
    public static void saveContact(ApiCallBack callBack, String relationshipValue, String contactsPhone) {
        RequestParams params = new RequestParams();
        // relationshipValue is sent before contactsPhone. Both are Strings, so a swap still
        // compiles.
        params.put("tradecode", "MemSaveContact");
        params.put("relationshipValue", relationshipValue);
        params.put("contactsPhone", contactsPhone);
        RequestFactory.execApi(ApiType.SAVE_CONTACT, params, callBack);
    }

    /**
     * 查询字典
     */
    public static void searchDictionary(ApiCallBack callBack, String type) {
        RequestParams params = new RequestParams();
        // Every dictionary type answers as SEARCH_DICTIONARY. A screen loading several types gets
        // several replies of the same ApiType.
        params.put("tradecode", "SysGetDicts");
        params.put("type", type);
        RequestFactory.execApi(ApiType.SEARCH_DICTIONARY, params, callBack);
    }

    /**
     * 修改授信资料状态
     */
    public static void modifyCreditData(ApiCallBack callBack, String conditionId, String state) {
        RequestParams params = new RequestParams();
        // state is sent as a String, so callers must pass the server's textual form.
        params.put("tradecode", "MemModifyCreditData");
        params.put("conditionId", conditionId);
        params.put("state", state);
        RequestFactory.execApi(ApiType.MODIFY_CREDIT_DATA, params, callBack);
    }

    /**
     * 获取个人资料
     */
    public static void getPersonData(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetPersonData");
        RequestFactory.execApi(ApiType.GET_PERSON_DATA, params, callBack);
    }

    /**
     * 保存个人资料
     */
    public static void savePersonData(ApiCallBack callBack, String marriageValue, String educationValue, String liveAreaCode, String liveAddress) {
        // Four Strings in the order marriage, education, area code, address.
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemSavePersonData");
        params.put("marriageValue", marriageValue);
        params.put("educationValue", educationValue);
        params.put("liveAreaCode", liveAreaCode);
        params.put("liveAddress", liveAddress);
        RequestFactory.execApi(ApiType.SAVE_PERSON_DATA, params, callBack);
    }

    /**
     * 行业列表
     */
    public static void getIndustryInfo(ApiCallBack callBack, String parentId) {
        RequestParams params = new RequestParams();
        // Each level of industries, careers (getOccupationInfo) and positions (getPosition) is
        // fetched by parentId. Each kind keeps a single ApiType for all levels.
        params.put("tradecode", "SysGetIndustries");
        params.put("parentId", parentId);
        RequestFactory.execApi(ApiType.GET_INDUSTRY, params, callBack);
    }

    /**
     * 职业列表
     */
    public static void getOccupationInfo(ApiCallBack callBack, String parentId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysGetCareerTypes");
        params.put("parentId", parentId);
        RequestFactory.execApi(ApiType.GET_OCCUPATION, params, callBack);
    }

    /**
     * 职位列表
     */
    public static void getPosition(ApiCallBack callBack, String parentId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysGetPositions");
        params.put("parentId", parentId);
        RequestFactory.execApi(ApiType.GET_POSITION, params, callBack);
    }

    /**
     * 激活额度
     */
    public static void activateLimit(ApiCallBack callBack, String productGroupId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemActivateLimit");
        params.put("productGroupId", productGroupId);
        RequestFactory.execApi(ApiType.ACTIVATE_LIMIT, params, callBack);
    }

    /**
     * 借款详情
     */
    public static void getLoanDetailNew(ApiCallBack callBack, String orderId) {
        RequestParams params = new RequestParams();
        // The tradecode has no "New" suffix, but the ApiType is GET_LOAN_DETAIL_NEW.
        params.put("tradecode", "OrdGetLoanDetail");
        params.put("orderId", orderId);
        RequestFactory.execApi(ApiType.GET_LOAN_DETAIL_NEW, params, callBack);
    }

    /**
     * 查询借款额度
     */
    public static void searchBorLimit(ApiCallBack callBack, String productGroupId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetBorrowLimit");
        params.put("productGroupId", productGroupId);
        RequestFactory.execApi(ApiType.SEARCH_BOR_LIMIT, params, callBack);
    }

    /**
     * 产品组信息
     */
    public static void getProductGroupInfo(ApiCallBack callBack, String productGroupId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "PrdGetProductGroupInfo");
        params.put("productGroupId", productGroupId);
        RequestFactory.execApi(ApiType.GET_PRODUCT_GROUP, params, callBack);
    }

    /**
     * 产品信息
     */
    public static void getProductInfo(ApiCallBack callBack, String productId, String amount, String requesttime) {
        RequestParams params = new RequestParams();
        // requesttime is passed as a String, so its format is fixed by the caller.
        params.put("tradecode", "PrdGetProductInfo");
        params.put("productId", productId);
        params.put("amount", amount);
        params.put("requesttime", requesttime);
        RequestFactory.execApi(ApiType.GET_PRODUCT_INFO, params, callBack);
    }

    /**
     * 查询工作信息
     */
    public static void searchJobInfo(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetJobInfo");
        RequestFactory.execApi(ApiType.SEARCH_JOB_INFO, params, callBack);
    }

    /**
     * 保存工作信息
     */
    public static void saveJobInfo(ApiCallBack callBack, String careerId, String jobValue, String incomeValue, String companyName, String companyAreaCode, String companyAddress, String companyPhone, String industryId, String certificateNo, String storeAreaCode, String memType) {
        // Eleven String arguments covering both career and enterprise fields. saveCareerInfo and
        // saveEnterpriseInfo send subsets under the same key names, so key renames must be made in
        // all three.
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemSaveJobInfo");
        params.put("careerId", careerId);
        params.put("jobValue", jobValue);
        params.put("incomeValue", incomeValue);
        params.put("companyName", companyName);
        params.put("companyAreaCode", companyAreaCode);
        params.put("companyAddress", companyAddress);
        params.put("companyPhone", companyPhone);
        params.put("industryId", industryId);
        params.put("certificateNo", certificateNo);
        params.put("storeAreaCode", storeAreaCode);
        params.put("memType", memType);
        RequestFactory.execApi(ApiType.SAVE_JOB_INFO, params, callBack);
    }

    /**
     * 借款确认信息
     */
    public static void getBorInfo(ApiCallBack callBack, String productId, String amount, String days) {
        RequestParams params = new RequestParams();
        // Same arguments as getRepaymentDetail. Only the tradecode and the ApiType (GET_BOR_INFO)
        // differ.
        params.put("tradecode", "OrdGetBorrowInfo");
        params.put("productId", productId);
        params.put("amount", amount);
        params.put("days", days);
        RequestFactory.execApi(ApiType.GET_BOR_INFO, params, callBack);
    }

    /**
     * 还款计划
     */
    public static void getRepaymentDetail(ApiCallBack callBack, String productId, String amount, String days) {
        RequestParams params = new RequestParams();
        // The reply type is GET_REFUND_INFO, although the tradecode names a repayment plan.
        params.put("tradecode", "OrdGetRepaymentPlan");
        params.put("productId", productId);
        params.put("amount", amount);
        params.put("days", days);
        RequestFactory.execApi(ApiType.GET_REFUND_INFO, params, callBack);
    }

    /**
     * 借款金额
     */
    public static void getBorAmount(ApiCallBack callBack, String orderId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdGetBorrowAmount");
        params.put("orderId", orderId);
        RequestFactory.execApi(ApiType.GET_BOR_AMOUNT, params, callBack);
    }

    /**
     * 提交借款订单
     */
    public static void createOrderNew(ApiCallBack callBack, String productId, String amount, String days, String accountId) {
        RequestParams params = new RequestParams();
        // Adds accountId to the order fields. Note the argument order differs from createOrder.
        params.put("tradecode", "OrdCreateOrderNew");
        params.put("productId", productId);
        params.put("amount", amount);
        params.put("days", days);
        params.put("accountId", accountId);
        RequestFactory.execApi(ApiType.CREATE_ORDER_NEW, params, callBack);
    }

    /**
     * 批量附件信息
     */
    public static void getBatchEnclosureInfo(ApiCallBack callBack, String industryId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetBatchEnclosureInfo");
        params.put("industryId", industryId);
        RequestFactory.execApi(ApiType.GET_BATCH_ENCLOSURE_INFO, params, callBack);
    }

    /**
     * 获取身份信息
     */
    public static void getIdInfo(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetIdInfo");
        RequestFactory.execApi(ApiType.GET_ID_INFO, params, callBack);
    }

    /**
     * 查询职业信息
     */
    public static void searchCareerInfo(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetCareerInfo");
        RequestFactory.execApi(ApiType.GET_CAREER_INFO, params, callBack);
    }

    /**
     * 保存职业信息
     */
    public static void saveCareerInfo(ApiCallBack callBack, String jobValue, String incomeValue, String companyName, String companyAreaCode, String companyAddress, String companyPhone) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemSaveCareerInfo");
        params.put("jobValue", jobValue);
        params.put("incomeValue", incomeValue);
        params.put("companyName", companyName);
        params.put("companyAreaCode", companyAreaCode);
        params.put("companyAddress", companyAddress);
        params.put("companyPhone", companyPhone);
        RequestFactory.execApi(ApiType.SAVE_CAREER_INFO, params, callBack);
    }

    /**
     * 查询商户信息
     */
    public static void getEnterpriseInfo(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "MemGetEnterpriseInfo");
        RequestFactory.execApi(ApiType.GET_ENTERPRISE_INFO, params, callBack);
    }

    /**
     * 保存商户信息
     */
    public static void saveEnterpriseInfo(ApiCallBack callBack, String industryId, String certificateNo, String storeAreaCode, String shouldCheckCertificate) {
        RequestParams params = new RequestParams();
        // shouldCheckCertificate is a String flag, sent as given.
        params.put("tradecode", "MemSaveEnterpriseInfo");
        params.put("industryId", industryId);
        params.put("certificateNo", certificateNo);
        params.put("storeAreaCode", storeAreaCode);
        params.put("shouldCheckCertificate", shouldCheckCertificate);
        RequestFactory.execApi(ApiType.SAVE_ENTERPRISE_INFO, params, callBack);
    }

    /**
     * 提交意见反馈
     */
    public static void submitFeedbackInfo(ApiCallBack callBack, boolean isImg, Map map) {
        RequestParams params = new RequestParams();
        // Map entries are added after tradecode. No fixed keys are set here, so the caller's map
        // decides the rest of the request.
        params.put("tradecode", "MemSubmitFeedback");
        params.putAll(map);
        RequestFactory.execApi(ApiType.SUBMIT_FEEDBACK_INFO, params, callBack);
    }

    /**
     * 产品组列表
     */
    public static void getProductGroupList(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "PrdGetProductGroupList");
        RequestFactory.execApi(ApiType.GET_PRODUCT_GROUP_LIST, params, callBack);
    }

    /**
     * 获取app配置
     */
    public static void getAppConfig(ApiCallBack callBack) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "SysGetAppConfig");
        RequestFactory.execApi(ApiType.GET_APP_CONFIG, params, callBack);
    }

    /**
     * 是否允许借款
     */
    public static void ordIsAllowLoan(ApiCallBack callBack, String productGroupId) {
        RequestParams params = new RequestParams();
        params.put("tradecode", "OrdIsAllowLoan");
        params.put("productGroupId", productGroupId);
        RequestFactory.execApi(ApiType.IS_ALLOW_LOAN, params, callBack);
    }
}
