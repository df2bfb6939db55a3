/*
 * Shows one level of a career tree and returns the chosen leaf to its caller. On creation it reads
 * the parentId extra, sets up the list adapter and asks HomeLogic for that level's occupations,
 * and onResponsed fills the list. Tapping a non-leaf opens another instance of this screen for its
 * children. A leaf is returned with result code 10, and each open level passes that result back
 * up.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.adapter.CareerSelectorAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetOccupationResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;

import java.util.ArrayList;
import java.util.List;

public class CareerSelectorActivity extends BaseAppCompatActivity {

    @Bind(R.id.rv_job_selector)
    RecyclerView jobSelector;

    @Bind(R.id.tv_head_title)
    TextView headTitle;

    private CareerSelectorAdapter jobAdapter;

    /**
     * Clicked positions index this list, which onResponsed replaces with the server's list at the
     * same time it refreshes the adapter.
     */
    private List<GetOccupationResult.BodyBean.CareerTypesBean> careerTypesList = new ArrayList<>();

    private String parentId;

    @Override
    protected int getLayout() {
        return R.layout.activity_job_selector;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        headTitle.setText("职业");
        // The value is null when the starter passes no extra; each nested level gets its parent's
        // careerId.
        parentId = getIntent().getStringExtra("parentId");
        initAdapter();
        getOccupationInfo();
    }

    private void initAdapter() {
        jobAdapter = new CareerSelectorAdapter(mContext, careerTypesList, R.layout.job_selector_item);
        jobSelector.setLayoutManager(new LinearLayoutManager(mContext));
        jobSelector.setAdapter(jobAdapter);

        jobAdapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                GetOccupationResult.BodyBean.CareerTypesBean careerBean = careerTypesList.get(position);
                // A leaf flag of "0" means the item has children, so the next level opens with
                // this career as parent and request code 10. Any other value ends the selection
                // here with result code 10.
                if ("0".equals(careerBean.getIsLeafNode())) {
                    Intent intent = new Intent(mContext, CareerSelectorActivity.class);
                    intent.putExtra("parentId", careerBean.getCareerId());
                    startActivityForResult(intent, 10);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("selectBean", careerBean);
                    setResult(10, intent);
                    finish();
                }
            }
        });
    }

    private void getOccupationInfo() {
        showLoadingDialog();
        HomeLogic.getInstance().getOccupationInfo(this, parentId);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.GET_OCCUPATION) {
            // The dialog is dismissed before the null checks, so it closes even when the body or
            // the list is missing.
            dismissLoadingDialog();
            GetOccupationResult result = (GetOccupationResult) req.getData();
            if (result.getBody() != null) {
                careerTypesList = result.getBody().getCareerTypes();
                if (careerTypesList != null) {
                    jobAdapter.refreshData(careerTypesList);
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 10 means a leaf was picked deeper down. The bean is wrapped again and
        // this level finishes too, so the chain unwinds to the first caller. Backing out of a
        // child with the back area sets no result and keeps this level open.
        if (resultCode == 10) {
            GetOccupationResult.BodyBean.CareerTypesBean selectBean = (GetOccupationResult.BodyBean.CareerTypesBean) data.getSerializableExtra("selectBean");
            Intent intent = new Intent();
            intent.putExtra("selectBean", selectBean);
            setResult(10, intent);
            finish();
        }
    }

    @OnClick(R.id.rl_back)
    protected void onClick() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }
}
