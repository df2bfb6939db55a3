/*
 * Binds BillFragment's views and click handlers. Six views are looked up by id and stored in
 * fields. Three of them (the repay button, the status area and the message-center icon) route
 * clicks to the fragment's onClick through ButterKnife's DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind nulls the stored fields.
 */
package com.rentenia.zhshwallet.action.bill.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class BillFragment$$ViewBinder<T extends BillFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_repay_money, "field 'repayMoney'");
        target.repayMoney = finder.castView(view, R.id.tv_repay_money, "field 'repayMoney'");
        view = finder.findRequiredView(source, R.id.tv_loan_count, "field 'loanCount'");
        target.loanCount = finder.castView(view, R.id.tv_loan_count, "field 'loanCount'");
        view = finder.findRequiredView(source, R.id.tv_process, "field 'process'");
        target.process = finder.castView(view, R.id.tv_process, "field 'process'");
        view = finder.findRequiredView(source, R.id.tv_button, "field 'button' and method 'onClick'");
        target.button = finder.castView(view, R.id.tv_button, "field 'button'");
        // Each click listener calls target.onClick, which tells the three click sources apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.home_div, "field 'homeDiv'");
        // homeDiv is kept as a plain View, so no cast is needed.
        target.homeDiv = view;
        view = finder.findRequiredView(source, R.id.click_process, "field 'clickProcess' and method 'onClick'");
        target.clickProcess = finder.castView(view, R.id.click_process, "field 'clickProcess'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_first_refund, "field 'firstRefund'");
        target.firstRefund = finder.castView(view, R.id.iv_first_refund, "field 'firstRefund'");
        // The message-center icon is bound only for its click and has no field, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.iv_message_center, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Only the fields assigned in bind are cleared; the click listeners stay on their views.
     */
    @Override public void unbind(T target) {
        target.repayMoney = null;
        target.loanCount = null;
        target.process = null;
        target.button = null;
        target.homeDiv = null;
        target.clickProcess = null;
        target.firstRefund = null;
    }
}
