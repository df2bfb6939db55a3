/*
 * Wires the personal-data activity's views into its fields and sends their clicks to one handler.
 * bind looks up each required view in the source by id, casts it to the field's type and stores
 * it. For clickable ids it also attaches a debouncing listener that forwards to target.onClick(v).
 * unbind nulls the same fields so the activity stops referencing its views. bind must run before
 * any bound field is read.
 */
package com.rentenia.zhshwallet.action.borrowing.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.rentenia.zhshwallet.R;

/**
 * The type parameter lets this binder fill any subclass of PersonDataNewActivity, because every
 * field and onClick it touches is declared there.
 */
public class PersonDataNewActivity$$ViewBinder<T extends PersonDataNewActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each findRequiredView call fails if the id is absent from the source, and the quoted text
     * names the field or method in that failure. Binding therefore either completes for every
     * listed id or stops at the first missing one.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The single local is reused for every lookup. Each listener captures target, not view, so
        // reusing the local does not change where a click goes.
        View view;
        view = finder.findRequiredView(source, R.id.tv_head_title, "field 'headTitle'");
        target.headTitle = finder.castView(view, R.id.tv_head_title, "field 'headTitle'");
        // The description lists both the field and 'onClick' because this one view fills a field
        // and also receives a click listener.
        view = finder.findRequiredView(source, R.id.tv_chose_marriage, "field 'choseMarriage' and method 'onClick'");
        target.choseMarriage = finder.castView(view, R.id.tv_chose_marriage, "field 'choseMarriage'");
        // ButterKnife's DebouncingOnClickListener lets a rapid second tap on a control be dropped
        // before it reaches onClick, so a double tap does not open a picker or start a flow twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view forwards to the same target.onClick. The activity tells
                // them apart by switching on v.getId().
                target.onClick(v);
            }
        });
        // The id et_block is bound to the field detailAddress, which holds the typed street
        // address.
        view = finder.findRequiredView(source, R.id.et_block, "field 'detailAddress'");
        target.detailAddress = finder.castView(view, R.id.et_block, "field 'detailAddress'");
        view = finder.findRequiredView(source, R.id.tv_chose_education, "field 'choseEducation' and method 'onClick'");
        target.choseEducation = finder.castView(view, R.id.tv_chose_education, "field 'choseEducation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_chose_address, "field 'choseArea' and method 'onClick'");
        target.choseArea = finder.castView(view, R.id.tv_chose_address, "field 'choseArea'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The six image views from here down are status icons that are only shown or hidden. They
        // get no listener.
        view = finder.findRequiredView(source, R.id.iv_id_identification, "field 'identification'");
        target.identification = finder.castView(view, R.id.iv_id_identification, "field 'identification'");
        view = finder.findRequiredView(source, R.id.iv_id_identification_failure, "field 'identificationFailure'");
        target.identificationFailure = finder.castView(view, R.id.iv_id_identification_failure, "field 'identificationFailure'");
        view = finder.findRequiredView(source, R.id.iv_phone_real_name, "field 'realName'");
        target.realName = finder.castView(view, R.id.iv_phone_real_name, "field 'realName'");
        view = finder.findRequiredView(source, R.id.iv_phone_real_name_failure, "field 'realNameFailure'");
        target.realNameFailure = finder.castView(view, R.id.iv_phone_real_name_failure, "field 'realNameFailure'");
        view = finder.findRequiredView(source, R.id.iv_face_auth, "field 'faceAuth'");
        target.faceAuth = finder.castView(view, R.id.iv_face_auth, "field 'faceAuth'");
        view = finder.findRequiredView(source, R.id.iv_face_auth_failure, "field 'faceAuthFailure'");
        target.faceAuthFailure = finder.castView(view, R.id.iv_face_auth_failure, "field 'faceAuthFailure'");
        view = finder.findRequiredView(source, R.id.tv_phone_certification, "field 'phoneCertification' and method 'onClick'");
        target.phoneCertification = finder.castView(view, R.id.tv_phone_certification, "field 'phoneCertification'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_id_identify, "field 'idIdentify' and method 'onClick'");
        target.idIdentify = finder.castView(view, R.id.tv_id_identify, "field 'idIdentify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_face_identify, "field 'faceIdentify' and method 'onClick'");
        target.faceIdentify = finder.castView(view, R.id.tv_face_identify, "field 'faceIdentify'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_submit, "field 'submit' and method 'onClick'");
        target.submit = finder.castView(view, R.id.tv_submit, "field 'submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rl_back fills no field and only gets a click listener. That is why unbind has nothing to
        // clear for it.
        view = finder.findRequiredView(source, R.id.rl_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    /**
     * Clears exactly the fifteen fields assigned in bind. The click listeners stay attached to the
     * views, which are released along with the activity's layout.
     */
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
