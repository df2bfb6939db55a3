/*
 * Binds PicNameAdapter's ivPic and tvHint fields to the required iv_pic and tv_hint views of a
 * row, and nulls both fields in unbind so the holder drops its view references.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class PicNameAdapter$ViewHolder$$ViewBinder<T extends PicNameAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'");
    target.ivPic = finder.castView(view, R.id.iv_pic, "field 'ivPic'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'tvHint'");
    target.tvHint = finder.castView(view, R.id.tv_hint, "field 'tvHint'");
  }

  @Override public void unbind(T target) {
    target.ivPic = null;
    target.tvHint = null;
  }
}
