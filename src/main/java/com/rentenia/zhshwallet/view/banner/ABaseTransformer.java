package com.rentenia.zhshwallet.view.banner;

import android.view.View;

/**
 * ViewPager切换动画的基类。support-v4 r7 has no ViewPager.PageTransformer, so this class keeps
 * its transformPage(View, float) without implementing that interface.
 */
public abstract class ABaseTransformer {

    protected abstract void onTransform(View view, float position);

    public void transformPage(View page, float position) {
        // Without paging the page is held in place while the pager scrolls under it.
        page.setTranslationX(isPagingEnabled() ? 0 : -page.getWidth() * position);
        onTransform(page, position);
    }

    protected boolean isPagingEnabled() {
        return false;
    }
}
