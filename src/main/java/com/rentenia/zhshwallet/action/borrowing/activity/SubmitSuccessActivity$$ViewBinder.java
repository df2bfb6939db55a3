/*
 * Connects SubmitSuccessActivity's five display fields to their layout views and routes clicks on
 * the back, go-home and show-detail views to its one onClick method, which tells them apart by id.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class SubmitSuccessActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.SubmitSuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView throws when the id is missing from the layout, with the quoted field
    // name in the message, so the layout and the fields must stay in step.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.tv_bor_amount, "field 'borAmount'");
    target.borAmount = finder.castView(view, R.id.tv_bor_amount, "field 'borAmount'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'hint'");
    target.hint = finder.castView(view, R.id.tv_hint, "field 'hint'");
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'subTitle'");
    target.subTitle = finder.castView(view, R.id.tv_sub_title, "field 'subTitle'");
    view = finder.findRequiredView(source, R.id.ll_bottom_button, "field 'bottomButton'");
    target.bottomButton = finder.castView(view, R.id.ll_bottom_button, "field 'bottomButton'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // Debouncing ignores taps that arrive before the main thread re-enables clicks after the
    // previous one, so rapid taps cannot start HomeActivity or BorrowDetailActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_home, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_show_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the five view fields are nulled; the three listeners remain on their views.
   */
  @Override
  public void unbind(T target) {
    target.headTitle = null;
    target.borAmount = null;
    target.hint = null;
    target.subTitle = null;
    target.bottomButton = null;
  }
}
