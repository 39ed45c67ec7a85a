/*
 * Draws a four-character captcha image and keeps its text for a later check. Each createBitmap
 * call picks new random characters, stores them as the current text, and paints them with random
 * colours, a small vertical jitter and three random lines. getCaptchaText returns only the text of
 * the most recent image, and it is null until createBitmap has run once.
 */
package com.cylevio.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * 图形验证码：每次 createBitmap 生成新的 4 位验证码并画成图片
 */
public class CaptchaManager {
    private static final String CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZ";
    private static final int LENGTH = 4;
    private static final int WIDTH = 120;
    private static final int HEIGHT = 50;
    private static final int FONT_SIZE = 36;

    /**
     * Created lazily on the first getInstance call, so every caller shares one captcha text.
     */
    private static CaptchaManager instance;

    private final Random random = new Random();
    /**
     * Each createBitmap call overwrites this text, so a check must use the text of the image being
     * shown.
     */
    private String captchaText;

    public static CaptchaManager getInstance() {
        if (instance == null) {
            instance = new CaptchaManager();
        }
        return instance;
    }

    public Bitmap createBitmap() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < LENGTH; i++) {
            sb.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        captchaText = sb.toString();

        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        for (int i = 0; i < LENGTH; i++) {
            paint.setColor(randomColor());
            // The characters start 27 px apart, at x = 10, 37, 64 and 91, and each baseline is 38
            // plus a random offset from -4 to 3, so it falls between 34 and 41.
            canvas.drawText(String.valueOf(captchaText.charAt(i)), 10 + i * 27,
                    38 + random.nextInt(8) - 4, paint);
        }
        // Three lines with random ends inside the 120×50 image are drawn over the text.
        for (int i = 0; i < 3; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    public String getCaptchaText() {
        return captchaText;
    }

    private int randomColor() {
        // Each channel is below 160, which keeps the text and lines darker than the white
        // background.
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
