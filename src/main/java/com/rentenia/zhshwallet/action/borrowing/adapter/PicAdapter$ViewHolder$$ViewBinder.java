/*
 * Binds PicAdapter's ivPic field to the required iv_pic view found in the row source, and clears
 * the field to null in unbind.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class PicAdapter$ViewHolder$$ViewBinder<T extends PicAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
  }
}
