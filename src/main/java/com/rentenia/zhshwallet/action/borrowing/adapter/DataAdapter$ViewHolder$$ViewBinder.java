/*
 * Wires the three DataAdapter holder fields to the tv_data_name, iv_angle and iv_data_icon views
 * of a row, and nulls all three in unbind.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class DataAdapter$ViewHolder$$ViewBinder<T extends DataAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if an id is absent, so the row
    // layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_data_name, "field 'dataName'");
    target.dataName = finder.castView(view, R.id.tv_data_name, "field 'dataName'");
    view = finder.findRequiredView(source, R.id.iv_angle, "field 'angle'");
    target.angle = finder.castView(view, R.id.iv_angle, "field 'angle'");
    view = finder.findRequiredView(source, R.id.iv_data_icon, "field 'dataIcon'");
    target.dataIcon = finder.castView(view, R.id.iv_data_icon, "field 'dataIcon'");
  }

  @Override public void unbind(T target) {
    target.dataName = null;
    target.angle = null;
    target.dataIcon = null;
  }
}
