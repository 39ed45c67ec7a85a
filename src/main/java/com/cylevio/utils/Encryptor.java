/*
 * Encrypts and decrypts bookmark URLs with AES under a fixed key and turns the cipher bytes into
 * single-line Base64 text. decrypt is the exact reverse of encrypt, and both let every exception
 * reach the caller.
 */
package com.cylevio.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 书签 url 加解密：AES，密文为 Base64
 */
public class Encryptor {
    /**
     * These 16 ASCII characters give a 16-byte key, which selects AES-128.
     */
    private static final String KEY = "i8wanBookmarkKey";
    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

    public static String encrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        // NO_WRAP keeps the Base64 on a single line, so it can be stored and sent as a plain
        // string.
        return Base64.encodeToString(cipher.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"));
        // Input that was not made by encrypt, such as bad Base64 or wrong padding, makes decrypt
        // throw instead of returning text.
        return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
    }
}
