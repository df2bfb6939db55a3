package com.rentenia.zhshwallet.action.earn.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class EarnNewFragment$$ViewBinder<T extends EarnNewFragment> implements ButterKnife.ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.home_div, "field 'homeDiv'");
    target.homeDiv = view;

    view = finder.findRequiredView(source, R.id.tv_mes_point, "field 'mesPoint'");
    target.mesPoint = finder.castView(view, R.id.tv_mes_point, "field 'mesPoint'");

    view = finder.findRequiredView(source, R.id.iv_message_center, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_we_chat, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_friend, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });

    view = finder.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.homeDiv = null;
    target.mesPoint = null;
  }
}
