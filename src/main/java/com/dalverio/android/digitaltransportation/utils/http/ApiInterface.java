/*
 * Declares the Retrofit endpoints the app posts to: two multipart uploads that send a "data" part
 * plus a map of file parts, and JSON-body calls for supervision records and project checks. Each
 * method returns an unexecuted Call that the caller runs with enqueue or execute, and
 * UrlUtilsRetrofit2 builds the implementation through Retrofit.create. The JSON-body methods take
 * a plain Map, which the configured converter serializes as the request's JSON object.
 */
package com.dalverio.android.digitaltransportation.utils.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

public interface ApiInterface {
    /**
     * Endpoint paths carry no leading slash, so Retrofit appends them to the base URL's path
     * instead of replacing that path.
     */
    public final static String BASE_URL = "http://203.0.113.10:6380/szjt-server-api/";

    //上传文件
    @Multipart
    @POST("upload/imageUpload")
    Call<BaseResponseData<JSONArray, JSONArray>> uploadImage(@Part("data") RequestBody description,
                                                             @PartMap Map<String, RequestBody> maps);

    /**
     * Same path and part layout as uploadImage; only the method name differs.
     */
    @Multipart
    @POST("upload/imageUpload")
    Call<BaseResponseData<JSONArray, JSONArray>> uploadAudio(@Part("data") RequestBody description,
                                                             @PartMap Map<String, RequestBody> maps);



    //显示监督信息
    @POST("api/supervise/info")
    Call<BaseResponseData<JSONObject, JSONArray>> superviseInfo(@Body Map<String, Object> postData);


    //添加监督信息
    @POST("api/supervise/save")
    Call<BaseResponseData<JSONObject, JSONArray>> superviseAdd(@Body Map<String, Object> postData);


    //处理监督信息
    @POST("api/supervise/handle")
    Call<BaseResponseData<JSONObject, JSONArray>> superviseHandle(@Body Map<String, Object> postData);


    //监督
    @POST("api/supervise/superviseAgain")
    Call<BaseResponseData<JSONObject, JSONArray>> superviseAgain(@Body Map<String, Object> postData);


    //监督回复
    @POST("api/supervise/handle")
    Call<BaseResponseData<JSONObject, JSONArray>> superviseReply(@Body Map<String, Object> postData);

    //审核信息处理
    @POST("api/projeckCheck/handle")
    Call<BaseResponseData<JSONObject, JSONArray>> projeckCheck_handle(@Body Map<String, Object> postData);


    //审核通过
    @POST("api/projeckCheck/approve")
    Call<BaseResponseData<JSONObject, JSONArray>> projeckCheck_approve(@Body Map<String, Object> postData);


    //提交审核
    @POST("api/projeckCheck/save")
    Call<BaseResponseData<JSONObject, JSONArray>> projeckCheckSave(@Body Map<String, Object> postData);


}
