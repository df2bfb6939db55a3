/*
 * Wires BorrowLimitActivity's title, right button, amount labels and action button to its layout.
 * bind finds each view by id and stores it in the matching field. It routes clicks on the right
 * button, action button and back row to the activity's onClick, while unbind nulls the five
 * fields.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class BorrowLimitActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.BorrowLimitActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    // Views that are both stored and clickable are cast first, then given a debouncing listener
    // that drops a click arriving while the previous one is still being handled.
    view = finder.findRequiredView(source, R.id.tv_right_button, "field 'rightButton' and method 'onClick'");
    target.rightButton = finder.castView(view, R.id.tv_right_button, "field 'rightButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.use_limit, "field 'useLimit'");
    target.useLimit = finder.castView(view, R.id.use_limit, "field 'useLimit'");
    view = finder.findRequiredView(source, R.id.credit_limit, "field 'creditLimit'");
    target.creditLimit = finder.castView(view, R.id.credit_limit, "field 'creditLimit'");
    view = finder.findRequiredView(source, R.id.tv_activate, "field 'activate' and method 'onClick'");
    target.activate = finder.castView(view, R.id.tv_activate, "field 'activate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row is wired for clicks but never stored.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // BorrowLimitActivity.initView checks useLimit for null, which these assignments make true
    // after unbinding.
    target.headTitle = null;
    target.rightButton = null;
    target.useLimit = null;
    target.creditLimit = null;
    target.activate = null;
  }
}
