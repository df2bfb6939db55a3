/*
 * Connects the four InstallmentBorAdapter holder fields to their row views by id: the selected
 * mark, the term text, the per-money text and the background layout. unbind nulls each field.
 */
package com.rentenia.zhshwallet.action.borrowing.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class InstallmentBorAdapter$ViewHolder$$ViewBinder<T extends InstallmentBorAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a row layout that lacks iv_selected, tv_term, tv_per_money or
    // rl_select_bg makes bind fail at that lookup.
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'selected'");
    target.selected = finder.castView(view, R.id.iv_selected, "field 'selected'");
    view = finder.findRequiredView(source, R.id.tv_term, "field 'tvTerm'");
    target.tvTerm = finder.castView(view, R.id.tv_term, "field 'tvTerm'");
    view = finder.findRequiredView(source, R.id.tv_per_money, "field 'perMoney'");
    target.perMoney = finder.castView(view, R.id.tv_per_money, "field 'perMoney'");
    view = finder.findRequiredView(source, R.id.rl_select_bg, "field 'selectedBg'");
    target.selectedBg = finder.castView(view, R.id.rl_select_bg, "field 'selectedBg'");
  }

  @Override public void unbind(T target) {
    target.selected = null;
    target.tvTerm = null;
    target.perMoney = null;
    target.selectedBg = null;
  }
}
