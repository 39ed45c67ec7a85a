/*
 * Rebuilds a query URL so that its first parameter carries the given uid and a sid parameter
 * carries the given sid, keeping any later parameters. One static StringBuffer is reused across
 * calls.
 */
package com.cylevio.utils;

public class UrlRewriter {
    private static StringBuffer buffer;

    public static String rewriteSid(String url, String uid, String sid) {
        if (url == null || "".equals(url)) {
            return "";
        }
        // At least two "=" signs are required, otherwise the result is "". Example:
        // "a?u=1&sid=2&k=v" with U and S becomes "a?u=U&sid=S&k=v".
        String[] parts = url.split("=");
        if (parts.length < 3) {
            return "";
        }
        String[] thirdPartParams = parts[2].split("&");
        if (buffer == null) {
            buffer = new StringBuffer();
        } else {
            buffer.setLength(0);
        }

        buffer.append(parts[0]).append("=").append(uid).append("&sid=")
                .append(sid);

        // 保留第三段中第一个 & 之后的参数
        for (int i = 0; i < thirdPartParams.length; i++) {
            if (i >= 1) {
                buffer.append("&").append(thirdPartParams[i]);
            }
        }
        // 补回第三段之后被 = 拆开的部分
        for (int i = 0; i < parts.length; i++) {
            if (i > 2) {
                buffer.append("=").append(parts[i]);
            }
        }
        return buffer.toString();
    }

}
