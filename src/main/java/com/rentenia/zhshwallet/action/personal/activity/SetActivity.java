/*
 * Shows a settings menu built from the title array and routes taps by row position. initView must
 * run before initListener, since the listener is attached to the adapter that initView creates.
 * onResume rebuilds the rows whenever a user is stored. Row 2 sends logged-out users to login
 * instead of feedback, and row 3 opens a confirmation dialog whose confirm clears the stored user,
 * updates the push alias and closes the screen. onResponsed is left empty.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.personal.adapter.SetAdapter;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.base.BaseAppCompatActivity;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.rentenia.zhshwallet.view.recyclerview.BaseRecyAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SetActivity extends BaseAppCompatActivity {

    @Bind(R.id.rv_setList)
    RecyclerView rv_setList;
    @Bind(R.id.tv_head_title)
    TextView tv_head_title;
    @Bind(R.id.rl_back)
    RelativeLayout rl_back;
    private SetAdapter adapter;
    /**
     * Row labels in display order; each index matches a case in the click switch, so reordering
     * them changes which action a row triggers.
     */
    private String[] title = {"常见问题", "关于我们", "意见反馈", ""};


    @Override
    protected int getLayout() {
        return R.layout.activity_set;
    }

    @Override
    protected void OnActCreate(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        tv_head_title.setText("设置");
        initView();
        initListener();


    }

    @Override
    protected void onResume() {
        super.onResume();
        if (ZhConfig.getInstance().getUserInfo() != null) {
            // Hands the adapter a freshly built list; when no user is stored, the rows built in
            // initView stay as they are.
            adapter.setNotifyData(getSetLists());
        }

    }

    private void initListener() {
        adapter.setOnClickItemListener(new BaseRecyAdapter.OnClickItemListener() {
            @Override
            public void onClick(int position) {
                // position is the row index into title, 0 to 3; any other value falls through with
                // no action.
                switch (position) {
                    case 0:
                        Intent intent = new Intent(SetActivity.this, WebViewActivity.class);
                        intent.putExtra("url", "https://m.lender.example//easyloan/faq");
                        startActivity(intent);
                        break;
                    case 1:
                        Intent aboutIntent = new Intent(SetActivity.this, WebViewActivity.class);
                        MobclickAgent.onEvent(mContext, "mine_about_us");
                        aboutIntent.putExtra("url", "https://m.lender.example//m/wallet/about");
                        aboutIntent.putExtra("head", "关于我们");
                        startActivity(aboutIntent);
                        break;
                    case 2:
                        // Feedback needs a stored user, so without one the login screen opens
                        // instead.
                        if (ZhConfig.getInstance().getUserInfo() == null)
                            startAct(LoginActivity.class);
                        else
                            startAct(FeedbackActivity.class);
                        break;
                    case 3:
                        final ConfirmDialog dialog = new ConfirmDialog(SetActivity.this, "1", "取消", "退出", "");
                        // Taps outside the dialog do not dismiss it.
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.setClickListener("您确定要退出吗?", new ConfirmDialog.OnConfirmListener() {
                            @Override
                            public void onConfirm() {
                                // A null user is what onResume and row 2 test for, so from here on
                                // the user is treated as logged out.
                                ZhConfig.getInstance().setUserInfo(null);
                                JPushInterface.setAlias(MyApp.getAppContext(), "", null);
                                finish();
                            }

                            @Override
                            public void onNotBorrow() {
                                // The cancel path only closes the dialog and leaves the stored
                                // user unchanged.
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        break;
                }


            }

            @Override
            public void controlOnClick(int position) {

            }
        });
    }

    @OnClick({R.id.rl_back})
    @Instrumented
    protected void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;

            default:
                break;
        }
    }

    private void initView() {
        rv_setList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SetAdapter(this, getSetLists(), R.layout.view_item_set);
        rv_setList.setAdapter(adapter);
    }



    @Override
    protected void onResponsed(GoRequest req) {

    }

    /**
     * Builds one map per title under the key "title" as the adapter's row data, e.g. four maps for
     * the four entries. A new list is returned on each call.
     */
    public List<Map<String, Object>> getSetLists() {
        List<Map<String, Object>> mapList = new ArrayList<>();
        for (int i = 0; i < title.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("title", title[i]);
            mapList.add(map);
        }
        return mapList;
    }


}
