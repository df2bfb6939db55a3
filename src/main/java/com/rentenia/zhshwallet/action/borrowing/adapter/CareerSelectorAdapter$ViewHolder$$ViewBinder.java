/*
 * Binds and clears the tvJob field of a CareerSelectorAdapter holder: bind finds the job_item view
 * in the source and casts it into the field, and unbind sets the field back to null.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class CareerSelectorAdapter$ViewHolder$$ViewBinder<T extends CareerSelectorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.job_item, "field 'tvJob'");
    target.tvJob = finder.castView(view, R.id.job_item, "field 'tvJob'");
  }

  @Override public void unbind(T target) {
    target.tvJob = null;
  }
}
