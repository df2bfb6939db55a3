/*
 * Connects BorrowActivity to its layout. bind looks up each view by id, stores it in the matching
 * activity field, and sends clicks on the borrow button, plus and minus icons and back area to the
 * activity's one onClick, which tells them apart by view id. unbind nulls the thirteen view fields
 * again but leaves the listeners on the views. bind has to run before the activity touches any of
 * these fields, which is why the activity binds first in its create step.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class BorrowActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.BorrowActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is absent from the source, and
    // castView reports the same text if the view's type does not match the field.
    view = finder.findRequiredView(source, R.id.arc_sweep, "field 'arcView'");
    target.arcView = finder.castView(view, R.id.arc_sweep, "field 'arcView'");
    view = finder.findRequiredView(source, R.id.et_borrow_money, "field 'borrowMoney'");
    target.borrowMoney = finder.castView(view, R.id.et_borrow_money, "field 'borrowMoney'");
    view = finder.findRequiredView(source, R.id.tv_borrow, "field 'borrowButton' and method 'onClick'");
    target.borrowButton = finder.castView(view, R.id.tv_borrow, "field 'borrowButton'");
    // The debouncing listener drops a click that lands while an earlier click is still being
    // handled, so one quick double tap starts the confirm screen once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_min_step, "field 'minAndStep'");
    target.minAndStep = finder.castView(view, R.id.tv_min_step, "field 'minAndStep'");
    view = finder.findRequiredView(source, R.id.rl_include_edit, "field 'relative'");
    target.relative = finder.castView(view, R.id.rl_include_edit, "field 'relative'");
    view = finder.findRequiredView(source, R.id.rv_group, "field 'productGroup'");
    target.productGroup = finder.castView(view, R.id.rv_group, "field 'productGroup'");
    view = finder.findRequiredView(source, R.id.iv_plus, "field 'plus' and method 'onClick'");
    target.plus = finder.castView(view, R.id.iv_plus, "field 'plus'");
    // Plus and minus each move the amount by one step in onClick. Repeat taps that land before the
    // previous click finishes are dropped, so each handled tap counts as one step.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_subtract, "field 'subtract' and method 'onClick'");
    target.subtract = finder.castView(view, R.id.iv_subtract, "field 'subtract'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View view
        ) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'productName'");
    target.productName = finder.castView(view, R.id.tv_product_name, "field 'productName'");
    view = finder.findRequiredView(source, R.id.view_bor_line, "field 'borLine'");
    // The divider field is a plain View, so the found view is stored without a cast.
    target.borLine = view;
    view = finder.findRequiredView(source, R.id.tv_hint_term, "field 'hintTerm'");
    target.hintTerm = finder.castView(view, R.id.tv_hint_term, "field 'hintTerm'");
    view = finder.findRequiredView(source, R.id.tv_focus, "field 'focus'");
    target.focus = finder.castView(view, R.id.tv_focus, "field 'focus'");
    view = finder.findRequiredView(source, R.id.tv_yuan, "field 'yuan'");
    target.yuan = finder.castView(view, R.id.tv_yuan, "field 'yuan'");
    // The back area is looked up only for its listener and has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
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
    target.arcView = null;
    target.borrowMoney = null;
    target.borrowButton = null;
    target.minAndStep = null;
    target.relative = null;
    target.productGroup = null;
    target.plus = null;
    target.subtract = null;
    target.productName = null;
    target.borLine = null;
    target.hintTerm = null;
    target.focus = null;
    target.yuan = null;
  }
}
