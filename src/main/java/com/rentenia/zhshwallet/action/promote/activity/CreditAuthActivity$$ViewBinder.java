/*
 * Connects a CreditAuthActivity to its layout: bind looks up six views by id in the given source,
 * stores each in the matching activity field, and gives three of them click listeners that all
 * forward to the activity's onClick. unbind clears the same six fields, so it belongs after bind
 * once the views are no longer needed.
 */
package com.rentenia.zhshwallet.action.promote.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class CreditAuthActivity$$ViewBinder<T extends CreditAuthActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // source, and castView converts the found view to the field's declared type.
        view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.iv_head_right, "field 'rightImageButton' and method 'onClick'");
        target.rightImageButton = finder.castView(view, R.id.iv_head_right, "field 'rightImageButton'");
        // The debouncing listener drops a click that follows too soon after another, so a quick
        // double tap is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hint_content, "field 'hintContent'");
        target.hintContent = finder.castView(view, R.id.tv_hint_content, "field 'hintContent'");
        view = finder.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onClick'");
        target.rlBack = finder.castView(view, R.id.rl_back, "field 'rlBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_hint_down, "field 'hintDown'");
        target.hintDown = finder.castView(view, R.id.tv_hint_down, "field 'hintDown'");
        view = finder.findRequiredView(source, R.id.tv_right_button, "field 'rightButton' and method 'onClick'");
        target.rightButton = finder.castView(view, R.id.tv_right_button, "field 'rightButton'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every bound field so the activity stops holding the views; the click listeners set
        // on the views are left in place.
        target.headTitle = null;
        target.rightImageButton = null;
        target.hintContent = null;
        target.rlBack = null;
        target.hintDown = null;
        target.rightButton = null;
    }
}
