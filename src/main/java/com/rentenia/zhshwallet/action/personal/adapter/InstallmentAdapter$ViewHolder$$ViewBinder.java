/*
 * Connects one installment row's views to the matching fields of an InstallmentAdapter.ViewHolder
 * and later releases them. bind looks up each id in the source view through the Finder, then casts
 * the result to the field's declared type. unbind clears the same twelve fields that bind fills.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class InstallmentAdapter$ViewHolder$$ViewBinder<T extends InstallmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout without one of these ids fails here, with an
   * error that names the field in the description string, instead of leaving a null field that
   * would fail later in bindHolder.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_term, "field 'term'");
    target.term = finder.castView(view, R.id.tv_term, "field 'term'");
    view = finder.findRequiredView(source, R.id.tv_should_repay_day, "field 'repayDay'");
    target.repayDay = finder.castView(view, R.id.tv_should_repay_day, "field 'repayDay'");
    view = finder.findRequiredView(source, R.id.tv_should_refund, "field 'shouldRefund'");
    target.shouldRefund = finder.castView(view, R.id.tv_should_refund, "field 'shouldRefund'");
    view = finder.findRequiredView(source, R.id.tv_over_money, "field 'overMoney'");
    target.overMoney = finder.castView(view, R.id.tv_over_money, "field 'overMoney'");
    view = finder.findRequiredView(source, R.id.tv_bill_state, "field 'billState'");
    target.billState = finder.castView(view, R.id.tv_bill_state, "field 'billState'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.tv_interest, "field 'interest'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
    target.money = finder.castView(view, R.id.tv_money, "field 'money'");
    // Unlike the other fields, this one is cast to a RelativeLayout, the container around the
    // overdue amount, rather than to a TextView.
    view = finder.findRequiredView(source, R.id.rl_over_money, "field 'rlOverMoney'");
    target.rlOverMoney = finder.castView(view, R.id.rl_over_money, "field 'rlOverMoney'");
    // The ids without the tv_ prefix (interest, money, over_money) are label views and go into the
    // Hint fields, while the tv_ ids with similar names hold the values.
    view = finder.findRequiredView(source, R.id.interest, "field 'interestHint'");
    target.interestHint = finder.castView(view, R.id.interest, "field 'interestHint'");
    view = finder.findRequiredView(source, R.id.money, "field 'moneyHint'");
    target.moneyHint = finder.castView(view, R.id.money, "field 'moneyHint'");
    view = finder.findRequiredView(source, R.id.over_money, "field 'overMoneyHint'");
    target.overMoneyHint = finder.castView(view, R.id.over_money, "field 'overMoneyHint'");
    view = finder.findRequiredView(source, R.id.tv_over, "field 'over'");
    target.over = finder.castView(view, R.id.tv_over, "field 'over'");
  }

  /**
   * Nulls every field that bind set, so the holder keeps no reference to the views once they are
   * released.
   */
  @Override public void unbind(T target) {
    target.term = null;
    target.repayDay = null;
    target.shouldRefund = null;
    target.overMoney = null;
    target.billState = null;
    target.interest = null;
    target.money = null;
    target.rlOverMoney = null;
    target.interestHint = null;
    target.moneyHint = null;
    target.overMoneyHint = null;
    target.over = null;
  }
}
