/*
 * Wires the message list screen's views into the activity. bind finds the list, the empty-state
 * layout, its hint text and the title by id, and fails if any of them is absent from the layout.
 * Clicks on the back area go to onClick through a debouncing listener. unbind nulls the four
 * fields but leaves the click listener attached.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class MessageActivity$$ViewBinder<T extends MessageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_message_list, "field 'rvMesList'");
    target.rvMesList = finder.castView(view, R.id.rv_message_list, "field 'rvMesList'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'noData'");
    target.noData = finder.castView(view, R.id.rl_no_data, "field 'noData'");
    view = finder.findRequiredView(source, R.id.tv_no_data_hint, "field 'noDataHint'");
    target.noDataHint = finder.castView(view, R.id.tv_no_data_hint, "field 'noDataHint'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
    target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
    // Only a listener is bound here, so the back view gets no field in the activity.
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.rvMesList = null;
    target.noData = null;
    target.noDataHint = null;
    target.headTitle = null;
  }
}
