/*
 * Binds AllBillsFragment's three views: each is looked up by id in source and cast into the
 * matching fragment field. unbind nulls the same three fields so the fragment stops holding those
 * views.
 */
package com.rentenia.zhshwallet.action.bill.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class AllBillsFragment$$ViewBinder<T extends AllBillsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when an id is absent, so all three ids must be present in the
        // inflated layout; the quoted text names the field in that failure message.
        view = finder.findRequiredView(source, R.id.rv_bills_list, "field 'billsList'");
        target.billsList = finder.castView(view, R.id.rv_bills_list, "field 'billsList'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.rl_no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.tv_no_data_hint, "field 'noDataHint'");
        target.noDataHint = finder.castView(view, R.id.tv_no_data_hint, "field 'noDataHint'");
    }

    @Override public void unbind(T target) {
        target.billsList = null;
        target.noData = null;
        target.noDataHint = null;
    }
}
