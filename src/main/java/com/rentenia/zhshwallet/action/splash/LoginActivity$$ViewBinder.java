/*
 * Wires a LoginActivity to its layout for ButterKnife: bind looks up each required view by id,
 * stores four of them in the activity's fields and routes clicks on four views to the activity's
 * onClick, while unbind clears those fields. ButterKnife.bind and ButterKnife.unbind in the
 * activity are what drive these two methods.
 */
package com.rentenia.zhshwallet.action.splash;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind (final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // source, so every id used here has to exist in the inflated layout.
        view = finder.findRequiredView(source, R.id.tv_get_code, "field 'getCode' and method 'onClick'");
        target.getCode = finder.castView(view, R.id.tv_get_code, "field 'getCode'");
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so rapid taps reach onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_mobile, "field 'phoneNum'");
        target.phoneNum = finder.castView(view, R.id.et_mobile, "field 'phoneNum'");
        view = finder.findRequiredView(source, R.id.et_vercode, "field 'etVerCode'");
        target.etVerCode = finder.castView(view, R.id.et_vercode, "field 'etVerCode'");
        view = finder.findRequiredView(source, R.id.cb_agreement, "field 'agreement'");
        target.agreement = finder.castView(view, R.id.cb_agreement, "field 'agreement'");
        // This view and the next two get only a click listener; no field keeps a reference to
        // them.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_protocol, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick (View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind (T target) {
        // Only the four fields are cleared; the click listeners stay set on their views.
        target.getCode = null;
        target.phoneNum = null;
        target.etVerCode = null;
        target.agreement = null;
    }
}
