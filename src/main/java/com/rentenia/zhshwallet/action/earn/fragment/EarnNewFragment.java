package com.rentenia.zhshwallet.action.earn.fragment;

import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.SearchUnreadMesResult;
import com.rentenia.zhshwallet.action.earn.logic.EarnLogic;
import com.rentenia.zhshwallet.action.earn.model.EarnDataResult;
import com.rentenia.zhshwallet.action.personal.activity.MessageActivity;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.base.BaseFragment;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class EarnNewFragment extends BaseFragment {

    @Bind(R.id.home_div)
    View homeDiv;
    @Bind(R.id.tv_mes_point)
    TextView mesPoint;

    private UMWeb web;
    private UMShareListener umShareListener;

    @Override
    protected View getLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_earn_new, container, false);
    }

    @Override
    protected void createView() {
        ButterKnife.bind(this, rootView);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) homeDiv.getLayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.height = CommonUtils.getStatusBarHeight();
        } else {
            params.height = 0;
        }
        homeDiv.setLayoutParams(params);
        initListener();
    }

    private void initListener() {
        umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                dismissLoadingDialog();
                Toast.makeText(getActivity(),"分享成功啦",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                dismissLoadingDialog();
                Toast.makeText(getActivity(),"分享失败啦",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                dismissLoadingDialog();
                Toast.makeText(getActivity(),"分享取消了",Toast.LENGTH_SHORT).show();
            }
        };
    }

    public static EarnNewFragment newInstance() {
        return new EarnNewFragment();
    }

    @Override
    protected void onResponsed(GoRequest req) {
        if (getActivity() != null && req.getApi() == ApiType.EARN_DATA) {
            EarnDataResult result = (EarnDataResult) req.getData();
            if (result.getBody() != null) {
                EarnDataResult.BodyBean earnBean =result.getBody();
                UMImage image = new UMImage(getActivity(), earnBean.getShareImg());
                web=new UMWeb(earnBean.getShareUrl());
                web.setTitle(earnBean.getShareTitle());
                web.setThumb(image);
                web.setDescription(earnBean.getShareRemark());
            }
        } else if (req.getApi() == ApiType.SEARCH_UN_READ_MES) {
            SearchUnreadMesResult result = (SearchUnreadMesResult) req.getData();
            if (result.getBody() != null) {
                SearchUnreadMesResult.BodyBean bean = result.getBody();
                String count = bean.getUnreadMessageNum();
                if ("0".equals(count) || TextUtils.isEmpty(count)) {
                    mesPoint.setVisibility(View.GONE);
                } else {
                    mesPoint.setVisibility(View.VISIBLE);
                    int unReadMes = Integer.parseInt(count);
                    mesPoint.setText(unReadMes > 99 ? "..." : count);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    private void getEarnInfo() {
        EarnLogic.getInstence().getEarnData(this);
    }

    public void getUnReadMesCount() {
        HomeLogic.getInstance().getUnreadMes(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        getEarnInfo();
        getUnReadMesCount();
    }

    @OnClick({R.id.iv_message_center, R.id.iv_we_chat,
            R.id.iv_friend, R.id.iv_qq})
    protected void onClick(View view) {
        int id = view.getId();
        switch (id) {
            //消息中心
            case R.id.iv_message_center:
                if (ZhConfig.getInstance().getUserInfo()==null){
                    startAct(LoginActivity.class);
                }else {
                    startAct(MessageActivity.class);
                }
                break;
            //微信好友
            case R.id.iv_we_chat:
                if (ZhConfig.getInstance().getUserInfo()==null){
                    startAct(LoginActivity.class);
                    return;
                }
                showLoadingDialog();
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            //朋友圈
            case R.id.iv_friend:
                if (ZhConfig.getInstance().getUserInfo()==null){
                    startAct(LoginActivity.class);
                    return;
                }
                showLoadingDialog();
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
            case R.id.iv_qq:
                if (ZhConfig.getInstance().getUserInfo()==null){
                    startAct(LoginActivity.class);
                    return;
                }
                showLoadingDialog();
                new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QQ).withMedia(web)
                        .setCallback(umShareListener).share();
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            getEarnInfo();
            getUnReadMesCount();
        }
    }
}
