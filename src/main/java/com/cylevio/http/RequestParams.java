/*
 * Collects the form fields that HttpClient sends, in the order they were put.
 */
package com.cylevio.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 请求参数，由 HttpClient 以表单(application/x-www-form-urlencoded)提交
 */
public class RequestParams {
    /**
     * LinkedHashMap keeps the put order; putting an existing key again replaces its value but
     * keeps its first position.
     */
    final Map<String, String> params = new LinkedHashMap<String, String>();

    public void put(String key, String value) {
        params.put(key, value);
    }
}
