package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class RefundAdapter$ViewHolder$$ViewBinder<T extends RefundAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // All five views are required. A missing id in the row layout fails here at bind, not later
    // when text is set.
    view = finder.findRequiredView(source, R.id.tv_term, "field 'term'");
    target.term = finder.castView(view, R.id.tv_term, "field 'term'");
    view = finder.findRequiredView(source, R.id.tv_should_repay_day, "field 'repayDay'");
    target.repayDay = finder.castView(view, R.id.tv_should_repay_day, "field 'repayDay'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'money'");
    target.money = finder.castView(view, R.id.tv_money, "field 'money'");
    view = finder.findRequiredView(source, R.id.tv_capital, "field 'capital'");
    target.capital = finder.castView(view, R.id.tv_capital, "field 'capital'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.tv_interest, "field 'interest'");
  }

  /**
   * Clears every bound field so a released holder keeps no views.
   */
  @Override public void unbind(T target) {
    target.term = null;
    target.repayDay = null;
    target.money = null;
    target.capital = null;
    target.interest = null;
  }
}
