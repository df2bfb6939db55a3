/*
 * Connects IdManualActivity's four view fields to their layout views and sends taps on the ID
 * image, the save button and the back area to its onClick(View), each through a debouncing
 * listener. bind must run before the activity reads any of these fields; unbind nulls the fields
 * again but leaves the click listeners on the views.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class IdManualActivity$$ViewBinder<T extends IdManualActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout without
    // iv_id_image fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.iv_id_image, "field 'idImage' and method 'onClick'");
    target.idImage = finder.castView(view, R.id.iv_id_image, "field 'idImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'realName'");
    target.realName = finder.castView(view, R.id.et_real_name, "field 'realName'");
    view = finder.findRequiredView(source, R.id.et_id_no, "field 'idNo'");
    target.idNo = finder.castView(view, R.id.et_id_no, "field 'idNo'");
    view = finder.findRequiredView(source, R.id.button, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.idImage = null;
    target.headTitle = null;
    target.realName = null;
    target.idNo = null;
  }
}
