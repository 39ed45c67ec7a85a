/*
 * Runs each request on a new thread of its own and delivers the outcome to a ResponseCallback on
 * the main thread through one Handler bound to the main looper. A non-null RequestParams makes the
 * request a form POST built from its map. A null RequestParams leaves the connection at its
 * default GET. A response other than 200, or any exception on the way, ends in onFailure, and only
 * a full 200 body reaches onSuccess.
 */
package com.cylevio.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 异步 http 请求：有参数时以表单 POST，参数为 null 时 GET；结果在主线程回调
 */
public class HttpClient {
    /**
     * Bound to the main looper, so every callback posted through it runs on the UI thread,
     * whichever thread send runs on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public void send(final String url, final RequestParams params, final ResponseCallback callback) {
        // Each call starts a fresh thread and does not wait for it, so send returns at once and
        // the callers cannot count on the order of replies from concurrent requests.
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) new URL(url).openConnection();
                    // The connect and read timeouts are each 10 seconds, and a timeout lands in
                    // the catch block as a failure.
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    if (params != null) {
                        // Builds the body in the map's insertion order; for example uid=7 and name
                        // "a b" give "uid=7&name=a+b", because URLEncoder turns a space into a
                        // plus sign.
                        StringBuilder form = new StringBuilder();
                        for (Map.Entry<String, String> entry : params.params.entrySet()) {
                            if (form.length() > 0) {
                                form.append('&');
                            }
                            form.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                            form.append('=');
                            // A null value is sent as an empty field, so a key put with null still
                            // goes out as "key=".
                            form.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
                        }
                        // The method, output flag and content type have to be set before
                        // getOutputStream, because that call starts sending the request.
                        conn.setRequestMethod("POST");
                        conn.setDoOutput(true);
                        conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        OutputStream out = conn.getOutputStream();
                        out.write(form.toString().getBytes("UTF-8"));
                        out.close();
                    }
                    int code = conn.getResponseCode();
                    // Any code other than 200, even another 2xx code, is reported as a failure
                    // whose message is the code followed by the status text, for example "404 Not
                    // Found".
                    if (code != HttpURLConnection.HTTP_OK) {
                        String msg = code + " " + conn.getResponseMessage();
                        postFailure(callback, new IOException(msg), msg);
                        return;
                    }
                    InputStream in = conn.getInputStream();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        body.write(buffer, 0, len);
                    }
                    in.close();
                    // The whole body is read into memory and decoded as UTF-8 before the callback,
                    // so onSuccess always gets the complete text.
                    final String responseInfo = body.toString("UTF-8");
                    // onSuccess is posted outside the try, so an exception thrown inside the
                    // callback is not turned into an onFailure call.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onSuccess(responseInfo);
                        }
                    });
                } catch (Exception e) {
                    // The message handed to onFailure is the exception's toString, which includes
                    // the exception's class name.
                    postFailure(callback, e, e.toString());
                } finally {
                    // The finally block also runs after the early return for a code other than
                    // 200, so the connection is released on every path.
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * Shared by both failure paths, so onFailure always runs on the main thread, just as onSuccess
     * does.
     */
    private void postFailure(final ResponseCallback callback, final Throwable error, final String msg) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(error, msg);
            }
        });
    }
}
