/*
 * Base callback with empty bodies, so a subclass overrides only the outcome it needs.
 */
package com.cylevio.http;

/**
 * HttpClient 的回调，在主线程中调用
 */
public class ResponseCallback {

    public void onSuccess(String responseInfo) {
    }

    public void onFailure(Throwable error, String msg) {
    }
}
