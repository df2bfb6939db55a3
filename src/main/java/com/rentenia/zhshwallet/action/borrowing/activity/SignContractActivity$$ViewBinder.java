/*
 * Wires SignContractActivity's layout views into its fields and hooks the submit and back views to
 * its single onClick handler; bind must run before the activity touches those fields, and unbind
 * clears them afterwards.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class SignContractActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.SignContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the layout, naming the quoted field in the
    // message, so a layout without webview fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.pb, "field 'pb'");
    target.pb = finder.castView(view, R.id.pb, "field 'pb'");
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    // The debouncing listener drops clicks that arrive before the main thread re-enables clicks
    // after the previous one, so a double tap does not open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.webview = null;
    target.headTitle = null;
    target.pb = null;
  }
}
