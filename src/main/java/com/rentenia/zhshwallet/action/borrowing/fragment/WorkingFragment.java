/*
 * Collects a borrower's work details (position, monthly income, company name, phone, area and
 * street address) and submits them. createView binds the views, builds the area picker from a
 * bundled file and requests the income dictionary. When the "data" argument is "only", it also
 * loads saved details and saves through HomeLogic itself; otherwise it hands the values to the
 * hosting JobInfoActivity. Server replies arrive in onResponsed, while the pickers and the
 * position selector's result store the codes that are sent on submit. The text fields are read
 * only at submit time.
 */
package com.rentenia.zhshwallet.action.borrowing.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.activity.JobInfoActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.PositionSelectorActivity;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.DistrictBean;
import com.rentenia.zhshwallet.action.borrowing.model.GetPositionResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchDictsResult;
import com.rentenia.zhshwallet.action.borrowing.model.SearchJobInfoResult;
import com.rentenia.zhshwallet.base.BaseFragment;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ToastUtil;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class WorkingFragment extends BaseFragment {

    @Bind(R.id.et_company_name)
    EditText companyName;
    @Bind(R.id.et_company_phone)
    EditText companyPhone;
    @Bind(R.id.et_input_address)
    EditText inputAddress;
    @Bind(R.id.tv_chose_position)
    TextView chosePosition;
    @Bind(R.id.tv_chose_income)
    TextView choseIncome;
    @Bind(R.id.tv_chose_area)
    TextView choseCompanyAddress;
    @Bind(R.id.tv_work_submit)
    TextView submit;

    /**
     * Created in initAddress during createView, so it is non-null whenever a click can reach it.
     */
    private OptionsPickerView pvOptionsArea;
    /**
     * Stays null until the income dictionary reply arrives, which is why the income click checks
     * it.
     */
    private OptionsPickerView pvOptionsincomes;
    /**
     * Codes sent to the server, as opposed to the labels shown; each is set only by its picker, by
     * the position result or by loaded data.
     */
    private String companyAreaCode;
    private String incomeValue;
    private String jobValue;
    /**
     * Only the value "only" makes the fragment load and save by itself; any other value, including
     * null, routes the save through JobInfoActivity.
     */
    public String from;//only 为直接申请的
    /**
     * Passed to modifyCreditData after a successful self-save.
     */
    private String conditionId;
    /**
     * When it is "5", initView locks every input and the submit button.
     */
    private String state;

    public static WorkingFragment newInstance() {
        return new WorkingFragment();
    }

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.work_fragment_layout, container, false);
    }

    /**
     * Lets the host push saved details in; the views must already be bound, so call it only after
     * createView.
     */
    public void setData(SearchJobInfoResult.BodyBean bodyBean) {
        initView(bodyBean);
    }

    private void initView(SearchJobInfoResult.BodyBean bodyBean) {
        // The income block runs only when a saved income code exists, and it also fills the
        // company fields; a reply carrying just a job name fills only the position.
        if (bodyBean!=null&&!TextUtils.isEmpty(bodyBean.getIncomeValue())){
            choseIncome.setText(bodyBean.getIncomeLabel());
            choseIncome.setTextColor(getResources().getColor(R.color.text_main));
            incomeValue = bodyBean.getIncomeValue();

            jobValue = bodyBean.getJobId();
            companyName.setText(bodyBean.getCompanyName());
            choseCompanyAddress.setText(bodyBean.getCompanyArea());
            choseCompanyAddress.setTextColor(getResources().getColor(R.color.text_main));
            companyAreaCode = bodyBean.getCompanyAreaCode();
            inputAddress.setText(bodyBean.getCompanyAddress());
            companyPhone.setText(bodyBean.getCompanyPhone());
        }
        if (bodyBean!=null&&!TextUtils.isEmpty(bodyBean.getJobName())){
            chosePosition.setText(bodyBean.getJobName());
            chosePosition.setTextColor(getResources().getColor(R.color.text_main));
        }

        // state is read from the arguments in createView, so an earlier call sees null and leaves
        // the form editable. In the locked case submit keeps its default background; otherwise it
        // gets the selector background.
        if ("5".equals(state)) {
            chosePosition.setClickable(false);
            choseIncome.setClickable(false);
            companyPhone.setEnabled(false);
            companyName.setEnabled(false);
            inputAddress.setEnabled(false);
            choseCompanyAddress.setClickable(false);
            submit.setClickable(false);
        } else {
            submit.setBackgroundResource(R.drawable.button_bg_selector_rect);
        }
    }

    private void searchCareerInfo() {
        // The dialog is dismissed in onResponsed's GET_CAREER_INFO branch.
        showLoadingDialog();
        HomeLogic.getInstance().searchCareerInfo(this);
    }

    private void saveCareerInfo() {
        showLoadingDialog();
        // Sends the stored codes (job, income, area) together with the raw text of the three edit
        // fields.
        HomeLogic.getInstance().saveCareerInfo(this, jobValue, incomeValue,
                companyName.getText().toString(), companyAreaCode,
                inputAddress.getText().toString(), companyPhone.getText().toString());
    }

    private void searchDictionary(String type) {
        // The reply is handled in onResponsed without any loading dialog.
        HomeLogic.getInstance().searchDictionary(this, type);
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this, rootView);
        initAddress();
        // Requires arguments to be set, since the bundle is read without a null check.
        Bundle bundle = getArguments();
        from = bundle.getString("data");
        conditionId = bundle.getString("conditionId");
        state = bundle.getString("state");

        if ("only".equals(from))
            searchCareerInfo();
    }

    @Override
    protected void onResponsed(GoRequest req) {
        // The income dictionary reply builds the income picker; until it arrives pvOptionsincomes
        // is null and tapping the income field does nothing.
        if (req.getApi() == ApiType.SEARCH_DICTIONARY) {
            // The cast assumes the reply data type matches its ApiType.
            SearchDictsResult result = (SearchDictsResult) req.getData();
            if (result.getBody() != null) {
                SearchDictsResult.BodyBean bean = result.getBody();
                final List<SearchDictsResult.BodyBean.DictsBean> list = bean.getDicts();
                OptionsPickerView.OnOptionsSelectListener incomeListener = new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        // options1 indexes the same list handed to setPicker, so the shown label
                        // and the stored value come from one entry.
                        choseIncome.setText(list.get(options1).getLabel());
                        choseIncome.setTextColor(getResources().getColor(R.color.text_main));
                        incomeValue = list.get(options1).getValue();
                    }
                };
                pvOptionsincomes = CommonUtils.initOption(mContext, incomeListener);
                pvOptionsincomes.setPicker(list);
            }
        } else if (req.getApi() == ApiType.GET_CAREER_INFO) {
            dismissLoadingDialog();
            SearchJobInfoResult result = (SearchJobInfoResult) req.getData();
            if (result.getBody() != null) {
                initView(result.getBody());
            }
        } else if (req.getApi() == ApiType.SAVE_CAREER_INFO) {
            dismissLoadingDialog();
            // Reports the completed save through modifyCreditData, using the condition id from the
            // arguments.
            CommonUtils.modifyCreditData(getActivity(),conditionId,"3");
        }
    }

    @OnClick({R.id.tv_work_submit, R.id.tv_chose_position, R.id.tv_chose_income, R.id.tv_chose_area})
    @Instrumented
    protected void onClick(View view) {
        // VdsAgent is told about the click before any branch runs.
        VdsAgent.onClick(this, view);
        int id = view.getId();
        switch (id) {
            case R.id.tv_chose_position:
                Intent intent = new Intent(mContext, PositionSelectorActivity.class);
                // Request code 10 is the one onActivityResult checks for.
                startActivityForResult(intent, 10);
                break;
            case R.id.tv_chose_income:
                // The keyboard is hidden first so it does not cover the picker.
                hideSoftInput();
                if (pvOptionsincomes != null) {
                    pvOptionsincomes.show();
                }
                break;
            case R.id.tv_chose_area:
                hideSoftInput();
                pvOptionsArea.show();
                break;
            case R.id.tv_work_submit:
                // When the "data" argument is not "only", the host must be a JobInfoActivity;
                // otherwise the cast fails. The host also has to report a chosen career type.
                if (!"only".equals(from)&&!((JobInfoActivity)getActivity()).hasChoseCareer()){
                    ToastUtil.show("请选择职业类型");
                    break;
                }

                // Fields never picked still show their initial placeholder text. These checks
                // compare against those exact strings, so they must match the views' starting
                // text.
                if ("选择职位".equals(chosePosition.getText().toString())) {
                    ToastUtil.show("请选择职位");
                    break;
                }
                if ("选择月收入".equals(choseIncome.getText().toString())) {
                    ToastUtil.show("请选择月收入");
                    break;
                }
                if (TextUtils.isEmpty(companyName.getText().toString())) {
                    ToastUtil.show("请填写您所在单位名称");
                    break;
                }
                if ("选择省市区".equals(choseCompanyAddress.getText().toString())) {
                    ToastUtil.show("请选择单位所在地区");
                    break;
                }
                if (TextUtils.isEmpty(inputAddress.getText().toString())) {
                    ToastUtil.show("请输入具体地址");
                    break;
                }
                if (TextUtils.isEmpty(companyPhone.getText().toString())) {
                    ToastUtil.show("请输入单位电话");
                    break;
                }

                // Hosted saves pass three trailing nulls to JobInfoActivity; self-saves go through
                // HomeLogic and end in onResponsed.
                if (!"only".equals(from)) {
                    ((JobInfoActivity) getActivity()).saveJobInfo(jobValue, incomeValue, companyName.getText().toString(), companyAreaCode,
                            inputAddress.getText().toString(),companyPhone.getText().toString(),null, null, null);
                } else {
                    saveCareerInfo();
                }
                break;
        }
    }

    public void initAddress() {
        // Also starts the income dictionary request whose reply builds the income picker.
        searchDictionary("el_mem_income");
        //获取三个集合
        List<ArrayList> mList = CommonUtils.getProvinces("areas.txt");
        final ArrayList<DistrictBean> provinceItems = mList.get(0);
        final ArrayList<ArrayList<DistrictBean.ChildrenBeanX>> cityItems = mList.get(1);
        final ArrayList<ArrayList<ArrayList<DistrictBean.ChildrenBeanX.ChildrenBean>>> areaItems = mList.get(2);

        OptionsPickerView.OnOptionsSelectListener areaListener = new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // For choices (2, 0, 3), the text joins provinceItems[2], cityItems[2][0] and
                // areaItems[2][0][3] with no separator. The stored code comes from the area level
                // only.
                String tx = provinceItems.get(options1).getText()
                        + cityItems.get(options1).get(option2).getText()
                        + areaItems.get(options1).get(option2).get(options3).getText();
                companyAreaCode = areaItems.get(options1).get(option2).get(options3).getValue();
                choseCompanyAddress.setTextColor(getResources().getColor(R.color.text_main));
                choseCompanyAddress.setText(tx);
            }
        };
        pvOptionsArea = CommonUtils.initOption(getActivity(), areaListener);
        pvOptionsArea.setPicker(provinceItems, cityItems, areaItems);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the pair 10/15 is handled, and data is read without a check, so the selector must
        // return the "selectBean" extra.
        if (requestCode == 10 && resultCode == 15) {
            GetPositionResult.BodyBean.PositionsBean selectBean = (GetPositionResult.BodyBean.PositionsBean) data.getSerializableExtra("selectBean");
            jobValue = selectBean.getPositionId();
            chosePosition.setText(selectBean.getPositionName());
            chosePosition.setTextColor(getResources().getColor(R.color.text_main));
        }
    }

    /**
     * Hides the keyboard from each of the three edit fields, since any one of them may hold focus.
     */
    private void hideSoftInput() {
        CommonUtils.hideSoftInput(mContext, companyName);
        CommonUtils.hideSoftInput(mContext, companyPhone);
        CommonUtils.hideSoftInput(mContext, inputAddress);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields via the generated ViewBinder's unbind after the view is
        // gone.
        ButterKnife.unbind(this);
    }
}
