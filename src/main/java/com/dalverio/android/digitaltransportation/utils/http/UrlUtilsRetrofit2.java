/*
 * Holds one lazily built Retrofit client and its ApiInterface proxy in static fields shared by
 * every caller, and sends image uploads through them. Whichever of getRetrofit or getApiInterface
 * runs first builds the client from UrlUtils.getBaseUrl with a Gson converter, so a base URL that
 * changes later never reaches the cached client.
 */
package com.dalverio.android.digitaltransportation.utils.http;

import android.util.Log;

import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class UrlUtilsRetrofit2 {
    private static final String TAG = "dt";
    public static Retrofit retrofit;
    public static ApiInterface api;

    public static Retrofit getRetrofit(){
        if(retrofit==null){
            retrofit=new Retrofit.Builder().baseUrl(UrlUtils.getBaseUrl())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static ApiInterface getApiInterface(){
        if(api == null){
            if(retrofit==null){
                retrofit=new Retrofit.Builder().baseUrl(UrlUtils.getBaseUrl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
            }
            api = retrofit.create(ApiInterface.class);
        }
        return api;
    }

    /**
     * Sends all files in one multipart request with a JSON "data" part, and the given callback
     * receives the asynchronous result.
     */
    public static void uploadImage(List<File> fileList, Callback callback) {
        HashMap hashMap = new HashMap();
        MediaType MEDIA_TYPE = MediaType.parse("image/*");
        for (File file : fileList) {
            RequestBody requestBody = RequestBody.create(MEDIA_TYPE, file);
            //标识  上传图片的类型
            hashMap.put("pictures\";filename=\"" + file.getName(), requestBody);
        }
        String body_json = DataUtils.get_body_json();
        Log.e(TAG, "retrofit2: body_json: " + body_json);
        RequestBody requestBody = RequestBody.create(MultipartBody.FORM, body_json);
        //         上传图片
        getApiInterface().uploadImage(requestBody,hashMap).enqueue(callback);
    }

    public static void getUrlData_new(String version_url, Map<String, String> headers, String s,
                                      Callback callback) {

    }
}
