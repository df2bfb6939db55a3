/*
 * Connects ConfirmRefundActivity's annotated view fields, and its one shared click handler, to the
 * views already inflated in the given source. bind finds each view by its resource id, casts it to
 * the field's type and stores it on the target. The tappable views also get a debouncing listener
 * that forwards to target.onClick, so a single method sorts every tap by view id. unbind clears
 * the same fields afterwards, so bind has to run once the views exist and before any bound field
 * is read.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

/**
 * Holds no state of its own: every lookup uses the Finder and source passed to bind, so one binder
 * instance can serve any number of targets.
 */
public class ConfirmRefundActivity$$ViewBinder<T extends ConfirmRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup reuses the local view, so every listener must be attached right after its own
   * lookup, before view is reassigned to the next id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that error. Every lookup here is required, so a layout lacking any of
    // these ids cannot be bound at all.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.ev_should_repay, "field 'shouldRepay'");
    target.shouldRepay = finder.castView(view, R.id.ev_should_repay, "field 'shouldRepay'");
    view = finder.findRequiredView(source, R.id.tv_bind_card, "field 'bindCard' and method 'onClick'");
    target.bindCard = finder.castView(view, R.id.tv_bind_card, "field 'bindCard'");
    // DebouncingOnClickListener drops repeat taps that arrive in quick succession. doClick passes
    // the tapped view on unchanged, so onClick can switch on its id to tell the tappable views
    // apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_bind_card, "field 'rlBindCard' and method 'onClick'");
    target.rlBindCard = finder.castView(view, R.id.rl_bind_card, "field 'rlBindCard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.iv_bank_logo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'bankName'");
    target.bankName = finder.castView(view, R.id.tv_bank_name, "field 'bankName'");
    view = finder.findRequiredView(source, R.id.tv_bank_limit, "field 'bankLimit'");
    target.bankLimit = finder.castView(view, R.id.tv_bank_limit, "field 'bankLimit'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.tv_confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_Principal, "field 'tv_Principal'");
    target.tv_Principal = finder.castView(view, R.id.tv_Principal, "field 'tv_Principal'");
    view = finder.findRequiredView(source, R.id.tv_interest, "field 'tv_interest'");
    target.tv_interest = finder.castView(view, R.id.tv_interest, "field 'tv_interest'");
    view = finder.findRequiredView(source, R.id.tv_iverdueFee, "field 'tv_iverdueFee'");
    target.tv_iverdueFee = finder.castView(view, R.id.tv_iverdueFee, "field 'tv_iverdueFee'");
    view = finder.findRequiredView(source, R.id.tv_surplusMoney, "field 'tv_surplusMoney'");
    target.tv_surplusMoney = finder.castView(view, R.id.tv_surplusMoney, "field 'tv_surplusMoney'");
    view = finder.findRequiredView(source, R.id.tv_amountDue_text, "field 'tv_amountDue_text'");
    target.tv_amountDue_text = finder.castView(view, R.id.tv_amountDue_text, "field 'tv_amountDue_text'");
    view = finder.findRequiredView(source, R.id.ll_amountDue, "field 'll_amountDue'");
    target.ll_amountDue = finder.castView(view, R.id.ll_amountDue, "field 'll_amountDue'");
    view = finder.findRequiredView(source, R.id.rl_surplusMoney, "field 'rl_surplusMoney'");
    target.rl_surplusMoney = finder.castView(view, R.id.rl_surplusMoney, "field 'rl_surplusMoney'");
    view = finder.findRequiredView(source, R.id.tv_should, "field 'tv_should'");
    target.tv_should = finder.castView(view, R.id.tv_should, "field 'tv_should'");
    view = finder.findRequiredView(source, R.id.iv_clean, "field 'iv_clean' and method 'onClick'");
    target.iv_clean = finder.castView(view, R.id.iv_clean, "field 'iv_clean'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_other, "field 'tv_refund_other' and method 'onClick'");
    target.tv_refund_other = finder.castView(view, R.id.tv_refund_other, "field 'tv_refund_other'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_iverdueFee, "field 'll_iverdueFee'");
    target.ll_iverdueFee = finder.castView(view, R.id.ll_iverdueFee, "field 'll_iverdueFee'");
    view = finder.findRequiredView(source, R.id.tv_should_repay, "field 'tvShouldRepay'");
    target.tvShouldRepay = finder.castView(view, R.id.tv_should_repay, "field 'tvShouldRepay'");
    // The back row is bound for its click only: it gets a listener but no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears every field that bind assigned, so the target stops holding the views. The click
   * listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.headTitle = null;
    target.shouldRepay = null;
    target.bindCard = null;
    target.rlBindCard = null;
    target.bankLogo = null;
    target.bankName = null;
    target.bankLimit = null;
    target.confirm = null;
    target.tv_Principal = null;
    target.tv_interest = null;
    target.tv_iverdueFee = null;
    target.tv_surplusMoney = null;
    target.tv_amountDue_text = null;
    target.ll_amountDue = null;
    target.rl_surplusMoney = null;
    target.tv_should = null;
    target.iv_clean = null;
    target.tv_refund_other = null;
    target.ll_iverdueFee = null;
    target.tvShouldRepay = null;
  }
}
