/*
 * Connects RefundRecordDetailActivity's layout to its eight view fields. bind finds each required
 * view by id, casts it into its field, then gives rl_back a debounced listener that forwards to
 * target.onClick. unbind nulls those same eight fields; rl_back has no field, so only its listener
 * links it to the activity. bind needs the layout already set, because each required lookup fails
 * on a missing id.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class RefundRecordDetailActivity$$ViewBinder<T extends RefundRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.tv_record_money, "field 'recordMoney'");
    target.recordMoney = finder.castView(view, R.id.tv_record_money, "field 'recordMoney'");
    view = finder.findRequiredView(source, R.id.tv_capital, "field 'capital'");
    target.capital = finder.castView(view, R.id.tv_capital, "field 'capital'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.tv_interest, "field 'interest'");
    view = finder.findRequiredView(source, R.id.tv_over_due, "field 'overDue'");
    target.overDue = finder.castView(view, R.id.tv_over_due, "field 'overDue'");
    view = finder.findRequiredView(source, R.id.tv_refund_type, "field 'refundType'");
    target.refundType = finder.castView(view, R.id.tv_refund_type, "field 'refundType'");
    view = finder.findRequiredView(source, R.id.tv_refund_time, "field 'refundTime'");
    target.refundTime = finder.castView(view, R.id.tv_refund_time, "field 'refundTime'");
    // rl_over is kept as a field so the activity can reveal the overdue row after the reply
    // arrives.
    view = finder.findRequiredView(source, R.id.rl_over, "field 'rlOver'");
    target.rlOver = finder.castView(view, R.id.rl_over, "field 'rlOver'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // The debounced listener lets a rapid second tap on back through only after the main thread
    // has moved on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.recordMoney = null;
    target.capital = null;
    target.interest = null;
    target.overDue = null;
    target.refundType = null;
    target.refundTime = null;
    target.rlOver = null;
  }
}
