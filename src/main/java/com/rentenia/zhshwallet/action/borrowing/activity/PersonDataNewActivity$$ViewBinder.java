package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

public class PersonDataNewActivity$$ViewBinder<T extends PersonDataNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
        target.headTitle = (TextView) finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_chose_marriage, "field 'choseMarriage' and method 'onClick'");
        target.choseMarriage = (TextView) finder.castView(view, R.id.tv_chose_marriage, "field 'choseMarriage'");
        // DebouncingOnClickListener drops clicks that come too close together, so quick double
        // taps do not open pickers or start auth steps twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_block, "field 'detailAddress'");
        target.detailAddress = (EditText) finder.castView(view, R.id.et_block, "field 'detailAddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_chose_education, "field 'choseEducation' and method 'onClick'");
        target.choseEducation = (TextView) finder.castView(view, R.id.tv_chose_education, "field 'choseEducation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_chose_address, "field 'choseArea' and method 'onClick'");
        target.choseArea = (TextView) finder.castView(view, R.id.tv_chose_address, "field 'choseArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.iv_id_identification, "field 'identification'");
        target.identification = (ImageView) finder.castView(view, R.id.iv_id_identification, "field 'identification'");
        view = (View) finder.findRequiredView(source, R.id.iv_id_identification_failure, "field 'identificationFailure'");
        target.identificationFailure = (ImageView) finder.castView(view, R.id.iv_id_identification_failure, "field 'identificationFailure'");
        view = (View) finder.findRequiredView(source, R.id.iv_phone_real_name, "field 'realName'");
        target.realName = (ImageView) finder.castView(view, R.id.iv_phone_real_name, "field 'realName'");
        view = (View) finder.findRequiredView(source, R.id.iv_phone_real_name_failure, "field 'realNameFailure'");
        target.realNameFailure = (ImageView) finder.castView(view, R.id.iv_phone_real_name_failure, "field 'realNameFailure'");
        view = (View) finder.findRequiredView(source, R.id.iv_face_auth, "field 'faceAuth'");
        target.faceAuth = (ImageView) finder.castView(view, R.id.iv_face_auth, "field 'faceAuth'");
        view = (View) finder.findRequiredView(source, R.id.iv_face_auth_failure, "field 'faceAuthFailure'");
        target.faceAuthFailure = (ImageView) finder.castView(view, R.id.iv_face_auth_failure, "field 'faceAuthFailure'");
        view = (View) finder.findRequiredView(source, R.id.tv_phone_certification, "field 'phoneCertification' and method 'onClick'");
        target.phoneCertification = (TextView) finder.castView(view, R.id.tv_phone_certification, "field 'phoneCertification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_id_identify, "field 'idIdentify' and method 'onClick'");
        target.idIdentify = (TextView) finder.castView(view, R.id.tv_id_identify, "field 'idIdentify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_face_identify, "field 'faceIdentify' and method 'onClick'");
        target.faceIdentify = (TextView) finder.castView(view, R.id.tv_face_identify, "field 'faceIdentify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'onClick'");
        target.submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back row only has a click handler; it is not kept in a field.
        view = (View) finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.headTitle = null;
        target.choseMarriage = null;
        target.detailAddress = null;
        target.choseEducation = null;
        target.choseArea = null;
        target.identification = null;
        target.identificationFailure = null;
        target.realName = null;
        target.realNameFailure = null;
        target.faceAuth = null;
        target.faceAuthFailure = null;
        target.phoneCertification = null;
        target.idIdentify = null;
        target.faceIdentify = null;
        target.submit = null;
    }
}
