/*
 * Binds RefundDetailActivity's title, repayment list and repayment-type text views, and sends
 * back-area clicks to the no-argument onClick. Lookups fail through findRequiredView if an id is
 * missing from the layout.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class RefundDetailActivity$$ViewBinder<T extends RefundDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    // The RecyclerView id rv_refund_list is cast into the refundList field. A view of another type
    // fails the cast here, at bind time.
    view = finder.findRequiredView(source, R.id.rv_refund_list, "field 'refundList'");
    target.refundList = finder.castView(view, R.id.rv_refund_list, "field 'refundList'");
    view = finder.findRequiredView(source, R.id.tv_refund_type, "field 'refundType'");
    target.refundType = finder.castView(view, R.id.tv_refund_type, "field 'refundType'");
    // The back area has no field. Only its debounced click listener is attached, so rapid repeat
    // taps reach onClick once.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the three field references are cleared on unbind. The back area's listener stays
    // attached.
    target.headTitle = null;
    target.refundList = null;
    target.refundType = null;
  }
}
