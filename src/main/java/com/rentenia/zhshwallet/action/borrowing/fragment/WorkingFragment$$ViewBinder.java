/*
 * Connects the views of WorkingFragment's layout to its seven view fields. It also sends clicks on
 * four of them (position, income, area and submit) to target.onClick. bind runs once the
 * fragment's view exists, and unbind later releases the same fields.
 */
package com.rentenia.zhshwallet.action.borrowing.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class WorkingFragment$$ViewBinder<T extends WorkingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, so each view must be cast and given its listener
    // before the next findRequiredView call replaces it.
    View view;
    // findRequiredView fails when the id is missing from the source view; the quoted description
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'companyName'");
    target.companyName = finder.castView(view, R.id.et_company_name, "field 'companyName'");
    view = finder.findRequiredView(source, R.id.et_company_phone, "field 'companyPhone'");
    target.companyPhone = finder.castView(view, R.id.et_company_phone, "field 'companyPhone'");
    view = finder.findRequiredView(source, R.id.et_input_address, "field 'inputAddress'");
    target.inputAddress = finder.castView(view, R.id.et_input_address, "field 'inputAddress'");
    view = finder.findRequiredView(source, R.id.tv_chose_position, "field 'chosePosition' and method 'onClick'");
    target.chosePosition = finder.castView(view, R.id.tv_chose_position, "field 'chosePosition'");
    // The debouncing listener drops rapid repeat clicks, so one quick double tap cannot run
    // onClick twice, for example starting the position selector twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chose_income, "field 'choseIncome' and method 'onClick'");
    target.choseIncome = finder.castView(view, R.id.tv_chose_income, "field 'choseIncome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chose_area, "field 'choseCompanyAddress' and method 'onClick'");
    target.choseCompanyAddress = finder.castView(view, R.id.tv_chose_area, "field 'choseCompanyAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_work_submit, "field 'submit' and method 'onClick'");
    target.submit = finder.castView(view, R.id.tv_work_submit, "field 'submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // unbind nulls exactly the seven fields set in bind, so the fragment holds no views once its
    // view is destroyed; WorkingFragment calls it from onDestroyView.
    target.companyName = null;
    target.companyPhone = null;
    target.inputAddress = null;
    target.chosePosition = null;
    target.choseIncome = null;
    target.choseCompanyAddress = null;
    target.submit = null;
  }
}
