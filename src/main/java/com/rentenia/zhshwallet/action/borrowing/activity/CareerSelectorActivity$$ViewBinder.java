/*
 * Connects the career selector activity to its layout: bind finds the list and title views, stores
 * them in the target's fields and sends taps on the back area to the target's onClick, while
 * unbind clears both fields.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class CareerSelectorActivity$$ViewBinder<T extends CareerSelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_job_selector, "field 'jobSelector'");
    target.jobSelector = finder.castView(view, R.id.rv_job_selector, "field 'jobSelector'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    // The back area is looked up but not stored, so its debouncing listener is its only link to
    // the target.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.jobSelector = null;
    target.headTitle = null;
  }
}
