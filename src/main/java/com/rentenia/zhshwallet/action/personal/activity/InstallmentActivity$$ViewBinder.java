/*
 * Wires the installment screen's views into the activity. bind looks up the title text, the bill
 * list and the total-due text by id and casts each into the matching field. It then routes clicks
 * on the back area to the activity's onClick through a debouncing listener, which drops rapid
 * repeat taps. unbind clears only the three fields, so it must run after bind.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class InstallmentActivity$$ViewBinder<T extends InstallmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.installment_list, "field 'installmentList'");
    target.installmentList = finder.castView(view, R.id.installment_list, "field 'installmentList'");
    view = finder.findRequiredView(source, R.id.tv_should_repay_all, "field 'repayAll'");
    target.repayAll = finder.castView(view, R.id.tv_should_repay_all, "field 'repayAll'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // The listener holds the final target, so clicks keep reaching this activity instance even
    // after unbind nulls its fields.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.headTitle = null;
    target.installmentList = null;
    target.repayAll = null;
  }
}
