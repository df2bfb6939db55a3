/*
 * Generated ButterKnife binder for RecordListAdapter.ViewHolder. bind finds and casts the two
 * required TextViews by id, and unbind clears both fields.
 */
package com.rentenia.zhshwallet.action.bill.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class RecordListAdapter$ViewHolder$$ViewBinder<T extends RecordListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // An absent id makes findRequiredView fail, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.tv_repay_amount, "field 'repayAmount'");
    target.repayAmount = finder.castView(view, R.id.tv_repay_amount, "field 'repayAmount'");
    view = finder.findRequiredView(source, R.id.tv_record_time, "field 'recordTime'");
    target.recordTime = finder.castView(view, R.id.tv_record_time, "field 'recordTime'");
  }

  @Override public void unbind(T target) {
    target.repayAmount = null;
    target.recordTime = null;
  }
}
