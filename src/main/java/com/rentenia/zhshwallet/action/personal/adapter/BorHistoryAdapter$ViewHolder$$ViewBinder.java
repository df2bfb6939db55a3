/*
 * Looks up the four text views of one loan history row and assigns them to the holder's fields,
 * and clears them again on unbind. Each id is required, so an item layout missing one fails when
 * the holder binds rather than later on setText.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class BorHistoryAdapter$ViewHolder$$ViewBinder<T extends BorHistoryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_loan_amount, "field 'loanAmount'");
    target.loanAmount = finder.castView(view, R.id.tv_loan_amount, "field 'loanAmount'");
    view = finder.findRequiredView(source, R.id.tv_loan_state, "field 'loanState'");
    target.loanState = finder.castView(view, R.id.tv_loan_state, "field 'loanState'");
    view = finder.findRequiredView(source, R.id.tv_loan_days, "field 'loanDays'");
    target.loanDays = finder.castView(view, R.id.tv_loan_days, "field 'loanDays'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'orderType'");
    target.orderType = finder.castView(view, R.id.tv_order_type, "field 'orderType'");
  }

  @Override
  public void unbind(T target) {
    target.loanAmount = null;
    target.loanState = null;
    target.loanDays = null;
    target.orderType = null;
  }
}
