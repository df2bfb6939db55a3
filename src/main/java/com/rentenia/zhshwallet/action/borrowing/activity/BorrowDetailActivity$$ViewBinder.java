/*
 * Wires BorrowDetailActivity's fields and clicks to its layout. bind looks up each required view
 * by id in source and casts it into the matching field. It also attaches click listeners that
 * forward to the activity's single onClick. unbind nulls the same fields so the activity drops its
 * view references, and bind must run before the activity touches any bound field.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

/**
 * T is bounded by BorrowDetailActivity so bind and unbind can write its package-visible fields
 * directly; the final target is captured by each click listener.
 */
public class BorrowDetailActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.BorrowDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when an id is absent from source, and the description string names
    // the field in that failure; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.iv_loan_state, "field 'ivLoanState'");
    target.ivLoanState = finder.castView(view, R.id.iv_loan_state, "field 'ivLoanState'");
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'reason'");
    target.reason = finder.castView(view, R.id.tv_reason, "field 'reason'");
    view = finder.findRequiredView(source, R.id.rl_refund_plan, "field 'refundPlan' and method 'onClick'");
    target.refundPlan = finder.castView(view, R.id.rl_refund_plan, "field 'refundPlan'");
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap on the refund plan row does not open two screens; all three
    // listeners here call the same onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loan_type, "field 'loanType'");
    target.loanType = finder.castView(view, R.id.tv_loan_type, "field 'loanType'");
    view = finder.findRequiredView(source, R.id.tv_bor_money, "field 'borMoney'");
    target.borMoney = finder.castView(view, R.id.tv_bor_money, "field 'borMoney'");
    view = finder.findRequiredView(source, R.id.tv_bor_days, "field 'borDays'");
    target.borDays = finder.castView(view, R.id.tv_bor_days, "field 'borDays'");
    view = finder.findRequiredView(source, R.id.tv_account_money, "field 'accountMoney' and method 'onClick'");
    target.accountMoney = finder.castView(view, R.id.tv_account_money, "field 'accountMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.tv_order_no, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.tv_loan_time, "field 'loanCreateTime'");
    target.loanCreateTime = finder.castView(view, R.id.tv_loan_time, "field 'loanCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_surplus_money, "field 'surplusMoney'");
    target.surplusMoney = finder.castView(view, R.id.tv_surplus_money, "field 'surplusMoney'");
    view = finder.findRequiredView(source, R.id.tv_over_due, "field 'overDue'");
    target.overDue = finder.castView(view, R.id.tv_over_due, "field 'overDue'");
    // The back row has a click handler but no field, so it is looked up and wired without being
    // stored.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the twelve stored fields are cleared; click listeners set in bind are not removed here.
    target.headTitle = null;
    target.ivLoanState = null;
    target.reason = null;
    target.refundPlan = null;
    target.loanType = null;
    target.borMoney = null;
    target.borDays = null;
    target.accountMoney = null;
    target.orderNo = null;
    target.loanCreateTime = null;
    target.surplusMoney = null;
    target.overDue = null;
  }
}
