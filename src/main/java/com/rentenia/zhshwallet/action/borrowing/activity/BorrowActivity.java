/*
 * Lets the user pick a product from a product group and set a loan amount on a step grid between a
 * minimum and a maximum, then passes the choice to BorrowConfirmActivity. Creation reads the group
 * id from the intent and requests the group. The reply fills the horizontal product list, sets the
 * amount range and arc levels in initView, and asks for details of the first product. Every later
 * change of product or amount (a list tap, plus, minus, or the soft keyboard closing after typing)
 * requests product details again with the current amount, and each reply stores a subtitle on the
 * selected item. data, currentLevel and lastPosition are the shared state that all these paths
 * read and update.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.adapter.InstallmentBorAdapter;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductGroupResult;
import com.rentenia.zhshwallet.action.borrowing.model.GetProductInfoResult;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.BaseRecycleAdapter;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.view.HomeArcViewSweep;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 输入借款金额界面
 */
public class BorrowActivity extends BaseAppCompatActivity implements View.OnLayoutChangeListener {

    @Bind(R.id.arc_sweep)
    HomeArcViewSweep arcView;
    @Bind(R.id.et_borrow_money)
    EditText borrowMoney;
    @Bind(R.id.tv_borrow)
    TextView borrowButton;
    @Bind(R.id.tv_min_step)
    TextView minAndStep;
    @Bind(R.id.rl_include_edit)
    RelativeLayout relative;
    @Bind(R.id.rv_group)
    RecyclerView productGroup;
    @Bind(R.id.iv_plus)
    ImageView plus;
    @Bind(R.id.iv_subtract)
    ImageView subtract;
    @Bind(R.id.tv_product_name)
    TextView productName;
    @Bind(R.id.view_bor_line)
    View borLine;
    @Bind(R.id.tv_hint_term)
    TextView hintTerm;
    @Bind(R.id.tv_focus)
    TextView focus;
    @Bind(R.id.tv_yuan)
    TextView yuan;
    /**
     * Root layout watched for height changes to tell when the soft keyboard opens or closes.
     */
    private View activityRootView;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占的高度阀值
    private int stepMoney;//步长
    private int minMoney;//最小数
    private int maxMoney;//最大数

    /**
     * level and currentLevel count whole steps above minMoney. The plus and minus buttons keep
     * currentLevel within 0..level.
     */
    private int level;//总级数
    private int currentLevel;//当前级数
    /**
     * Current loan amount in whole units. It is sent with each product-detail request and passed
     * on when borrowing.
     */
    private int data;
    private InstallmentBorAdapter adapter;
    /**
     * Products of the current group. The whole list is replaced when the group reply arrives.
     */
    private List<GetProductGroupResult.BodyBean.ProductsBean> list = new ArrayList<>();
    /**
     * Index of the selected product in list. It starts at 0, which matches the first item being
     * preselected when the group arrives.
     */
    private int lastPosition;
    private String productGroupId;//详情id
    /**
     * Millisecond timestamp string taken at each product-detail request and sent along with it.
     */
    private String requestTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_borrow;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        productGroupId = getIntent().getStringExtra("productGroupId");
        init();
    }

    private void init() {
        // Places the borrow button 115dp above the bottom of the display by giving it a top margin
        // of display height minus 115dp, with a fixed height of 50dp.
        int height = (CommonUtils.getDisplayMetrics().heightPixels) - CommonUtils.dip2px(mContext, 115);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(mContext, 50));
        params.setMargins(0, height, 0, 0);
        borrowButton.setLayoutParams(params);
        borrowMoney.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning false lets the edit text still handle the touch as usual after the
                // cursor is shown.
                borrowMoney.setCursorVisible(true);
                return false;
            }
        });
        activityRootView = findViewById(R.id.root_layout);
        relative.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the surrounding area takes focus away from the amount field; returning
                // false lets the touch carry on.
                relative.setFocusable(true);
                relative.setFocusableInTouchMode(true);
                relative.requestFocus();
                return false;
            }
        });
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // Example: on a 1920-pixel screen the threshold is 640, so only a layout change of more
        // than 640 pixels counts as the keyboard opening or closing.
        keyHeight = screenHeight / 3;//弹起高度为屏幕高度的1/3
        adapter = new InstallmentBorAdapter(mContext, list, R.layout.instllment_bor_item);
        // On a tap, only the previous and new items change their selected flag. Details are then
        // fetched for the new product with the current amount.
        adapter.setOnItemClickListener(new BaseRecycleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                list.get(lastPosition).setSelected(false);
                list.get(position).setSelected(true);
                lastPosition = position;
                adapter.refreshData(list);
                getProductInfo(list.get(position).getProductId());
            }
        });

        productGroup.setAdapter(adapter);
        productGroup.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        getProductGroup();
    }

    /**
     * 拿金额和期数相关信息
     */
    private void getProductGroup() {
        showLoadingDialog();
        HomeLogic.getInstance().getProductGroupInfo(this, productGroupId);

    }


    /**
     * 根据金额获取相关信息
     */
    private void getProductInfo(String productId) {
        showLoadingDialog();
        // Each request carries a fresh timestamp in milliseconds since the epoch.
        requestTime = "" + new Date().getTime();
        HomeLogic.getInstance().getProductInfo(this, productId, "" + data, requestTime);
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (req.getApi() == ApiType.GET_PRODUCT_GROUP) {
            dismissLoadingDialog();
            GetProductGroupResult result = (GetProductGroupResult) req.getData();
            if (result.getBody() != null) {
                GetProductGroupResult.BodyBean bean = result.getBody();
                // The reply's product list replaces the list the adapter is refreshed from. The
                // first product is preselected, in line with lastPosition starting at 0.
                list = bean.getProducts();
                list.get(0).setSelected(true);
                initView(bean);//初始化页面
                adapter.refreshData(list);
                getProductInfo(list.get(0).getProductId());
            }
        } else if (req.getApi() == ApiType.GET_PRODUCT_INFO) {
            dismissLoadingDialog();
            GetProductInfoResult result = (GetProductInfoResult) req.getData();
            if (result.getBody() != null) {
                // The subtitle goes on whichever product is selected at the moment the reply
                // arrives.
                list.get(lastPosition).setSubtitle(result.getBody().getSubtitle());
                adapter.refreshData(list);
            }
        }
    }

    private void initView(GetProductGroupResult.BodyBean bean) {
        productName.setText(bean.getName());
        // An empty maximum is treated as "0" before parsing, while minimum and step are parsed as
        // given.
        if (TextUtils.isEmpty(bean.getMaxAmount())) {
            bean.setMaxAmount("0");
        }
        maxMoney = formMoney(bean.getMaxAmount());
        minMoney = formMoney(bean.getMinAmount());
        stepMoney = formMoney(bean.getStepAmount());
        if (!TextUtils.isEmpty(bean.getTerm())) {
            hintTerm.setText("借款期数：" + bean.getTerm());
        } else {
            hintTerm.setText("借款期限");
        }
        // With a step of 0, level keeps its earlier value and no division happens. Example: max
        // 5000, min 500 and step 100 give (5000 - 500) / 100 = 45 levels.
        if (stepMoney != 0) {
            level = (maxMoney - minMoney) / stepMoney;//总级数
        }
        // The page opens at the maximum amount with the arc at its top level.
        data = maxMoney;
        currentLevel = level;
        borrowMoney.setText("" + maxMoney);
        minAndStep.setText(minMoney + "起，每" + stepMoney + "递增");
        // When the range is a single amount there is nothing to adjust. The step controls, divider
        // and separate unit label are hidden, the field is disabled, and the amount is shown with
        // its last character, the 元 sign, at 0.4 of the text size.
        if (maxMoney == minMoney) {//最大额度和最小额度相同
            plus.setVisibility(View.GONE);
            subtract.setVisibility(View.GONE);
            borLine.setVisibility(View.GONE);
            minAndStep.setText("我要借");
            String money = maxMoney + " 元";
            SpannableString msp = new SpannableString(money);
            msp.setSpan(new RelativeSizeSpan(0.4f), money.length() - 1, money.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            borrowMoney.setText(msp);
            yuan.setVisibility(View.GONE);
            borrowMoney.setEnabled(false);
        }
        arcView.initLevel(level);
    }

    /**
     * 处理数字
     */
    private int formMoney(String money) {
        // Drops everything from the first dot onward without rounding, so "1500.00" and "1500.99"
        // both give 1500.
        int data;
        if (money.contains(".")) {
            data = Integer.parseInt(money.substring(0, money.indexOf(".")));
        } else {
            data = Integer.parseInt(money);
        }
        return data;
    }

    private void formatData(String text) {
        // An empty field is reset to the minimum amount. Otherwise the typed digits are parsed and
        // then clamped and snapped below.
        if (TextUtils.isEmpty(text)) {
            borrowMoney.setText("" + minMoney);
            data = minMoney;
        } else {
            data = Integer.parseInt(text);
        }
        // The amount is clamped to the range first, and only amounts strictly between min and max
        // are snapped to the step grid.
        if (data >= maxMoney) {//最大额度不超过maxMoney
            data = maxMoney;
        } else if (data <= minMoney) {
            data = minMoney;
        } else if (stepMoney != 0) {
            // Rounds to the step grid that starts at minMoney, never above maxMoney. It rounds up
            // when the remainder is at least half of stepMoney. For example, with min 500 and a
            // step of 100, 1260 has a remainder of 60, which is at least 50, so it becomes 1300.
            int yu = (data - minMoney) % stepMoney;
            data = data - yu;
            if (yu >= (stepMoney / 2)) {
                data = Math.min(data + stepMoney, maxMoney);
            }
        }
        borrowMoney.setText("" + data);
        if (stepMoney != 0) {
            // The level is recomputed from the snapped amount. For example, min 500, step 100 and
            // amount 1300 give level 8.
            currentLevel = (data - minMoney) / stepMoney;
        }

        arcView.setCurrentLevel(currentLevel, false);
        // A fresh detail request follows every normalised entry, even when the amount did not
        // change.
        getProductInfo(list.get(lastPosition).getProductId());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_back, R.id.iv_subtract, R.id.iv_plus, R.id.tv_borrow})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.iv_subtract:
                // Below level 0 the level is put back to 0 and the amount stays unchanged;
                // otherwise the amount drops by one step. The arc, field and details are refreshed
                // in both cases.
                currentLevel--;
                if (currentLevel < 0) {
                    currentLevel = 0;
                } else {
                    data = data - stepMoney;
                }
                arcView.setCurrentLevel(currentLevel, false);
                borrowMoney.setText("" + data);
                getProductInfo(list.get(lastPosition).getProductId());
                break;
            case R.id.iv_plus:
                // Mirrors the minus case: past the top level the level is capped and the amount is
                // left as it is.
                currentLevel++;
                if (currentLevel > level) {
                    currentLevel = level;
                } else {
                    data = data + stepMoney;
                }
                arcView.setCurrentLevel(currentLevel, false);
                borrowMoney.setText("" + data);
                getProductInfo(list.get(lastPosition).getProductId());
                break;
            case R.id.tv_borrow:
                // Passes the selected product's id and days, the amount as a string, and a from
                // flag of "1" to the confirm screen.
                Intent intent = new Intent(BorrowActivity.this, BorrowConfirmActivity.class);
                intent.putExtra("productId", list.get(lastPosition).getProductId());
                intent.putExtra("days", list.get(lastPosition).getDays());
                intent.putExtra("data", "" + data);
                intent.putExtra("from", "1");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Keyboard tracking on the root layout starts when the page resumes.
        activityRootView.addOnLayoutChangeListener(this);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // A fall in the root's bottom edge of more than keyHeight is read as the keyboard opening,
        // so the borrow button is hidden. Zero bottoms, as on a first layout, are ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom > keyHeight)) {
            borrowButton.setVisibility(View.GONE);
        } else if (oldBottom != 0 && bottom != 0 && (bottom - oldBottom > keyHeight)) {

            // A rise of more than keyHeight is read as the keyboard closing. The typed amount is
            // normalised, focus moves to the focus view so the amount field gives up focus, and
            // the button is shown again.
            formatData(borrowMoney.getText().toString());
            focus.setFocusable(true);
            focus.setFocusableInTouchMode(true);
            focus.requestFocus();
            borrowButton.setVisibility(View.VISIBLE);
        }
    }
}
