package com.rentenia.zhshwallet.action.borrowing.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.rentenia.zhshwallet.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Requires lv_product_group in fragment_home. unbind nulls productGroupList so the field
        // does not outlive the destroyed view.
        view = finder.findRequiredView(source, R.id.lv_product_group, "field 'productGroupList'");
        target.productGroupList = finder.castView(view, R.id.lv_product_group, "field 'productGroupList'");
    }

    @Override
    public void unbind(T target) {
        target.productGroupList = null;
    }
}
