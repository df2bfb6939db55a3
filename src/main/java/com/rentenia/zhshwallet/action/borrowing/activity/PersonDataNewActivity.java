/*
 * Personal-data screen of a borrowing flow: it collects marital status, education, home area and
 * street address, and it runs identity checks before saving. The checks are ID-card OCR followed
 * by server submission and a two-element check, a phone real-name check in PhoneRealNameActivity,
 * and a liveness test followed by face comparison. Server calls go out through HomeLogic and
 * PromoteLogic, and their replies come back to onResponsed, which branches on the ApiType.
 * Identity-SDK results arrive through the AuthBuilder listener and AuthPresenter.IView callbacks.
 * The has* flags gate the submit button, sessionId links one SDK step to the next, and personBean
 * holds the server's saved state. A successful save reports the condition and then closes the
 * screen.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorritor.api.AuthBuilder;
import com.lorritor.api.AuthPresenter;
import com.lorritor.api.OnResultListener;
import com.lorritor.component.AuthComponentFactory;
import com.lorritor.component.CompareComponent;
import com.lorritor.component.CompareItem;
import com.lorritor.component.CompareItemFactory;
import com.lorritor.component.CompareItemSession;
import com.lorritor.component.LivingComponent;
import com.lorritor.component.OCRComponent;
import com.bigkoo.pickerview.OptionsPickerView;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.AllDistrictBean;
import com.rentenia.zhshwallet.action.borrowing.model.DistrictBean;
import com.rentenia.zhshwallet.action.borrowing.model.FaceAuthFailResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetPersonDataResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchDictsResult;
import com.rentenia.zhshwallet.action.promote.logic.PromoteLogic;
import com.rentenia.zhshwallet.action.promote.model.CompareResult;
import com.rentenia.zhshwallet.action.promote.model.LiveTestResult;
import com.rentenia.zhshwallet.action.promote.model.OCRResult;
import com.rentenia.zhshwallet.action.promote.model.VerificationResults;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.google.gson.Gson;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PersonDataNewActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_chose_marriage)
    TextView choseMarriage;
    @Bind(R.id.et_block)
    EditText detailAddress;
    @Bind(R.id.tv_chose_education)
    TextView choseEducation;
    @Bind(R.id.tv_chose_address)
    TextView choseArea;
    @Bind(R.id.iv_id_identification)
    ImageView identification;
    @Bind(R.id.iv_id_identification_failure)
    ImageView identificationFailure;
    @Bind(R.id.iv_phone_real_name)
    ImageView realName;
    @Bind(R.id.iv_phone_real_name_failure)
    ImageView realNameFailure;
    @Bind(R.id.iv_face_auth)
    ImageView faceAuth;
    @Bind(R.id.iv_face_auth_failure)
    ImageView faceAuthFailure;
    @Bind(R.id.tv_phone_certification)
    TextView phoneCertification;
    @Bind(R.id.tv_id_identify)
    TextView idIdentify;
    @Bind(R.id.tv_face_identify)
    TextView faceIdentify;
    @Bind(R.id.tv_submit)
    TextView submit;

    /**
     * Taken from the intent and sent back with status "3" in modifyCreditData after a successful
     * save.
     */
    private String conditionId;
    /**
     * Set only when PhoneRealNameActivity returns with request 20, whether the check passed or
     * failed. Until then the face check does not wait for the phone check.
     */
    private boolean realNameChecked;

    /**
     * These three flags gate submit, in order: ID, then phone, then face. initView sets them from
     * server states, and SDK callbacks and activity results update them.
     */
    private boolean hasIdentification;
    private boolean hasRealName;
    private boolean hasFaceAuth;
    /**
     * True when the server has no identification state but phone real-name has already passed
     * ("3"). A new OCR must then match the name and ID number on record before it counts.
     */
    private boolean oldMem;

    /**
     * The marriage and education pickers stay null until their dictionary reply arrives, which is
     * why onClick checks them. The area picker is built synchronously in initAddress.
     */
    private OptionsPickerView pvOptionsMarriages;
    private OptionsPickerView pvOptionsEducations;
    private OptionsPickerView pvOptionsArea;
    private GetPersonDataResult.BodyBean personBean;
    private Gson gson;
    /**
     * Starts as the server's OCR session. Each SDK step replaces it with its own session_id, and
     * the next step reads it through AuthBuilder.PACKAGE_SESSION_ID, so OCR, verification,
     * liveness and comparison share one chain.
     */
    private String sessionId;
    private String notifyUrl;
    private AuthBuilder mAuthBuilder;
    /**
     * These are codes, not labels. initView prefills them from the server and picker selections
     * overwrite them. savePersonData sends them.
     */
    private String marriageValue;
    private String educationValue;
    private String liveAreaCode;
    private String state;
    /**
     * Parsed from the OCR result. It is null until the first OCR finishes, and submitInfo, the
     * SUBMIT_INFO reply and the verification callback all read it.
     */
    private OCRResult ocrBean;
    /**
     * The three lists are kept parallel for the cascading picker: cityItems.get(p) holds province
     * p's cities, and areaItems.get(p).get(c) holds the areas of city c in that province.
     */
    private ArrayList<DistrictBean> provinceItems = new ArrayList<>();
    private ArrayList<ArrayList<DistrictBean.ChildrenBeanX>> cityItems = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean>>> areaItems
            = new ArrayList<>();
    /**
     * Starts true. It turns false when the server shows ID "1" with phone "3", or when the phone
     * check passes here. While false, the OCR and phone check cannot be rerun, but the face check
     * can.
     */
    private boolean modifyData = true;

    @Override
    protected int getLayout() {
        return R.layout.activity_person_data_new;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        // Must run before any view field is used below.
        ButterKnife.bind(this);
        headTitle.setText("个人信息");
        // The two dictionary requests can answer in either order. onResponsed tells them apart by
        // the type of the first entry in each list.
        searchDictionary("sys_marital_status");
        searchDictionary("sys_academic_qualifications");
        conditionId = getIntent().getStringExtra("conditionId");
        state = getIntent().getStringExtra("state");
        // Reads the area asset and builds the area picker on the main thread before any server
        // reply.
        initAddress();
        // Created before searchPersonData so the SDK result listener built from that reply has a
        // parser.
        gson = new Gson();
        // The AuthBuilder is only built once this reply arrives; until then an ID scan tap, like a
        // tap on a picker whose dictionary has not arrived, does nothing.
        searchPersonData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 查询字典数据
     */
    private void searchDictionary(String type) {
        // Shows no loading dialog. The reply is handled in the SEARCH_DICTIONARY branch.
        HomeLogic.getInstance().searchDictionary(this, type);
    }

    /**
     * 获取个人资料数据
     */
    private void searchPersonData() {
        // The GET_PERSON_DATA branch dismisses this dialog.
        showLoadingDialog();
        HomeLogic.getInstance().getPersonData(this);
    }

    /**
     * 保存个人资料数据
     */
    private void savePersonData() {
        showLoadingDialog();
        // Sends the stored codes rather than the displayed labels, plus the raw street text. The
        // SAVE_PERSON_DATA reply then calls modifyCreditData.
        HomeLogic.getInstance().savePersonData(this, marriageValue, educationValue, liveAreaCode,
                detailAddress.getText().toString());
    }

    /**
     * 人脸认证失败次数接口
     */
    private void sendFaceFail(String failCount) {
        // The count is passed as a string. compareFace sends "2" on a failed comparison.
        showLoadingDialog();
        HomeLogic.getInstance().sendFaceAuthFail(this, failCount);
    }

    /**
     * 提交个人信息
     */
    private void submitInfo() {
        showLoadingDialog();
        // Requires ocrBean. It is only called from the OCR result branch, right after ocrBean is
        // parsed.
        PromoteLogic.getInstence().submitInfo(this, ocrBean.getId_name(), ocrBean.getGender(),
                ocrBean.getNation(), ocrBean.getBirthday(), ocrBean.getAddress(), ocrBean.getId_number());
    }

    /**
     * Dispatches each reply by its ApiType. The cast of req.getData() in each branch relies on
     * that type.
     */
    @Override
    protected void onResponsed(GoRequest req) {

        if (req.getApi() == ApiType.SEARCH_DICTIONARY) {
            final SearchDictsResult result = (SearchDictsResult) req.getData();
            if (result.getBody() != null) {
                final SearchDictsResult.BodyBean bean = result.getBody();
                // The final list is captured by the listener below, so a later pick indexes into
                // the same entries the picker was built from.
                final List<SearchDictsResult.BodyBean.DictsBean> list = bean.getDicts();
                // type：sys_marital_status|sys_academic_qualifications
                if ("sys_marital_status".equals(list.get(0).getType())) {
                    // Only the first column is used. options1 selects the row, its label is shown,
                    // and its value becomes the code sent on save.
                    OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            choseMarriage.setText(list.get(options1).getLabel());
                            choseMarriage.setTextColor(getResources().getColor(R.color.text_main));
                            marriageValue = list.get(options1).getValue();
                        }
                    };
                    // A fresh picker replaces the old one each time a reply of this type arrives.
                    pvOptionsMarriages = CommonUtils.initOption(mContext, listener);
                    pvOptionsMarriages.setPicker(list);

                } else {

                    OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int options2, int options3, View v) {
                            choseEducation.setText(list.get(options1).getLabel());
                            choseEducation.setTextColor(getResources().getColor(R.color
                                    .text_main));
                            educationValue = list.get(options1).getValue();
                        }
                    };
                    pvOptionsEducations = CommonUtils.initOption(mContext, listener);
                    pvOptionsEducations.setPicker(list);
                }

            }
        } else if (req.getApi() == ApiType.GET_PERSON_DATA) {
            dismissLoadingDialog();
            GetPersonDataResult result = (GetPersonDataResult) req.getData();
            if (result.getBody() != null) {
                personBean = result.getBody();
                // The server's OCR session is the starting value that startOcr and later steps
                // pass on.
                sessionId = personBean.getOcrSessionId();
                notifyUrl = personBean.getNotificationUrl();

                // State "5" makes the screen read-only. These views were made clickable when their
                // listeners were bound, so clearing clickable here after binding blocks their
                // taps. back() also closes directly in this state.
                if ("5".equals(state)) {
                    idIdentify.setClickable(false);
                    phoneCertification.setClickable(false);
                    faceIdentify.setClickable(false);
                    choseMarriage.setClickable(false);
                    choseEducation.setClickable(false);
                    choseArea.setClickable(false);
                    detailAddress.setEnabled(false);
                    submit.setClickable(false);
                } else {
                    submit.setBackgroundResource(R.drawable.button_bg_selector_rect);
                }
                // The builder needs personBean's signing fields, so it can only be built here.
                // Until this line, ID scan taps do nothing.
                getAuthBuilder();
                initView();
            }
        } else if (req.getApi() == ApiType.SAVE_PERSON_DATA) {
            dismissLoadingDialog();
            // After the save succeeds, condition status "3" is reported. The MODIFY_CREDIT_DATA
            // reply then closes the screen.
            CommonUtils.modifyCreditData(this, conditionId, "3");

        } else if (req.getApi() == ApiType.SUBMIT_INFO) {
            dismissLoadingDialog();
            // The server accepted the OCR fields, so the name and number go on to two-element
            // verification.
            authentication(ocrBean.getId_name(), ocrBean.getId_number());

        } else if (req.getApi() == ApiType.FACE_AUTH_FAIL) {
            dismissLoadingDialog();
            FaceAuthFailResult result = (FaceAuthFailResult) req.getData();
            if (result.getBody() != null) {
                // A needUpload of "1" offers manual ID entry. Any other value only shows a retry
                // hint.
                String need = result.getBody().getNeedUpload();
                if ("1".equals(need)) {
                    CommonUtils.showConfirmDialog(this, "0", "", "", "去提交", "人脸验证出错啦，手动提交身份信息可帮助您通过验证！",
                            new ConfirmDialog.OnConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    Intent intent = new Intent(PersonDataNewActivity.this, IdManualActivity.class);
                                    // Request code 30 pairs with the 30/30 branch of
                                    // onActivityResult, which counts manual entry as a passed face
                                    // check.
                                    startActivityForResult(intent, 30);
                                }

                                @Override
                                public void onNotBorrow() {

                                }
                            });

                } else {
                    ToastUtil.show("请在光线良好的环境下重新尝试~");
                }
            }

        } else if (req.getApi() == ApiType.MODIFY_CREDIT_DATA) {
            dismissLoadingDialog();
            finish();

        }

    }

    @Override
    protected void onResponsedError(GoRequest req) {
        // When the server rejects the submitted OCR details, the identification icon switches to
        // failure and verification is not started.
        super.onResponsedError(req);
        if (req.getApi() == ApiType.SUBMIT_INFO) {
            if (req.getData().getResult() != null) {
                ToastUtil.show(req.getData().getResult().getMessage());
                identification.setVisibility(View.GONE);
                identificationFailure.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Prefilling the codes means an untouched picker still saves the server's earlier value.
        marriageValue = personBean.getMarriageValue();
        educationValue = personBean.getEducationValue();
        liveAreaCode = personBean.getLiveAreaCode();

        if (TextUtils.isEmpty(personBean.getIdentificationState()) && "3".equals(personBean
                .getPhoneRealNameState())) {
            oldMem = true;
        }

        // ID "1" together with phone "3" means both checks are already done, so neither may be
        // redone.
        if ("1".equals(personBean.getIdentificationState()) && "3".equals(personBean
                .getPhoneRealNameState())) {
            modifyData = false;
        }
        // All four fields are filled only when a marriage label exists, which treats the labels
        // and address as saved together.
        if (!TextUtils.isEmpty(personBean.getMarriageLabel())) {
            choseMarriage.setText(personBean.getMarriageLabel());
            choseMarriage.setTextColor(getResources().getColor(R.color.text_main));
            choseEducation.setText(personBean.getEducationLabel());
            choseEducation.setTextColor(getResources().getColor(R.color.text_main));
            choseArea.setText(personBean.getLiveArea());
            choseArea.setTextColor(getResources().getColor(R.color.text_main));
            detailAddress.setText(personBean.getLiveAddress());
        }

        // An identification state of "1" is a pass, any other non-empty value is a failure, and an
        // empty value leaves the icons and flag as they were. The phone and face states below use
        // "3" for a pass and "4" for a failure.
        if ("1".equals(personBean.getIdentificationState())) {
            identification.setVisibility(View.VISIBLE);
            identificationFailure.setVisibility(View.GONE);
            hasIdentification = true;
        } else if (!TextUtils.isEmpty(personBean.getIdentificationState())) {
            identification.setVisibility(View.GONE);
            identificationFailure.setVisibility(View.VISIBLE);
            hasIdentification = false;
        }

        if ("3".equals(personBean.getPhoneRealNameState())) {
            realName.setVisibility(View.VISIBLE);
            realNameFailure.setVisibility(View.GONE);
            hasRealName = true;
        } else if ("4".equals(personBean.getPhoneRealNameState())) {
            realName.setVisibility(View.GONE);
            realNameFailure.setVisibility(View.VISIBLE);
            hasRealName = false;
        }

        if ("3".equals(personBean.getFaceAuthState())) {
            faceAuth.setVisibility(View.VISIBLE);
            faceAuthFailure.setVisibility(View.GONE);
            hasFaceAuth = true;
        } else if ("4".equals(personBean.getFaceAuthState())) {
            faceAuth.setVisibility(View.GONE);
            faceAuthFailure.setVisibility(View.VISIBLE);
            hasFaceAuth = false;
        }
    }

    @OnClick({R.id.rl_back, R.id.tv_chose_marriage, R.id.tv_chose_education,
            R.id.tv_chose_address, R.id.tv_id_identify, R.id.tv_phone_certification,
            R.id.tv_face_identify, R.id.tv_submit})
    @Instrumented
    protected void onClick(View view) {
        // Reports the click to the GrowingIO agent before the screen handles it.
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                back();
                break;
            case R.id.tv_chose_marriage:
                // Hides the keyboard so it does not cover the picker.
                hideSoftInput();
                if (pvOptionsMarriages != null) {
                    pvOptionsMarriages.show();
                }
                break;
            case R.id.tv_chose_education:
                hideSoftInput();
                if (pvOptionsEducations != null) {
                    pvOptionsEducations.show();
                }
                break;
            case R.id.tv_chose_address:
                hideSoftInput();
                pvOptionsArea.show();
                break;
            case R.id.tv_id_identify:
                // mAuthBuilder is null until the person-data reply arrives, so a tap before then
                // is ignored.
                if (!modifyData) {
                    ToastUtil.show("您已经进行过身份证识别");
                } else if (mAuthBuilder != null) {
                    startOcr();
                }
                break;
            case R.id.tv_phone_certification:
                if (!modifyData) {
                    ToastUtil.show("您已经进行过手机实名校验");
                } else {
                    if (!hasIdentification) {
                        ToastUtil.show("请先进行身份证识别");
                    } else {
                        Intent intent = new Intent(this, PhoneRealNameActivity.class);
                        // Request 20 returns result code 10 for a failure or 20 for a pass,
                        // handled in onActivityResult.
                        startActivityForResult(intent, 20);
                    }
                }
                break;
            case R.id.tv_face_identify:
                // The phone check only blocks the face check after it has been tried and failed.
                // If the phone screen was never opened, realNameChecked is false and the liveness
                // test starts once the ID has passed.
                if (!hasIdentification) {
                    ToastUtil.show("请先进行身份证识别");
                } else if (realNameChecked && !hasRealName) {
                    ToastUtil.show("请先进行手机实名验证");
                } else {
                    livingTest();
                }
                break;
            case R.id.tv_submit:
                // Checks run in order: the three identity flags, then the pickers' texts compared
                // with their layout placeholders, then the street text. Changing a placeholder
                // string in the layout breaks the matching check here.
                if (!hasIdentification) {
                    ToastUtil.show("请进行身份证识别");
                } else if (!hasRealName) {
                    ToastUtil.show("请进行手机号实名校验");
                } else if (!hasFaceAuth) {
                    ToastUtil.show("请进行人脸识别");
                } else {
                    if ("选择婚姻状况".equals(choseMarriage.getText().toString())) {
                        ToastUtil.show("请选择婚姻状况");
                    } else if ("选择学历".equals(choseEducation.getText().toString())) {
                        ToastUtil.show("请选择学历");
                    } else if ("选择省市区".equals(choseArea.getText().toString())) {
                        ToastUtil.show("请选择省市区");
                    } else if (TextUtils.isEmpty(detailAddress.getText().toString())) {
                        ToastUtil.show("请输入具体街道门牌号");
                    } else {
                        savePersonData();
                    }
                }
                break;
        }
    }

    /**
     * 解析省市区
     */
    private void getProvinces(String fileName) {
        try {
            // The whole asset is read into a buffer sized by available() and then decoded as UTF-8
            // JSON.
            InputStream in = getResources().getAssets().open(fileName);
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            String result = new String(buffer, "utf-8");
            AllDistrictBean allDistrictBean = new Gson().fromJson(result, AllDistrictBean.class);
            provinceItems = (ArrayList<DistrictBean>) allDistrictBean.getAllDistrictBean();
            // For each province i, its cities and their area lists are appended at index i, which
            // keeps the three lists aligned for the cascade.
            for (int i = 0; i < provinceItems.size(); i++) {
                ArrayList<DistrictBean.ChildrenBeanX> city = (ArrayList<DistrictBean.ChildrenBeanX>)
                        provinceItems.get(i).getChildren();
                cityItems.add(city);
                ArrayList<ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean>> areas = new
                        ArrayList<>();
                for (int j = 0; j < city.size(); j++) {
                    ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean> area = (ArrayList<DistrictBean.ChildrenBeanX
                            .ChildrenBean>) city.get(j).getChildren();
                    areas.add(area);
                }
                areaItems.add(areas);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initAddress() {
        getProvinces("areas.txt");
        OptionsPickerView.OnOptionsSelectListener listener = new OptionsPickerView
                .OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // For example, picking (2,0,3) takes province 2, that province's city 0 and that
                // city's area 3. The names are joined without separators, and only the area's
                // value becomes liveAreaCode.
                String tx = provinceItems.get(options1).getText() + cityItems.get(options1)
                        .get(options2).getText() + areaItems.get(options1).get(options2).get
                        (options3).getText();
                liveAreaCode = areaItems.get(options1).get(options2).get(options3).getValue();
                choseArea.setTextColor(getResources().getColor(R.color.text_main));
                choseArea.setText(tx);

            }
        };
        pvOptionsArea = CommonUtils.initOption(mContext, listener);
        // Gives the picker three cascading columns built from the parallel lists.
        pvOptionsArea.setPicker(provinceItems, cityItems, areaItems);
    }

    private void getAuthBuilder() {
        // The builder is signed with the server's order id, key, time and signature. Its listener
        // receives results from components started through addFollow: op_type 0 for OCR and 2 for
        // liveness.
        mAuthBuilder = new AuthBuilder(personBean.getPartnerOrderId(), personBean.getPublicKey(),
                personBean.getSignTime(), personBean.getSign(), new OnResultListener() {
            @Override
            public void onResult(int op_type, String result) {
                switch (op_type) {
                    // 身份证识别结果
                    case 0:
                        // After OCR, its session becomes current and the fields go to the server.
                        // Verification waits for the SUBMIT_INFO reply.
                        ocrBean = gson.fromJson(result, OCRResult.class);
                        sessionId = ocrBean.getSession_id();
                        submitInfo();
                        break;
                    // 活体检测结果
                    case 2:
                        LiveTestResult liveBean = gson.fromJson(result, LiveTestResult.class);
                        sessionId = liveBean.getSession_id();
                        // Only a success value of "true" leads to comparison. Any other value
                        // changes no flag or icon.
                        if ("true".equals(liveBean.getSuccess())) {
                            compareFace();
                        }
                        break;
                }

            }
        });
    }

    /**
     * 开始识别身份证
     */
    private void startOcr() {
        OCRComponent ocrComponenet = AuthComponentFactory.getOcrComponenet();
        ocrComponenet.setNotifyUrl(notifyUrl);
        ocrComponenet.showConfirm(true);

        // Queues the OCR component and launches it. Its result comes back through the builder's
        // listener as op_type 0.
        mAuthBuilder.addFollow(ocrComponenet).start(this);

    }

    /**
     * 二要素校验
     */
    private void authentication(String idName, String idNumber) {
        // The progress callbacks show and hide the loading dialog. optionBack parses the
        // verification result and sets the identification flag and icons.
        mAuthBuilder.idcardVerify(new AuthPresenter.IView() {

            @Override
            public void setProgress(String msg) {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissLoadingDialog();
            }

            @Override
            public void optionBack(int op_type, String result) {
                VerificationResults verificationBean = gson.fromJson(result,
                        VerificationResults.class);
                sessionId = verificationBean.getSession_id();
                // A verify_status of "1" passes. For oldMem, the OCR name and number must also
                // equal the server's name and idCard, otherwise the check is a failure with a
                // mismatch message.
                if ("1".equals(verificationBean.getVerify_status())) {
                    if (oldMem) {
                        if (ocrBean.getId_name().equals(personBean.getName()) && ocrBean
                                .getId_number().equals(personBean.getIdCard())) {
                            hasIdentification = true;
                            identificationFailure.setVisibility(View.GONE);
                            identification.setVisibility(View.VISIBLE);
                        } else {
                            hasIdentification = false;
                            identificationFailure.setVisibility(View.VISIBLE);
                            identification.setVisibility(View.GONE);
                            ToastUtil.show("该身份证与手机号实名的身份证不一致");
                        }
                    } else {
                        hasIdentification = true;
                        identificationFailure.setVisibility(View.GONE);
                        identification.setVisibility(View.VISIBLE);
                    }

                } else {
                    hasIdentification = false;
                    identificationFailure.setVisibility(View.VISIBLE);
                    identification.setVisibility(View.GONE);
                }
            }
        }, getApplicationContext(), idName, idNumber, true);
        // These static AuthBuilder fields get the sessionId current when verification is issued
        // and the notify URL for the SDK calls that follow.
        AuthBuilder.PACKAGE_SESSION_ID = sessionId;
        AuthBuilder.URL_NOTIFY = notifyUrl;
    }

    /**
     * 活体检测
     */
    private void livingTest() {
        // The liveness result arrives as op_type 2. PACKAGE_SESSION_ID is set from the current
        // sessionId after the component starts.
        LivingComponent livingComponent = AuthComponentFactory.getLivingComponent();
        livingComponent.setVoiceEnable(true);
        livingComponent.setNotifyUrl(notifyUrl);
        mAuthBuilder.addFollow(livingComponent).start(this);

        AuthBuilder.PACKAGE_SESSION_ID = sessionId;
    }

    /**
     * 人脸比对
     */
    private void compareFace() {
        CompareComponent compareComponent = AuthComponentFactory.getCompareComponent();
        compareComponent.setNotifyUrl(notifyUrl);

        // Item A is the photo taken in the living test; isGrid below turns item B into the
        // registry photo of the identity checked by idcardVerify (needGridPhoto), so the living
        // face is compared with that photo.
        CompareItem itemB = CompareItemFactory.getCompareItemBySessioId(sessionId,
                CompareItemSession.SessionType.PHOTO_LIVING);
        CompareItem itemA = CompareItemFactory.getCompareItemBySessioId(sessionId,
                CompareItemSession.SessionType.PHOTO_LIVING);
        compareComponent.setCompareItemA(itemA).setCompareItemB(itemB);
        compareComponent.isGrid(true);

        // picCompare runs the configured comparison and returns its JSON to optionBack.
        mAuthBuilder.picCompare(new AuthPresenter.IView() {
            @Override
            public void setProgress(String msg) {
                showLoadingDialog();
            }

            @Override
            public void hideProgress() {
                dismissLoadingDialog();
            }

            @Override
            public void optionBack(int op_type, String result) {
                CompareResult faceBean = gson.fromJson(result, CompareResult.class);
                String rate;
                // The minimum similarity key picks the threshold: "1e-4" and "1e-3" select their
                // own entries, and any other value, including null, uses the 1e-5 entry. For
                // example, a threshold of "70" and a similarity of "75.2" pass because 70 < 75.2.
                // Equal values fail, because the test is strict.
                if ("1e-4".equals(personBean.getMinSimilarityKey())) {
                    rate = faceBean.getThresholds().get_$1e4();
                } else if ("1e-3".equals(personBean.getMinSimilarityKey())) {
                    rate = faceBean.getThresholds().get_$1e3();
                } else {
                    rate = faceBean.getThresholds().get_$1e5();
                }
                String similarity = faceBean.getSimilarity();
                if (Double.parseDouble(rate) < Double.parseDouble(similarity)) {
                    hasFaceAuth = true;
                    faceAuthFailure.setVisibility(View.GONE);
                    faceAuth.setVisibility(View.VISIBLE);
                    ToastUtil.show("人像比对成功");
                } else {
                    hasFaceAuth = false;
                    faceAuthFailure.setVisibility(View.VISIBLE);
                    faceAuth.setVisibility(View.GONE);
                    // A failure is also reported to the server. Its reply can offer manual ID
                    // entry.
                    sendFaceFail("2");
                    ToastUtil.show("人像比对失败");
                }
            }
        }, getApplicationContext(), compareComponent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 20, result 10 marks the phone check failed. Result 20 marks it passed and
        // locks both OCR and the phone check. For request 30, result 30 from manual ID entry
        // counts as a passed face check.
        if (requestCode == 20 && resultCode == 10) {
            realNameChecked = true;
            realName.setVisibility(View.GONE);
            realNameFailure.setVisibility(View.VISIBLE);
            hasRealName = false;
        } else if (requestCode == 20 && resultCode == 20) {
            realNameChecked = true;
            realName.setVisibility(View.VISIBLE);
            realNameFailure.setVisibility(View.GONE);
            phoneCertification.setClickable(false);
            idIdentify.setClickable(false);
            modifyData = false;
            hasRealName = true;
        } else if (requestCode == 30 && resultCode == 30) {
            hasFaceAuth = true;
            faceAuth.setVisibility(View.VISIBLE);
            faceAuthFailure.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // A read-only screen closes at once. Otherwise the user must confirm leaving unfinished
        // data.
        if ("5".equals(state)) {
            finish();
        } else {
            CommonUtils.confirmQuitDialog(this, "资料填写尚未完成，你确定退出吗？");
        }
    }

    private void hideSoftInput() {
        // detailAddress is the only text input, so it is passed for hiding the keyboard.
        CommonUtils.hideSoftInput(this, detailAddress);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields after the activity is torn down.
        ButterKnife.unbind(this);
    }
}
