/*
 * Binds IndustrySelectorActivity's list and title fields to their layout views and sends debounced
 * taps on the back area to its no-argument onClick. unbind nulls both fields and leaves the back
 * listener on its view.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class IndustrySelectorActivity$$ViewBinder<T extends IndustrySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, so the layout must contain every view named
    // here.
    view = finder.findRequiredView(source, R.id.rv_job_selector, "field 'jobSelector'");
    target.jobSelector = finder.castView(view, R.id.rv_job_selector, "field 'jobSelector'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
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
