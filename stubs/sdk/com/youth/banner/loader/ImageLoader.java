package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Replacement for the banner library: fills a page's image view from one of the banner's images.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
