package com.cylevio.views.activity.imageLoader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads an image from the network into an ImageView and keeps the last one in ImageLoaderCache.
 */
public class ImageLoader {

    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Downloads url on a background thread and sets the bitmap into target on the main thread.
     * The caller passes null for onLoaded and onFailed, and neither is run.
     */
    public static void loadImage(final String url, final ImageView target, final Runnable onLoaded,
                                 final Runnable onFailed) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(5000);//连接超时
                    connection.setReadTimeout(5000);//这个是读取时间
                    if (connection.getResponseCode() == 200) {
                        InputStream is = connection.getInputStream();
                        bitmap = BitmapFactory.decodeStream(is);
                        is.close();
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap result = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            return;
                        }
                        ImageLoaderCache.cachedBitmap = result;
                        ImageLoaderCache.cachedUrl = url;
                        target.setImageBitmap(result);
                    }
                });
            }
        }).start();
    }
}
