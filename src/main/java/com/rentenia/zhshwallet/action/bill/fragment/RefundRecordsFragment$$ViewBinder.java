package com.rentenia.zhshwallet.action.bill.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

/**
 * Binds the three fields. findRequiredView throws when an id is missing from the layout, and the
 * message names the field.
 */
public class RefundRecordsFragment$$ViewBinder<T extends RefundRecordsFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_records_list, "field 'recordsList'");
        target.recordsList = finder.castView(view, R.id.rv_records_list, "field 'recordsList'");
        view = finder.findRequiredView(source, R.id.rl_no_data, "field 'noData'");
        target.noData = finder.castView(view, R.id.rl_no_data, "field 'noData'");
        view = finder.findRequiredView(source, R.id.tv_no_data_hint, "field 'noDataHint'");
        target.noDataHint = finder.castView(view, R.id.tv_no_data_hint, "field 'noDataHint'");
    }

    /**
     * Nulls the fields so the fragment stops referencing views once they are unbound.
     */
    @Override public void unbind(T target) {
        target.recordsList = null;
        target.noData = null;
        target.noDataHint = null;
    }
}
