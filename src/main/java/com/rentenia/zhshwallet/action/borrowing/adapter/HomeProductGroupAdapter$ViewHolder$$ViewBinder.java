/*
 * Binds HomeProductGroupAdapter's productItem field to the iv_product_item image view of a row,
 * and sets it back to null in unbind so the holder stops referencing the view.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class HomeProductGroupAdapter$ViewHolder$$ViewBinder<T extends HomeProductGroupAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product_item, "field 'productItem'");
    target.productItem = finder.castView(view, R.id.iv_product_item, "field 'productItem'");
  }

  @Override public void unbind(T target) {
    target.productItem = null;
  }
}
