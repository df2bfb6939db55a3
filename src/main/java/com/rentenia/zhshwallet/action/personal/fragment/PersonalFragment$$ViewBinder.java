/*
 * Connects PersonalFragment's layout to its fields and sends clicks on eight views to the
 * fragment's one onClick method, which tells them apart by view id. bind looks up each id in
 * source and must run after the fragment's root view exists. findRequiredView fails if an id is
 * missing, and castView fails if a view has the wrong type. unbind clears the eight view fields
 * but leaves the click listeners attached to the views themselves.
 */
package com.rentenia.zhshwallet.action.personal.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The third argument is only a description, used in the error message when the view is missing
    // or cannot be cast to the field's type.
    view = finder.findRequiredView(source, R.id.tv_repay, "field 'repay'");
    target.repay = finder.castView(view, R.id.tv_repay, "field 'repay'");
    view = finder.findRequiredView(source, R.id.tv_service_phone, "field 'servicePhone' and method 'onClick'");
    target.servicePhone = finder.castView(view, R.id.tv_service_phone, "field 'servicePhone'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable, so a fast double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mes_point, "field 'mesPoint'");
    target.mesPoint = finder.castView(view, R.id.tv_mes_point, "field 'mesPoint'");
    view = finder.findRequiredView(source, R.id.tv_show_name, "field 'showName' and method 'onClick'");
    target.showName = finder.castView(view, R.id.tv_show_name, "field 'showName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.home_div, "field 'homeDiv'");
    // homeDiv is declared as a plain View, so it is assigned directly without castView.
    target.homeDiv = view;
    view = finder.findRequiredView(source, R.id.tv_loanNumber, "field 'tv_loanNumber'");
    target.tv_loanNumber = finder.castView(view, R.id.tv_loanNumber, "field 'tv_loanNumber'");
    view = finder.findRequiredView(source, R.id.rl_loanNumbe, "field 'rl_loanNumbe' and method 'onClick'");
    target.rl_loanNumbe = finder.castView(view, R.id.rl_loanNumbe, "field 'rl_loanNumbe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set, "field 'rl_set' and method 'onClick'");
    target.rl_set = finder.castView(view, R.id.rl_set, "field 'rl_set'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view and the three after it get a click listener but no field, so the fragment can
    // react to their clicks but cannot reach them directly.
    view = finder.findRequiredView(source, R.id.iv_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_data, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_my_bank_card, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields stops the fragment from holding views after its view is destroyed; the
    // fragment's onDestroyView triggers this through ButterKnife.unbind.
    target.repay = null;
    target.servicePhone = null;
    target.mesPoint = null;
    target.showName = null;
    target.homeDiv = null;
    target.tv_loanNumber = null;
    target.rl_loanNumbe = null;
    target.rl_set = null;
  }
}
