/*
 * Runs blocking HTTP GET requests and builds the request URLs they are given. Each fetch method
 * opens its own connection and reads the UTF-8 body line by line into one string, dropping line
 * breaks. It then returns that text as is, or parses it with Gson into a list of I8ChildMark or a
 * single DelAUp. The builders only join ApiUtils constants with caller values. No state is shared,
 * and every failure path (a status other than 200, an I/O error, a parse error) returns null
 * rather than throwing.
 */
package com.cylevio.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cylevio.bean.DelAUp;
import com.cylevio.bean.I8ChildMark;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class HttpUtils {
    /**
     * Returns the raw body on status 200 and null otherwise, so callers cannot tell a refused
     * request from a timeout. Because getResponseCode does network I/O, this must run off the
     * Android main thread.
     */
    public static String fetchText(String url){
        // Each line is appended without its terminator, so a body of "a\nb" comes back as "ab".
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("GET");
            // A dead host fails after about 2 s to connect, and a stalled server after about 2 s
            // without data.
            connection.setConnectTimeout(2000);//连接超时
            connection.setReadTimeout(2000);//这个是读取时间
            // This call sends the request and waits for the status line.
            int code = connection.getResponseCode();
            // Only exactly 200 is accepted, so other 2xx codes such as 204 also give null.
            if(code == 200){
                // 正常接受消息
                InputStream is = connection.getInputStream();//获取输入流
                br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                String readline;
                while ((readline = br.readLine()) != null) {
                    buffer.append(readline);
                }
                Log.d("text", "保存结果==" + buffer.toString());
                return buffer.toString();
            }else{
                Log.d("text", "保存结果==" + "不等于200");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("text", "保存错误==" + e.toString());
            return null;
        } finally {
            // br stays null when the status was not 200 or the failure came before reading, so
            // there is nothing to close.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * 拼装删除的地址
     */
    public static String buildDeleteBookmarkUrl(String uid,String time) {
        // 0.创建字符串
        StringBuilder sb = new StringBuilder();
        // 1.拼装地址的固定部分,总是不变的
        sb.append(ApiUtils.deleteBookmarkUrl);
        // Parts are appended verbatim, so callers must pass values already escaped for a URL. Uid
        // "5" and time "9" give deleteBookmarkUrl + "5" + deleteTimeParam + "9".
        sb.append(uid);
        sb.append(ApiUtils.deleteTimeParam);
        sb.append(time);
        return sb.toString();
    }
    /**
     * 拼装除删除以外的地址
     */
    public static String buildAddBookmarkUrl(String uid,String name,String url) {
        // 0.创建字符串
        StringBuilder sb = new StringBuilder();
        // 1.拼装地址的固定部分,总是不变的
        sb.append(ApiUtils.addBookmarkUrl);
        // uid comes right after the base, then name after addNameParam and url after
        // addUrlParam, each appended verbatim.
        sb.append(uid);
        sb.append(ApiUtils.addNameParam);
        sb.append(name);
        sb.append(ApiUtils.addUrlParam);
        sb.append(url);
        return sb.toString();
    }
    /**
     * 拼装不含修改的前缀的地址
     */
    public static String buildGetBookmarksUrl(String uid) {
        // 0.创建字符串
        StringBuilder sb = new StringBuilder();
        // 1.拼装地址的固定部分,总是不变的
        sb.append(ApiUtils.getBookmarksUrl);
        // The uid follows the base with no separator added, so uid "42" gives getBookmarksUrl +
        // "42".
        sb.append(uid);
        return sb.toString();
    }
    /**
     * 拼装修改的地址
     */
    public static String buildUpdateBookmarkUrl(String uid,String time, String name) {
        // 0.创建字符串
        StringBuilder sb = new StringBuilder();
        // 1.拼装地址的固定部分,总是不变的
        sb.append(ApiUtils.updateBookmarkUrl);
        // Order is fixed: uid, then time after updateTimeParam, then name after
        // updateNameParam.
        sb.append(uid);
        sb.append(ApiUtils.updateTimeParam);
        sb.append(time);
        sb.append(ApiUtils.updateNameParam);
        sb.append(name);
        return sb.toString();
    }
    /**
     * Same read loop as fetchText, but with 1000 ms timeouts. It parses the body as a JSON array
     * of I8ChildMark.
     */
    public static ArrayList<I8ChildMark> fetchChildMarks(String url){//获取网络中的小网址
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(1000);//连接超时
            connection.setReadTimeout(1000);//这个是读取时间
            int code = connection.getResponseCode();
            if(code == 200){
                // 正常接受消息
                InputStream is = connection.getInputStream();//获取输入流
                br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                String readline;
                while ((readline = br.readLine()) != null) {
                    buffer.append(readline);
                }
                String data = buffer.toString();
                Gson gson = new Gson();
                // The anonymous TypeToken keeps the generic type, so Gson builds an ArrayList of
                // I8ChildMark.
                // 返回模型类对象-解析成功
                return gson.fromJson(data,new TypeToken<ArrayList<I8ChildMark>>(){}.getType());
            }else{
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same read loop with 1000 ms timeouts, parsing the body as one JSON object. Here the
     * TypeToken has no generic parameter, so it acts the same as passing DelAUp.class.
     */
    public static DelAUp fetchDelUp(String url){//获取删除修改的结果
        StringBuffer buffer = new StringBuffer();
        BufferedReader br = null;
        try {
            URL requestUrl = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
            connection.setRequestMethod("GET");
            connection.setConnectTimeout(1000);//连接超时
            connection.setReadTimeout(1000);//这个是读取时间
            int code = connection.getResponseCode();
            if(code == 200){
                // 正常接受消息
                InputStream is = connection.getInputStream();//获取输入流
                br = new BufferedReader(new InputStreamReader(is,"UTF-8"));
                String readline;
                while ((readline = br.readLine()) != null) {
                    buffer.append(readline);
                }
                String data = buffer.toString();
                Gson gson = new Gson();
                // 返回模型类对象-解析成功
                return gson.fromJson(data,new TypeToken<DelAUp>(){}.getType());
            }else{
                Log.d("text", "删除修改结果==" + "不等于200");
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("text", "删除修改结果==" + e.toString());
            return null;
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
