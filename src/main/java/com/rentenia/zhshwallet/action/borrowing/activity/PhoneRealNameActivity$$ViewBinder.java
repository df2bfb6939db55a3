/*
 * Binds PhoneRealNameActivity's four text views and two clickable views from its layout, and
 * clears the field references on unbind. bind looks up each id in the source, casts it into the
 * matching target field, and routes clicks on the back area and the validation button to
 * target.onClick with the clicked view.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class PhoneRealNameActivity$$ViewBinder<T extends PhoneRealNameActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing, and the quoted label names the field in that
    // error, so a layout lacking any of these ids fails at bind time.
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.tv_phone_num, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_id_card, "field 'idCard'");
    target.idCard = finder.castView(view, R.id.tv_id_card, "field 'idCard'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap on the back area or the
    // validation button reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_validation, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to their views.
    target.headTitle = null;
    target.phoneNum = null;
    target.name = null;
    target.idCard = null;
  }
}
