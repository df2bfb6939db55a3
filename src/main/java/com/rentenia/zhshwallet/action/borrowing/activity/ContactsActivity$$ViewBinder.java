package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class ContactsActivity$$ViewBinder<T extends ContactsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        DebouncingOnClickListener onClick = new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        };
        view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
        view = finder.findRequiredView(source, R.id.tv_chose_relationship, "field 'choseRelationship' and method 'onClick'");
        target.choseRelationship = finder.castView(view, R.id.tv_chose_relationship, "field 'choseRelationship'");
        view.setOnClickListener(onClick);
        view = finder.findRequiredView(source, R.id.et_contacts_phone, "field 'contactsPhone'");
        target.contactsPhone = finder.castView(view, R.id.et_contacts_phone, "field 'contactsPhone'");
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view.setOnClickListener(onClick);
        view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
        view.setOnClickListener(onClick);
    }

    @Override
    public void unbind(T target) {
        target.headTitle = null;
        target.choseRelationship = null;
        target.contactsPhone = null;
    }
}
