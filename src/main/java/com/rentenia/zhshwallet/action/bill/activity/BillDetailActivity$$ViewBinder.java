/*
 * ButterKnife binder for BillDetailActivity: bind assigns the title, bill list and two amount text
 * views to the activity's fields. It sends clicks on both the back and repay buttons to the same
 * onClick, which switches on the view id. unbind nulls the fields.
 */
package com.rentenia.zhshwallet.action.bill.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class BillDetailActivity$$ViewBinder<T extends BillDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, so every view bound
    // here must exist there.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.rv_bill_list, "field 'billList'");
    target.billList = finder.castView(view, R.id.rv_bill_list, "field 'billList'");
    view = finder.findRequiredView(source, R.id.tv_bor_money, "field 'borMoney'");
    target.borMoney = finder.castView(view, R.id.tv_bor_money, "field 'borMoney'");
    view = finder.findRequiredView(source, R.id.tv_total_money, "field 'totalMoney'");
    target.totalMoney = finder.castView(view, R.id.tv_total_money, "field 'totalMoney'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_repay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four fields are cleared; the listeners set on the buttons remain attached.
    target.headTitle = null;
    target.billList = null;
    target.borMoney = null;
    target.totalMoney = null;
  }
}
