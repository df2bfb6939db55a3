/*
 * Shows the personal-center screen: the amount due, the loan count, the user's name and
 * verification icon, the unread-message badge and the service phone. createView sizes the
 * status-bar spacer and requests the app config. onResume requests the profile and the bank-card
 * state, and becoming visible again requests the profile again. Replies come back through
 * onResponsed, which picks a branch by ApiType, stores each body in a field and updates the views.
 * onClick reads those fields and the logged-in user from ZhConfig to decide whether to send the
 * user to login or to the chosen screen.
 */
package com.rentenia.zhshwallet.action.personal.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.action.borrowing.activity.BankConfirmActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.ConfirmRefundActivity;
import com.rentenia.zhshwallet.action.borrowing.activity.CreditInformationActivity;
import com.rentenia.zhshwallet.action.borrowing.logic.HomeLogic;
import com.rentenia.zhshwallet.action.borrowing.model.GetAppConfigResult;
import com.rentenia.zhshwallet.action.borrowing.model.IsBindBankCardResult;
import com.rentenia.zhshwallet.action.personal.activity.BorHistoryActivity;
import com.rentenia.zhshwallet.action.personal.activity.MessageActivity;
import com.rentenia.zhshwallet.action.personal.activity.SetActivity;
import com.rentenia.zhshwallet.action.personal.activity.WebViewActivity;
import com.rentenia.zhshwallet.action.personal.logic.PersonalLogic;
import com.rentenia.zhshwallet.action.personal.model.MyInfoResult;
import com.rentenia.zhshwallet.action.splash.LoginActivity;
import com.rentenia.zhshwallet.base.BaseFragment;
import com.rentenia.zhshwallet.base.MyApp;
import com.rentenia.zhshwallet.okhttp.ApiType;
import com.rentenia.zhshwallet.okhttp.GoRequest;
import com.rentenia.zhshwallet.utils.CommonUtils;
import com.rentenia.zhshwallet.utils.ZhConfig;
import com.rentenia.zhshwallet.view.dialog.CallPhoneDialog;
import com.rentenia.zhshwallet.view.dialog.ConfirmDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

public class PersonalFragment extends BaseFragment {

	/**
	 * Set from the profile in initData and passed on to the repayment screen.
	 */
	private String orderId;
	@Bind(R.id.tv_repay)
	TextView repay;
	@Bind(R.id.tv_service_phone)
	TextView servicePhone;
	@Bind(R.id.tv_mes_point)
	TextView mesPoint;
	@Bind(R.id.tv_show_name)
	TextView showName;
	@Bind(R.id.home_div)
	View homeDiv;
	@Bind(R.id.tv_loanNumber)
	TextView tv_loanNumber;
	@Bind(R.id.rl_loanNumbe)
	RelativeLayout rl_loanNumbe;
	@Bind(R.id.rl_set)
	RelativeLayout rl_set;

	/**
	 * These hold the latest response bodies and stay null until their replies arrive.
	 */
	private MyInfoResult.BodyBean myInfoBean;
	private GetAppConfigResult.BodyBean phoneBean;
	/**
	 * Both are compared with "0" when the bank-card row is tapped; while they are still null
	 * neither check matches, so the tap goes to BankConfirmActivity.
	 */
	private String isBind;
	private String isUpload;

	@Override
	protected View getLayout(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.fragment_personal, container, false);
	}

	public static PersonalFragment newInstance() {
		return new PersonalFragment();
	}

	@Override
	protected void createView() {
		ButterKnife.bind(this, rootView);
		// The spacer takes the status-bar height on KitKat and later; on older versions it
		// collapses to zero height.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) homeDiv.getLayoutParams();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { //  获取状态栏高度
			layoutParams.height = CommonUtils.getStatusBarHeight();
		} else {
			layoutParams.height = 0;
		}
		homeDiv.setLayoutParams(layoutParams);

		// The app config is requested once per view creation, while the profile is requested again
		// on every resume.
		getAppConfig();
	}

	private void getMyInfo() {
		// The fragment passes itself as the receiver, and the reply is handled in onResponsed
		// under GET_MY_INFO.
		PersonalLogic.getInstence().getMyInfo(this);
	}


	private void isBindBankCard() {
		PersonalLogic.getInstence().ordIsBindBankCard(this);
	}

	@OnClick({R.id.iv_message, R.id.tv_show_name, R.id.rl_loanNumbe, R.id.rl_my_data, R.id.rl_my_bank_card, R.id.rl_set, R.id.tv_phone, R.id.tv_service_phone})
	@Instrumented
	protected void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Only the bank-binding branch uses this default WebViewActivity intent; the other
		// branches replace it or start their own.
		Intent intent = new Intent(getActivity(), WebViewActivity.class);

		switch (v.getId()) {
			// 去还款
			case R.id.tv_should_repay:
				MobclickAgent.onEvent(mContext, "loan_self_repay");
				intent = new Intent(mContext, ConfirmRefundActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
				break;
			case R.id.iv_message:
				if (ZhConfig.getInstance().getUserInfo() == null) {
					startAct(LoginActivity.class);
				} else {
					startAct(MessageActivity.class);
				}

				break;
			case R.id.tv_show_name:
				// The label reads the login prompt only after initData has found no logged-in
				// user; otherwise tapping the name does nothing.
				if ("登录/注册".equals(showName.getText())) {
					startAct(LoginActivity.class);
				}
				break;
			//借款记录
			case R.id.rl_loanNumbe:
				if (ZhConfig.getInstance().getUserInfo() == null) {
					startAct(LoginActivity.class);
				} else {
					startActivity(new Intent(getActivity(), BorHistoryActivity.class));
				}
				break;
			case R.id.rl_my_data:
				if (ZhConfig.getInstance().getUserInfo() == null) {
					startAct(LoginActivity.class);
				} else {
					MyApp.produtctGroupId = "";
					intent = new Intent(mContext, CreditInformationActivity.class);
					intent.putExtra("from", "person");
					startActivity(intent);
				}
				break;
			case R.id.rl_my_bank_card:
				if (ZhConfig.getInstance().getUserInfo() == null) {
					startAct(LoginActivity.class);
				} else {
					// The checks run in order: an incomplete profile asks the user to finish it
					// first, an unbound card opens the web binding page, and anything else opens
					// the bank confirmation screen.
					if ("0".equals(isUpload)) {
						ConfirmDialog dialog = new ConfirmDialog(mContext, "0", "", "", "去完善");
						dialog.setCanceledOnTouchOutside(false);
						dialog.setClickListener("请先完善个人信息，再绑定银行卡！", new ConfirmDialog.OnConfirmListener() {
							@Override
							public void onConfirm() {
								Intent intent = new Intent(mContext, CreditInformationActivity.class);
								intent.putExtra("from", "person");
								startActivity(intent);
							}

							@Override
							public void onNotBorrow() {

							}
						});
						dialog.show();
					} else if ("0".equals(isBind)) {
						// The login check above ensures getUserInfo is non-null when its memberId
						// is read here.
						intent.putExtra("url", "https://m.lender.example//financial/bindBank?memberId=" + ZhConfig.getInstance().getUserInfo().getMemberId());
						startActivity(intent);
					} else {
						startAct(BankConfirmActivity.class);
					}

				}
				break;
			case R.id.rl_set:
				// Settings opens with no login check, unlike the other rows.
				startActivity(new Intent(getActivity(), SetActivity.class));
				break;
			case R.id.tv_phone:
			case R.id.tv_service_phone:
				// Before the app config reply arrives phoneBean is null, so tapping either phone
				// view does nothing.
				if (phoneBean != null) {
					final CallPhoneDialog callPhoneDialog = new CallPhoneDialog(mContext, phoneBean.getServicePhone());
					callPhoneDialog.setClickListener(new CallPhoneDialog.OnConfirmListener() {
						@Override
						public void onConfirm() {
							// Dashes are removed before dialing, so "400-123-4567" becomes
							// "4001234567".
							String phone = phoneBean.getServicePhone().replace("-", "");
							CommonUtils.callPhone(getActivity(), phone);
							callPhoneDialog.dismiss();
						}
					});
					callPhoneDialog.show();
				}

				break;
		}
	}

	private void initData() {
		// Skips the update if the fragment is detached or no profile has arrived yet.
		if (getActivity() == null || myInfoBean == null) {
			return;
		}

		orderId = myInfoBean.getOrderId();
		String refundAmount;
		// An empty total is shown as zero; otherwise the value is formatted to two decimals, so
		// "12.5" shows as "12.50".
		if (TextUtils.isEmpty(myInfoBean.getTotalRepayment())) {
			refundAmount = "0.00";
		} else {
			refundAmount = myInfoBean.getTotalRepayment();
		}
		repay.setText(new DecimalFormat("#0.00").format(Double.parseDouble(refundAmount)));

		// The count is shown only when it is non-empty and not "0", so "3" shows as "共 3 笔".
		if (!TextUtils.isEmpty(myInfoBean.getLoanNum()) && !"0".equals(myInfoBean.getLoanNum())) {
			tv_loanNumber.setVisibility(View.VISIBLE);
			tv_loanNumber.setText("共 " + myInfoBean.getLoanNum() + " 笔");
		} else {
			tv_loanNumber.setVisibility(View.GONE);
		}

		showName.setTextColor(getResources().getColor(R.color.text_main));

		// This fills the phone text from the config cached in ZhConfig; a later GET_APP_CONFIG
		// reply overwrites it.
		if (ZhConfig.getInstance().getPhoneInfo() != null) {
			servicePhone.setText(ZhConfig.getInstance().getPhoneInfo().getServicePhone() + "  (" + ZhConfig.getInstance().getPhoneInfo().getServiceTimeSpan() + ")");
		}

		showName.setText(myInfoBean.getShowName());
		showName.setTextColor(getResources().getColor(R.color.text_main));

		// A state of "3" picks the dark certification icon and any other value picks the light
		// one; setBounds is needed because setCompoundDrawables draws using the drawable's bounds.
		if (!"3".equals(myInfoBean.getRealNameAuthState())) {
			Drawable left = getResources().getDrawable(R.drawable.certification_light);
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			showName.setCompoundDrawables(left, null, null, null);
		} else {
			Drawable left = getResources().getDrawable(R.drawable.certification_dark);
			left.setBounds(0, 0, left.getMinimumWidth(), left.getMinimumHeight());
			showName.setCompoundDrawables(left, null, null, null);
		}

		// An empty or "0" count hides the badge; a count above 99 shows "...", so "120" shows
		// "..." and "7" shows "7".
		if ("0".equals(myInfoBean.getUnreadMessageNum()) || TextUtils.isEmpty(myInfoBean.getUnreadMessageNum())) {
			mesPoint.setVisibility(View.GONE);
		} else {
			mesPoint.setVisibility(View.VISIBLE);
			int messageNum = Integer.parseInt(myInfoBean.getUnreadMessageNum());
			mesPoint.setText(messageNum > 99 ? "..." : myInfoBean.getUnreadMessageNum());
		}
		// The logged-out overrides run last, so they replace the name, colour, icon and badge set
		// above from the profile.
		if (ZhConfig.getInstance().getUserInfo() == null) {
			showName.setText("登录/注册");
			showName.setTextColor(getResources().getColor(R.color.main_red));
			mesPoint.setVisibility(View.GONE);
			showName.setCompoundDrawables(null, null, null, null);
		}

	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Returning to visible refreshes only the profile; the bank-card state is refreshed only
		// in onResume.
		if (!hidden) {
			getMyInfo();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		getMyInfo();
		isBindBankCard();
	}

	@Override
	protected void onResponsed(GoRequest req) {

		// A reply with a null body leaves the stored fields and views as they were.
		if (req.getApi() == ApiType.GET_MY_INFO) {
			MyInfoResult result = (MyInfoResult) req.getData();
			if (result.getBody() != null) {
				myInfoBean = result.getBody();
				initData();
			}
		} else if (req.getApi() == ApiType.IS_BIND_BANK_CARD) {
			IsBindBankCardResult result = (IsBindBankCardResult) req.getData();
			if (result.getBody() != null) {
				isBind = result.getBody().getIsBinded();
				isUpload = result.getBody().getIsUploadInfo();
			}
		} else if (req.getApi() == ApiType.GET_APP_CONFIG) {
			GetAppConfigResult result = (GetAppConfigResult) req.getData();
			if (result.getBody() != null) {
				phoneBean = result.getBody();
				servicePhone.setText(result.getBody().getServicePhone() + " (" + result.getBody().getServiceTimeSpan() + ")");
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the bound view fields once the view is gone.
		ButterKnife.unbind(this);
	}


	/**
	 * 获取配置信息
	 */
	public void getAppConfig() {
		// The reply is handled in onResponsed under GET_APP_CONFIG, which stores phoneBean and
		// sets the service phone text.
		HomeLogic.getInstance().getAppConfig(this);
	}
}
