package com.rentenia.zhshwallet.action.earn.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class CommissionAdapter$ViewHolder$$ViewBinder<T extends CommissionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.divide_line, "field 'divideLine'");
    target.divideLine = view;

    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");

    view = finder.findRequiredView(source, R.id.tv_amount, "field 'amount'");
    target.amount = finder.castView(view, R.id.tv_amount, "field 'amount'");
  }

  @Override public void unbind(T target) {
    target.divideLine = null;
    target.time = null;
    target.amount = null;
  }
}
