package com.cylevio.utils;

public class UrlRewriter {
    private static StringBuffer buffer;

    public static String rewriteSid(String url, String uid, String sid) {
        if (url == null || "".equals(url)) {
            return "";
        }
        String[] url1 = url.split("=");
        if (url1.length < 3) {
            return "";
        }
        String[] arrays = url1[2].split("&");
        if (buffer == null) {
            buffer = new StringBuffer();
        } else {
            buffer.setLength(0);
        }

        buffer.append(url1[0]).append("=").append(uid).append("&sid=")
                .append(sid);

        // 保留第三段中第一个 & 之后的参数
        for (int i = 0; i < arrays.length; i++) {
            if (i >= 1) {
                buffer.append("&").append(arrays[i]);
            }
        }
        // 补回第三段之后被 = 拆开的部分
        for (int i = 0; i < url1.length; i++) {
            if (i > 2) {
                buffer.append("=").append(url1[i]);
            }
        }
        return buffer.toString();
    }

}
