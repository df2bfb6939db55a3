/*
 * ButterKnife binder for AllBillsActivity: bind looks up the title, pager and tab views in the
 * source and assigns them to the activity's fields, and routes back-button clicks to onClick;
 * unbind clears those fields.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class AllBillsActivity$$ViewBinder<T extends AllBillsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    // Wrapped in a debouncing listener so that rapid repeat taps on the back button do not each
    // reach onClick.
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
    // The click listener on rl_back stays in place; only the field references are dropped.
    target.headTitle = null;
    target.viewPager = null;
    target.tabs = null;
  }
}
