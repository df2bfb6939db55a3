/*
 * Assigns the fragment's ten view fields from views looked up by resource id in the given source.
 * Clicks on the industry label, store-location label, submit button and license image all go to
 * the fragment's one onClick. Every lookup is required, so an absent id makes bind fail with a
 * message naming the field. unbind only nulls the fields again and leaves the listeners on the
 * views.
 */
package com.rentenia.zhshwallet.action.borrowing.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

/**
 * Typed on T, so one binder serves the fragment and any subclass of it.
 */
public class MerchantsFragment$$ViewBinder<T extends MerchantsFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view is fetched with findRequiredView and then passed through castView, which casts it
     * to the field's declared type. The description string only feeds error messages.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each click listener is attached right after its
        // own lookup and before the variable is reassigned.
        View view;
        view = finder.findRequiredView(source, R.id.rv_gates_list, "field 'gatesList'");
        target.gatesList = finder.castView(view, R.id.rv_gates_list, "field 'gatesList'");
        view = finder.findRequiredView(source, R.id.rv_goods_list, "field 'goodsList'");
        target.goodsList = finder.castView(view, R.id.rv_goods_list, "field 'goodsList'");
        view = finder.findRequiredView(source, R.id.rv_others_list, "field 'othersList'");
        target.othersList = finder.castView(view, R.id.rv_others_list, "field 'othersList'");
        view = finder.findRequiredView(source, R.id.tv_business_type, "field 'businessType' and method 'onClick'");
        target.businessType = finder.castView(view, R.id.tv_business_type, "field 'businessType'");
        // The debouncing listener lets one click through and ignores further clicks until a
        // re-enable it posts to the main thread has run, so a fast double tap reaches onClick
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_license_no, "field 'licenseNo'");
        target.licenseNo = finder.castView(view, R.id.et_license_no, "field 'licenseNo'");
        view = finder.findRequiredView(source, R.id.tv_store_location, "field 'storeLocation' and method 'onClick'");
        target.storeLocation = finder.castView(view, R.id.tv_store_location, "field 'storeLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_attach_data, "field 'attachData'");
        target.attachData = finder.castView(view, R.id.tv_attach_data, "field 'attachData'");
        view = finder.findRequiredView(source, R.id.tv_merchants_submit, "field 'submit' and method 'onClick'");
        target.submit = finder.castView(view, R.id.tv_merchants_submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_cer, "field 'rlCer'");
        target.rlCer = finder.castView(view, R.id.rl_cer, "field 'rlCer'");
        view = finder.findRequiredView(source, R.id.iv_ent_img, "field 'entImg' and method 'onClick'");
        target.entImg = finder.castView(view, R.id.iv_ent_img, "field 'entImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the fields that bind set, so the fragment holds no view references after its
     * view is gone.
     */
    @Override
    public void unbind(T target) {
        target.gatesList = null;
        target.goodsList = null;
        target.othersList = null;
        target.businessType = null;
        target.licenseNo = null;
        target.storeLocation = null;
        target.attachData = null;
        target.submit = null;
        target.rlCer = null;
        target.entImg = null;
    }
}
