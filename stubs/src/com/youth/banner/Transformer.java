// Stand-in for Banner 1.4.x (com.youth.banner), written for this project: only the members this app
// calls.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/** Page animations for {@link Banner#setBannerAnimation}. */
public class Transformer {

    /** The plain slide of a ViewPager. */
    public static Class<? extends ViewPager.PageTransformer> Default = DefaultTransformer.class;

    static class DefaultTransformer implements ViewPager.PageTransformer {

        public DefaultTransformer() {
        }

        @Override
        public void transformPage(View page, float position) {
            // The slide itself is the ViewPager's scrolling; pages keep no leftover transform.
            page.setAlpha(1f);
            page.setTranslationX(0f);
            page.setScaleX(1f);
            page.setScaleY(1f);
        }
    }
}
