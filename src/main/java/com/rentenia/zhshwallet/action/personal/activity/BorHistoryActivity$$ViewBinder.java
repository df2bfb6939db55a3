package com.rentenia.zhshwallet.action.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

/**
 * Binds the views of BorHistoryActivity by id. findRequiredView throws when a view is missing, so
 * every id here must exist in the layout.
 */
public class BorHistoryActivity$$ViewBinder<T extends BorHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.rv_bor_history, "field 'rvBorHistory'");
    target.rvBorHistory = finder.castView(view, R.id.rv_bor_history, "field 'rvBorHistory'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.rl_no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tv_no_data_hint, "field 'noDataHint'");
    target.noDataHint = finder.castView(view, R.id.tv_no_data_hint, "field 'noDataHint'");
    // The back button is wired to onClick through a debouncing listener, which drops repeated taps
    // in quick succession.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the view fields. The back button's listener stays on its view.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.rvBorHistory = null;
    target.noData = null;
    target.noDataHint = null;
  }
}
