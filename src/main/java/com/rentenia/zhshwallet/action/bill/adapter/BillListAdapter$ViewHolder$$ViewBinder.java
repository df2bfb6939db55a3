/*
 * Generated ButterKnife binder for BillListAdapter.ViewHolder. bind looks up five required views
 * by id and casts each to its field's TextView type, and unbind nulls the same five fields.
 */
package com.rentenia.zhshwallet.action.bill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class BillListAdapter$ViewHolder$$ViewBinder<T extends BillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: an id missing from the row layout makes binding fail, with the
    // quoted field name in the error. The ids here must match the @Bind annotations on the holder.
    view = finder.findRequiredView(source, R.id.tv_over_money, "field 'overMoney'");
    target.overMoney = finder.castView(view, R.id.tv_over_money, "field 'overMoney'");
    view = finder.findRequiredView(source, R.id.loan_type, "field 'loanType'");
    target.loanType = finder.castView(view, R.id.loan_type, "field 'loanType'");
    view = finder.findRequiredView(source, R.id.repay_day, "field 'repayDay'");
    target.repayDay = finder.castView(view, R.id.repay_day, "field 'repayDay'");
    view = finder.findRequiredView(source, R.id.bor_money, "field 'borMoney'");
    target.borMoney = finder.castView(view, R.id.bor_money, "field 'borMoney'");
    view = finder.findRequiredView(source, R.id.interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.interest, "field 'interest'");
  }

  /**
   * Drops the view references so the holder no longer points into the old view tree.
   */
  @Override public void unbind(T target) {
    target.overMoney = null;
    target.loanType = null;
    target.repayDay = null;
    target.borMoney = null;
    target.interest = null;
  }
}
