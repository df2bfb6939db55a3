/*
 * Connects one message row's views to the six fields of a MessageAdapter.ViewHolder and clears
 * them again. bind requires each id to exist in the source and casts it to the field's type.
 * unbind nulls the same fields.
 */
package com.rentenia.zhshwallet.action.personal.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class MessageAdapter$ViewHolder$$ViewBinder<T extends MessageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * mesHint and rightArr are cast to ImageView and rlMes to RelativeLayout; the rest are
   * TextViews.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_limit_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_limit_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.mes_hint, "field 'mesHint'");
    target.mesHint = finder.castView(view, R.id.mes_hint, "field 'mesHint'");
    view = finder.findRequiredView(source, R.id.iv_right_arr, "field 'rightArr'");
    target.rightArr = finder.castView(view, R.id.iv_right_arr, "field 'rightArr'");
    view = finder.findRequiredView(source, R.id.rl_mes, "field 'rlMes'");
    target.rlMes = finder.castView(view, R.id.rl_mes, "field 'rlMes'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
  }

  /**
   * Drops the view references set by bind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.time = null;
    target.mesHint = null;
    target.rightArr = null;
    target.rlMes = null;
    target.content = null;
  }
}
