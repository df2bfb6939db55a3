package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class PositionSelectorAdapter$ViewHolder$$ViewBinder<T extends PositionSelectorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Binding fails at once if the item layout has no job_item; unbind then nulls tvJob so the
    // holder drops the view.
    view = finder.findRequiredView(source, R.id.job_item, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.job_item, "field 'tvJob'");
  }

  @Override public void unbind(T target) {
    target.tvJob = null;
  }
}
