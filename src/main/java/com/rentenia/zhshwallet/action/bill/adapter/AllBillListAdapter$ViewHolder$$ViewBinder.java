/*
 * Generated ButterKnife binder that fills and clears the three TextView fields of
 * AllBillListAdapter.ViewHolder. bind looks up each id as a required view and casts it to the
 * field's type, and unbind sets the same fields back to null.
 */
package com.rentenia.zhshwallet.action.bill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class AllBillListAdapter$ViewHolder$$ViewBinder<T extends AllBillListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the row layout, and the quoted field name
    // appears in that error, so every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_should_pay, "field 'shouldRepay'");
    target.shouldRepay = finder.castView(view, R.id.tv_should_pay, "field 'shouldRepay'");
    view = finder.findRequiredView(source, R.id.tv_repay_time, "field 'repayTime'");
    target.repayTime = finder.castView(view, R.id.tv_repay_time, "field 'repayTime'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'interest'");
    target.interest = finder.castView(view, R.id.tv_interest, "field 'interest'");
  }

  /**
   * Clears only the references bound above and leaves the views themselves untouched.
   */
  @Override public void unbind(T target) {
    target.shouldRepay = null;
    target.repayTime = null;
    target.interest = null;
  }
}
