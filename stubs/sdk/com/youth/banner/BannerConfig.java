package com.youth.banner;

import android.view.Gravity;

/**
 * Replacement for the banner library (not served by any registry reachable here): its settings.
 */
public class BannerConfig {
    public static final int CIRCLE_INDICATOR = 1;
    public static final int CENTER = Gravity.CENTER_HORIZONTAL;
}
