package com.rentenia.zhshwallet.action.borrowing.activity;

import android.support.v4.app.Fragment;

import com.rentenia.zhshwallet.action.borrowing.fragment.MerchantsFragment;

/**
 * 商户信息：与职业信息同一页面，表单换成以"only"方式保存的MerchantsFragment
 */
public class MerchantsInfoActivity extends CareerInfoActivity {

    /**
     * Only the title differs from the career-info screen; the rest of the screen is inherited.
     */
    @Override
    protected String getTitleText() {
        return "商户信息";
    }

    /**
     * The parent shows this fragment in place of its career form, so the layout and surrounding
     * flow stay the same.
     */
    @Override
    protected Fragment createFragment() {
        return MerchantsFragment.newInstance();
    }
}
