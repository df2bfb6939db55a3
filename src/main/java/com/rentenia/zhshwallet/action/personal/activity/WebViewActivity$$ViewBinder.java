/*
 * Binds the views of WebViewActivity's layout to its fields and wires the back area and the
 * header's right icon to its onClick. unbind clears those fields again. Each lookup uses
 * findRequiredView, so a layout missing any of these ids fails at bind time instead of leaving a
 * null field behind.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class WebViewActivity$$ViewBinder<T extends WebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.iv_head_right, "field 'rightImageButton' and method 'onClick'");
    target.rightImageButton = finder.castView(view, R.id.iv_head_right, "field 'rightImageButton'");
    // ButterKnife's debouncing listener ignores a repeat click that arrives before the previous
    // one has been handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    // The back area is only a click target and no field holds it, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.webview = null;
    target.headTitle = null;
    target.rightImageButton = null;
    target.pb = null;
  }
}
