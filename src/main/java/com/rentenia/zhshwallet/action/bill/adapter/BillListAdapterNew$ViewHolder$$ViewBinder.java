/*
 * Generated ButterKnife binder for BillListAdapterNew.ViewHolder. It finds and casts the four
 * required TextViews by id in bind, then nulls those fields in unbind.
 */
package com.rentenia.zhshwallet.action.bill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class BillListAdapterNew$ViewHolder$$ViewBinder<T extends BillListAdapterNew.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail, naming the quoted field. That includes tv_refund,
    // which the adapter also uses as the click target.
    view = finder.findRequiredView(source, R.id.tv_should_repay, "field 'shouldRepay'");
    target.shouldRepay = finder.castView(view, R.id.tv_should_repay, "field 'shouldRepay'");
    view = finder.findRequiredView(source, R.id.tv_repay_day, "field 'repayDay'");
    target.repayDay = finder.castView(view, R.id.tv_repay_day, "field 'repayDay'");
    view = finder.findRequiredView(source, R.id.tv_rest_days, "field 'restDays'");
    target.restDays = finder.castView(view, R.id.tv_rest_days, "field 'restDays'");
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'tvRefund'");
    target.tvRefund = finder.castView(view, R.id.tv_refund, "field 'tvRefund'");
  }

  /**
   * Releases the four view references.
   */
  @Override public void unbind(T target) {
    target.shouldRepay = null;
    target.repayDay = null;
    target.restDays = null;
    target.tvRefund = null;
  }
}
