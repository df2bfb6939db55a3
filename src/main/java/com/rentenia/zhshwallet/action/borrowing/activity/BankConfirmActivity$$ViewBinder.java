/*
 * Connects BankConfirmActivity to its layout. bind looks up each required view by id from the
 * source, casts it into the matching activity field, and sends clicks on the confirm button, back
 * area and rebind text to the activity's single onClick. unbind clears the seven view fields so
 * the activity no longer holds the views, while the click listeners set in bind stay on the views.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class BankConfirmActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.BankConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the source,
    // and castView reports the same text if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.rl_background, "field 'background'");
    target.background = finder.castView(view, R.id.rl_background, "field 'background'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.tv_bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.tv_name_num, "field 'nameNum'");
    target.nameNum = finder.castView(view, R.id.tv_name_num, "field 'nameNum'");
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.iv_bank_logo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.tv_bank_type, "field 'bankType'");
    target.bankType = finder.castView(view, R.id.tv_bank_type, "field 'bankType'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.tv_confirm, "field 'confirm'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so one fast double tap runs onClick only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    // The back area and rebind text have no field on the activity. They are looked up only to
    // attach the click listener, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_rebind_card, "method 'onClick'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
  }

  @Override public void unbind(T target) {
    target.background = null;
    target.bankName = null;
    target.nameNum = null;
    target.bankLogo = null;
    target.bankType = null;
    target.headTitle = null;
    target.confirm = null;
  }
}
