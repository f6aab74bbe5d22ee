package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Replacement for the banner library: its page change animations.
 */
public class Transformer {
    public static final Class<? extends ViewPager.PageTransformer> Accordion = AccordionTransformer.class;

    /**
     * The leaving page folds towards its outer edge while the coming one unfolds.
     */
    public static class AccordionTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            page.setPivotX(position < 0 ? 0 : page.getWidth());
            page.setScaleX(position < 0 ? 1f + position : 1f - position);
        }
    }
}
