package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class CreditInformationActivity$$ViewBinder<T extends CreditInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.rv_data_list, "field 'rvDataList'");
    target.rvDataList = finder.castView(view, R.id.rv_data_list, "field 'rvDataList'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.tv_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headTitle = null;
    target.rvDataList = null;
    target.submit = null;
  }
}
