/*
 * Connects BillDetailNewActivity's layout to its fields and its click handler. bind looks up each
 * required view by id, casts it into the matching field, and attaches debounced click listeners to
 * tv_refund, rl_back and tv_history, all of which forward to the one target.onClick. unbind clears
 * the seven view fields so the activity stops holding them, while the listeners stay on the views.
 * bind must run after the layout is set on the source, since each required lookup fails if the id
 * is absent.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;
import com.rentenia.zhshwallet.view.ViewPagerForScrollView;

public class BillDetailNewActivity$$ViewBinder<T extends BillDetailNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay'");
    target.tvRepay = finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
    view = finder.findRequiredView(source, R.id.tv_repay_day, "field 'repayDay'");
    target.repayDay = finder.castView(view, R.id.tv_repay_day, "field 'repayDay'");
    view = finder.findRequiredView(source, R.id.tv_bill_amount, "field 'billAmount'");
    target.billAmount = finder.castView(view, R.id.tv_bill_amount, "field 'billAmount'");
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'refundAmount'");
    target.refundAmount = finder.castView(view, R.id.tv_refund_amount, "field 'refundAmount'");
    // tv_refund is both a field and a click source, so the same looked-up view is cast into refund
    // and then given a listener.
    view = finder.findRequiredView(source, R.id.tv_refund, "field 'refund' and method 'onClick'");
    target.refund = finder.castView(view, R.id.tv_refund, "field 'refund'");
    // DebouncingOnClickListener drops further clicks until the main thread has moved on, so a
    // double tap reaches onClick only once.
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
    view = finder.findRequiredView(source, R.id.tv_history, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tabs = null;
    target.viewPager = null;
    target.tvRepay = null;
    target.repayDay = null;
    target.billAmount = null;
    target.refundAmount = null;
    target.refund = null;
  }
}
