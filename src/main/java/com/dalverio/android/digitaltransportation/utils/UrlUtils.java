package com.dalverio.android.digitaltransportation.utils;

import com.dalverio.android.digitaltransportation.utils.http.ApiInterface;

import java.util.Map;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * OkHttp 请求: 以 JSON 正文 POST 到服务器地址 + path, 异步回调
 */
public class UrlUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private static final OkHttpClient client = new OkHttpClient();

    /**
     * 服务器地址, 以 "/" 结尾. 默认为 ApiInterface.BASE_URL, 可由系统属性 szjt.base_url 改为别的服务器.
     */
    public static String getBaseUrl() {
        String baseUrl = System.getProperty("szjt.base_url", ApiInterface.BASE_URL);
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }

    /**
     * @param path     以 "/api/..." 开头的接口路径
     * @param headers  附加请求头, 可为 null
     * @param bodyJson 请求正文 (DataUtils.get_body_json)
     */
    public static void getUrlData(String path, Map<String, String> headers, String bodyJson, Callback callback) {
        String url = getBaseUrl() + (path.startsWith("/") ? path.substring(1) : path);
        Request.Builder builder = new Request.Builder()
                .url(url)
                .post(RequestBody.create(JSON, bodyJson));
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.addHeader(header.getKey(), header.getValue());
            }
        }
        client.newCall(builder.build()).enqueue(callback);
    }
}
