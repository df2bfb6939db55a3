package com.rentenia.zhshwallet.action.splash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

/**
 * Binds the four tab TextViews of HomeActivity and sends their clicks to onClick. findRequiredView
 * fails when an id is missing, so all four ids must exist in activity_home.
 */
public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_tab_borrow, "field 'tabBorrow' and method 'onClick'");
    target.tabBorrow = finder.castView(view, R.id.tv_tab_borrow, "field 'tabBorrow'");
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // double tap does not switch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_bill, "field 'tabBill' and method 'onClick'");
    target.tabBill = finder.castView(view, R.id.tv_tab_bill, "field 'tabBill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_earn, "field 'tabEarn' and method 'onClick'");
    target.tabEarn = finder.castView(view, R.id.tv_tab_earn, "field 'tabEarn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_personal, "field 'tabPersonal' and method 'onClick'");
    target.tabPersonal = finder.castView(view, R.id.tv_tab_personal, "field 'tabPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the view references are cleared. The click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tabBorrow = null;
    target.tabBill = null;
    target.tabEarn = null;
    target.tabPersonal = null;
  }
}
