/*
 * Binds ToAccountActivity's six display widgets and its wrapper view to their fields, and makes
 * the back view finish the activity through the no-argument onClick.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class ToAccountActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.ToAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so the activity's
    // layout must contain all eight ids used here.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.tv_gain_amount, "field 'gainAmount'");
    target.gainAmount = finder.castView(view, R.id.tv_gain_amount, "field 'gainAmount'");
    view = finder.findRequiredView(source, R.id.tv_service_fee, "field 'serviceFee'");
    target.serviceFee = finder.castView(view, R.id.tv_service_fee, "field 'serviceFee'");
    view = finder.findRequiredView(source, R.id.tv_receive_time, "field 'receiveTime'");
    target.receiveTime = finder.castView(view, R.id.tv_receive_time, "field 'receiveTime'");
    view = finder.findRequiredView(source, R.id.tv_bank_info, "field 'bankInfo'");
    target.bankInfo = finder.castView(view, R.id.tv_bank_info, "field 'bankInfo'");
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.iv_bank_logo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.view_wrap, "field 'wrapView'");
    // wrapView is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.wrapView = view;
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // Debouncing drops repeat taps until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The handler takes no parameters, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  /**
   * All seven fields are cleared; the back view keeps its listener.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.gainAmount = null;
    target.serviceFee = null;
    target.receiveTime = null;
    target.bankInfo = null;
    target.bankLogo = null;
    target.wrapView = null;
  }
}
