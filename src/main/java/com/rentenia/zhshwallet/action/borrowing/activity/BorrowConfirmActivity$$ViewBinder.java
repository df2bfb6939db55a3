/*
 * Wires the confirm-borrowing screen's views into the activity's fields and click handlers. bind
 * looks up ten display views by id and stores them on the target. It then attaches one debounced
 * listener to each of five clickable views, and every listener calls the target's single onClick,
 * which tells them apart by view id. unbind clears only the ten fields, so it must follow bind,
 * and the listeners stay attached to the views.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

/**
 * Generic over the activity type, so a subclass of the activity can be bound with the same field
 * and listener wiring.
 */
public class BorrowConfirmActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.borrowing.activity.BorrowConfirmActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the layout lacks the id, it fails with the quoted description
    // naming the field, and castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.tv_bor_money, "field 'borMoney'");
    target.borMoney = finder.castView(view, R.id.tv_bor_money, "field 'borMoney'");
    view = finder.findRequiredView(source, R.id.tv_bor_days, "field 'borDays'");
    target.borDays = finder.castView(view, R.id.tv_bor_days, "field 'borDays'");
    view = finder.findRequiredView(source, R.id.tv_repay_all, "field 'repayAll'");
    target.repayAll = finder.castView(view, R.id.tv_repay_all, "field 'repayAll'");
    view = finder.findRequiredView(source, R.id.tv_interest_rate, "field 'rateYear'");
    target.rateYear = finder.castView(view, R.id.tv_interest_rate, "field 'rateYear'");
    view = finder.findRequiredView(source, R.id.tv_receive_money, "field 'receiveMoney'");
    target.receiveMoney = finder.castView(view, R.id.tv_receive_money, "field 'receiveMoney'");
    view = finder.findRequiredView(source, R.id.tv_service_fee, "field 'serviceFee'");
    target.serviceFee = finder.castView(view, R.id.tv_service_fee, "field 'serviceFee'");
    view = finder.findRequiredView(source, R.id.iv_bank_logo, "field 'bankLogo'");
    target.bankLogo = finder.castView(view, R.id.iv_bank_logo, "field 'bankLogo'");
    view = finder.findRequiredView(source, R.id.tv_bank_card, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.tv_bank_card, "field 'bankCard'");
    view = finder.findRequiredView(source, R.id.tv_should_pay, "field 'shouldPay'");
    target.shouldPay = finder.castView(view, R.id.tv_should_pay, "field 'shouldPay'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap on a button reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Cancel, confirm, the repayment row and the card row reuse the same wrapper, and the switch
    // on the id inside onClick picks the action for each.
    view = finder.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_confirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_should_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls the view references so the finished activity no longer points at its views; no click
    // listeners are removed here.
    target.headTitle = null;
    target.borMoney = null;
    target.borDays = null;
    target.repayAll = null;
    target.rateYear = null;
    target.receiveMoney = null;
    target.serviceFee = null;
    target.bankLogo = null;
    target.bankCard = null;
    target.shouldPay = null;
  }
}
