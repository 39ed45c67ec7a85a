package com.cylevio.views.activity.imageLoader;

import android.graphics.Bitmap;

/**
 * The last image ImageLoader loaded and the url it came from; both stay null until one has loaded.
 */
public class ImageLoaderCache {
    public static Bitmap cachedBitmap;
    public static String cachedUrl;
}
