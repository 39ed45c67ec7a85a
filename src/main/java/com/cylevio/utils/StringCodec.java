/*
 * Turns bytes into Base64 text and back, and both directions use the NO_WRAP flag.
 */
package com.cylevio.utils;

import android.util.Base64;

/**
 * ZipUtils 用的字节与文本互转：Base64
 */
public class StringCodec {

    public static String bytesToString(byte[] bytes) {
        // NO_WRAP writes no line breaks, so the text is one unbroken string.
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static byte[] stringToBytes(String text) {
        // Only text made with the same flag round-trips to the original bytes.
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
