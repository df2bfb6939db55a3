package com.rentenia.zhshwallet.action.borrowing.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.SearchContactsResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchDictsResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 紧急联系人：关系从字典sys_relationship中选择，手机号手动输入；
 * 服务端要求时(needUploadContacts "1")保存后先上传一次通讯录，再修改授信资料状态
 */
public class ContactsActivity extends BaseAppCompatActivity {

    @Bind(R.id.tv_head_title)
    TextView headTitle;
    @Bind(R.id.tv_chose_relationship)
    TextView choseRelationship;
    @Bind(R.id.et_contacts_phone)
    EditText contactsPhone;

    private OptionsPickerView pvOptionsRelationship;
    private String relationshipValue;
    private String needUploadContacts;
    private String conditionId;

    @Override
    protected int getLayout() {
        return R.layout.activity_contacts;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("紧急联系人");
        conditionId = getIntent().getStringExtra("conditionId");
        HomeLogic.getInstance().searchDictionary(this, "sys_relationship");
        showLoadingDialog();
        HomeLogic.getInstance().searchContacts(this);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.SEARCH_DICTIONARY) {
            SearchDictsResult result = (SearchDictsResult) req.getData();
            if (result.getBody() != null) {
                final List<SearchDictsResult.BodyBean.DictsBean> list = result.getBody().getDicts();
                pvOptionsRelationship = CommonUtils.initOption(mContext, new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        choseRelationship.setText(list.get(options1).getLabel());
                        choseRelationship.setTextColor(getResources().getColor(R.color.text_main));
                        relationshipValue = list.get(options1).getValue();
                    }
                });
                pvOptionsRelationship.setPicker(list);
            }
        } else if (req.getApi() == ApiType.SEARCH_CONTACTS) {
            dismissLoadingDialog();
            SearchContactsResult result = (SearchContactsResult) req.getData();
            if (result.getBody() != null) {
                SearchContactsResult.BodyBean bean = result.getBody();
                needUploadContacts = bean.getNeedUploadContacts();
                if (!TextUtils.isEmpty(bean.getRelationshipValue())) {
                    relationshipValue = bean.getRelationshipValue();
                    choseRelationship.setText(bean.getRelationshipLabel());
                    choseRelationship.setTextColor(getResources().getColor(R.color.text_main));
                }
                contactsPhone.setText(bean.getContactsPhone());
            }
        } else if (req.getApi() == ApiType.SAVE_CONTACT) {
            if ("1".equals(needUploadContacts)) {
                ZhConfig.getInstance().setUploadContact(true);
                HomeLogic.getInstance().uploadContactsDetail(this, readContacts());
            } else {
                CommonUtils.modifyCreditData(this, conditionId, "3");
            }
        } else if (req.getApi() == ApiType.UPLOAD_CONTACTS_DETAIL) {
            ZhConfig.getInstance().setFinishUploadContact(true);
            needUploadContacts = "0";
            CommonUtils.modifyCreditData(this, conditionId, "3");
        } else if (req.getApi() == ApiType.MODIFY_CREDIT_DATA) {
            dismissLoadingDialog();
            finish();
        }
    }

    /**
     * 通讯录中每个号码一项：name、phone
     */
    private JSONArray readContacts() {
        JSONArray phoneList = new JSONArray();
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null);
        if (cursor == null) {
            return phoneList;
        }
        try {
            while (cursor.moveToNext()) {
                JSONObject contact = new JSONObject();
                contact.put("name", cursor.getString(0));
                contact.put("phone", cursor.getString(1));
                phoneList.put(contact);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        return phoneList;
    }

    @OnClick({R.id.rl_back, R.id.tv_chose_relationship, R.id.tv_submit})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_chose_relationship:
                if (pvOptionsRelationship != null) {
                    pvOptionsRelationship.show();
                }
                break;
            case R.id.tv_submit:
                String phone = contactsPhone.getText().toString().trim();
                if (TextUtils.isEmpty(relationshipValue)) {
                    ToastUtil.show("请选择与联系人的关系");
                } else if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入联系人手机号");
                } else if (!CommonUtils.isMobileNum(phone)) {
                    ToastUtil.show("请输入正确格式的手机号码~");
                } else {
                    showLoadingDialog();
                    HomeLogic.getInstance().saveContact(this, relationshipValue, phone);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
