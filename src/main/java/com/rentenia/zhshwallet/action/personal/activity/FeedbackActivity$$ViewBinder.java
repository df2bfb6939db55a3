/*
 * Binds FeedbackActivity's views for ButterKnife. bind looks up the image grid, the title and the
 * content field by id and stores them in the activity's fields. It then routes clicks on the back
 * and submit views to the activity's onClick. unbind clears the three view fields again.
 */
package com.rentenia.zhshwallet.action.personal.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class FeedbackActivity$$ViewBinder<T extends com.rentenia.zhshwallet.action.personal.activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The last argument only names the target in the error ButterKnife raises when a required view
    // is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_img, "field 'rv_img'");
    target.rv_img = finder.castView(view, R.id.rv_img, "field 'rv_img'");
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tv_head_title'");
    target.tv_head_title = finder.castView(view, R.id.tv_head_title, "field 'tv_head_title'");
    view = finder.findRequiredView(source, R.id.ev_feedback_content, "field 'ev_feedbackContent'");
    target.ev_feedbackContent = finder.castView(view, R.id.ev_feedback_content, "field 'ev_feedbackContent'");
    view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
    // The debouncing listener drops repeated taps that arrive in quick succession before they
    // reach onClick, so submit is not started twice by a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both views share target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared, and the click listeners set in bind stay on their views.
    target.rv_img = null;
    target.tv_head_title = null;
    target.ev_feedbackContent = null;
  }
}
