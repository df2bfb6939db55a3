/*
 * ViewPager transformer whose onTransform leaves every page view unchanged and whose
 * isPagingEnabled always returns true.
 */
package com.rentenia.zhshwallet.view.banner;

import android.view.View;

/**
 * 默认的ViewPager切换动画
 *
 */
public class DefaultTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {

    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }
}
