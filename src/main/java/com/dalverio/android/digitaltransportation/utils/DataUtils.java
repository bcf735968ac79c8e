/*
 * Keeps the signed-in session in public static fields, mirrors login and user data into
 * SharedPreferences, and builds signed request bodies for the server. setLoginInfo and setUserInfo
 * fill the statics and the loginInfo and userInfo preference files. getVersion must run before
 * signing, because every body embeds the static version. The request helpers hash a string of key,
 * version, token and JSON data with MD5 and send the hash along with the data. logout calls the
 * server, then success_logoutData clears the statics and the userInfo preferences and restarts at
 * LoginActivity, whatever the server answered.
 */
package com.dalverio.android.digitaltransportation.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.LoginActivity;
import com.dalverio.android.digitaltransportation.entity.poject.Project;
import com.dalverio.android.digitaltransportation.entity.supervise.Company;
import com.dalverio.android.digitaltransportation.entity.supervise.PersonInCharge;
import com.dalverio.android.digitaltransportation.entity.supervise.SuperviseType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * All members are static, so every caller shares one session. Nothing here locks, so writes from
 * several threads can interleave.
 */
public class DataUtils {
    /**
     * This is separate from Config.SIGN_KEY; the hashing in this class reads only this field.
     */
    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    /******************  存储登录信息   **********************/
    public static String loginInfo_username;
    /**
     * The loginInfo fields mirror the loginInfo preference file written by setLoginInfo.
     * logoutData clears them in memory but leaves that file in place.
     */
    public static String loginInfo_password;
    public static String loginInfo_savePassword;

    /******************  存储登录的用户类型        **********************/
    public static String userInfo_userId;
    public static String userInfo_username;
    public static String userInfo_name;
    public static String userInfo_deptId;
    public static String userInfo_deptName;
    /**
     * Read by every body helper. While it is null, get_body_map sends an empty token, but
     * get_body_json() with no arguments sends the text null.
     */
    public static String userInfo_token;
    public static String userInfo_deptSort;
    public static String userInfo_deptType;

    /******************  请求参数 **********************/
    public static String version;

    public static String TAG = "dt";


    /**
     * These fields hold filter choices. logoutData resets only year_now and year_select, so
     * select_season, select_company_id, personInChargeName and intent_msg survive a logout.
     */
    public static int select_season;
    public static String year_now;
    public static String year_select;
    public static String select_company_id;

    public static String personInChargeName;



    /******************  接收传递信息 **********************/
    public static String intent_msg;


    /**
     * Cached lookup lists. logoutData sets them back to null, so readers must handle null after a
     * logout.
     */
    public static List<SuperviseType> superviseTypeList;
    public static List<Company> companyList;
    public static List<Project> projectList;
    public static List<PersonInCharge> personInChargeList;


    /**
     * Returns the whole asset as text, or null when the asset cannot be opened, so callers must
     * check for null.
     */
    public static String initAssets(Context ctx,String fileName){
        String res = null;
        try {
            InputStream fis = ctx.getAssets().open(fileName);
            res = getString(fis);
            fis.close();
        }
        catch (IOException e){
            e.printStackTrace();
        }
        return res;
    }
    /**
     * Decodes the stream as UTF-8 line by line and appends \n after every line. A non-empty result
     * therefore always ends with a newline, and \r\n endings come back as \n. Read errors are
     * logged, and whatever was read so far is returned. The stream is not closed here.
     */
    public static String getString(InputStream fis){
        InputStreamReader reader = null;
        try {
            reader = new InputStreamReader(fis,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        BufferedReader bufferedReader = new BufferedReader(reader);
        StringBuffer sb = new StringBuffer("");
        String line;
        try {
            while ((line = bufferedReader.readLine()) != null) {

                sb.append(line);
                sb.append("\n");
            }
        }  catch (IOException e) {e.printStackTrace();}
        return sb.toString();
    }

    /**
     * ctx must be a BaseActivity, or the cast throws ClassCastException before any request is
     * sent. The server call only informs the server. Local data is cleared in every branch of the
     * callback, so the user is logged out even when offline or when the reply is bad.
     */
    public static void logout(Context ctx){
        BaseActivity baseActivity = (BaseActivity) ctx;
        baseActivity.showLoadingDialog();
        String url = "/api/szjt/logout";
        // get_body_json(null) builds a signed body with no data field, hashing the data part as an
        // empty value.
        UrlUtils.getUrlData(url, null, get_body_json(null), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                baseActivity.dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: "+e.getMessage());
                ToastUtils.showLong("连接失败");
                success_logoutData(ctx);
            }
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    baseActivity.dismissLoadingDialog();
                    // The reply is read only for logging; its content does not change what happens
                    // next.
                    String jsonStr = response.body().string();
                    Log.e(TAG, "logout: "+jsonStr);
                    success_logoutData(ctx);
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e(TAG, "catch: "+e.getMessage() );
                    ToastUtils.showLong("数据异常");
                    success_logoutData(ctx);
                }
            }
        });
    }



    /**
     * Clears the session first, then starts LoginActivity with NEW_TASK and CLEAR_TASK. This
     * removes every existing activity of the task, so Back cannot return to a signed-in screen.
     */
    public static void success_logoutData(Context ctx){
        DataUtils.logoutData(ctx);
        Intent intent = new Intent(ctx, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ctx.startActivity(intent);
    }

    /**
     * Nulls the in-memory session and wipes the userInfo preference file; the loginInfo file is
     * left untouched. Returns the result of commit, which writes synchronously and is true when
     * the write succeeded.
     */
    public static boolean logoutData(Context ctx){

        /******************  存储登录信息   **********************/
        loginInfo_username = null;
        loginInfo_password = null;
        loginInfo_savePassword = null;

        /******************  存储登录的用户类型        **********************/
        userInfo_userId = null;
        userInfo_username = null;
        userInfo_name = null;
        userInfo_deptId = null;
        userInfo_deptName = null;
        userInfo_token = null;
        userInfo_deptSort = null;
        userInfo_deptType = null;

        /******************  请求参数 **********************/
        version = null;

        year_now = null;
        year_select = null;

        superviseTypeList= null;
        companyList= null;
        projectList= null;
        personInChargeList= null;

        SharedPreferences sharedPreferences = ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.clear();
        return editor.commit();
    }

    public static boolean setSharedString(Context ctx, String fileName, String key, String val){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, val);
        return editor.commit();
    }

    /**
     * Saves the three values in memory and in loginInfo under username, password and savePassword.
     * commit blocks until the data is written.
     */
    public static boolean setLoginInfo(Context ctx,String username,String password,String savePassword){
        loginInfo_username = username;
        loginInfo_password = password;
        loginInfo_savePassword = savePassword;
        SharedPreferences sharedPreferences = ctx.getSharedPreferences("loginInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("username", username);
        editor.putString("password", password);
        editor.putString("savePassword", savePassword);
        return editor.commit();
    }

    /**
     * Returns an empty string, not null, when the key is missing.
     */
    public static String getSharedString(Context ctx, String fileName, String key){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }

    public static boolean setSharedInt(Context ctx, String fileName, String key, int val){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, val);
        return editor.commit();
    }

    /**
     * A missing key gives 0, so a stored 0 cannot be told apart from an unset value.
     */
    public static int getSharedInt(Context ctx, String fileName, String key){
        SharedPreferences sharedPreferences = ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        return sharedPreferences.getInt(key, 0);
    }

    /**
     * Copies eight fields from the login reply into the statics and the userInfo file. getString
     * gives null for a missing field, and putString with null removes that key, so a missing field
     * clears any earlier stored value.
     */
    public static boolean setUserInfo(Context ctx, JSONObject jsonObject){
        String userId = jsonObject.getString("userId");
        String username = jsonObject.getString("username");
        String name = jsonObject.getString("name");
        String deptId = jsonObject.getString("deptId");
        String deptName = jsonObject.getString("deptName");
        String token = jsonObject.getString("token");
        String deptSort = jsonObject.getString("deptSort");
        String deptType = jsonObject.getString("deptType");

        userInfo_userId = userId;
        userInfo_username = username;
        userInfo_name = name;
        userInfo_deptId = deptId;
        userInfo_deptName = deptName;
        userInfo_token = token;
        userInfo_deptSort = deptSort;
        userInfo_deptType = deptType;

        SharedPreferences sharedPreferences = ctx.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("userId", userId);
        editor.putString("username", username);
        editor.putString("name", name);
        editor.putString("deptId", deptId);
        editor.putString("deptName", deptName);
        editor.putString("token", token);
        editor.putString("deptSort", deptSort);
        editor.putString("deptType", deptType);
        return editor.commit();
    }

    /**
     * Turns both a missing value and the text null, even with spaces around it, into an empty
     * string.
     */
    public static String getJsonDataStr(JSONObject jsonObject, String key){
        String value = jsonObject.getString(key);
        if(value == null || "null".equals(value.trim())){
            value = "";
        }
        return value;
    }
    /**
     * Wraps a present value in before and after: the value 12 with ( and ) gives (12). A missing
     * or null value gives an empty string with no wrapping.
     */
    public static String getJsonDataStr(JSONObject jsonObject, String key, String before, String after){
        String value = jsonObject.getString(key);
        if(value == null || "null".equals(value.trim())){
            value = "";
        }else{
            value = before + value + after;
        }
        return value;
    }


    /**
     * Must be called before any body helper, since they all read the static version set here. For
     * version name 1.0, it stores android_1.0.
     */
    public static String getVersion(Context ctx){
        version = "android_" + OtherUtils.getVersionName(ctx);
        return version;
    }
    /**
     * Hashes only the key, version and token, with no data part. A null token or version becomes
     * the text null in the hashed string.
     */
    public static String get_body_json(){
        HashMap<String ,Object> map_ = new HashMap<>();
        String signKey = "signKey=" + SIGN_KEY + ";version=" + version + ";token=" + userInfo_token;
        String md5str = EncryptUtils.encryptMD5ToString(signKey);
        map_.put("signKey",md5str);
        map_.put("token", userInfo_token);
        map_.put("version", version);
        return GsonUtils.toJson(map_);
    }

    /**
     * Builds signKey=<key>;version=<v>;token=<t>;data=<data> and returns its MD5 as a hex string.
     * A null token becomes an empty string here, but a null version still becomes null. Example:
     * version android_1.0, token abc and data {"id":"5"} hash the text
     * signKey=...;version=android_1.0;token=abc;data={"id":"5"}.
     */
    public static String get_signKey_pinjie(String data){
        String signKey = "signKey=" + SIGN_KEY + ";version=" + version + ";token=" + (userInfo_token==null?"":userInfo_token) + ";data=" + data;
        return EncryptUtils.encryptMD5ToString(signKey);
    }
    /**
     * Same as get_body_map, but the map values can be of any type. With null or empty data, the
     * hash uses an empty data part and no data key is sent.
     */
    public static Map<String, Object> get_body_map2(Map<String, Object> data){
        String signKey_pinjie = "";
        if(data!=null&&data.size()>0) {
            signKey_pinjie = JSON.toJSONString(data);
        }
        signKey_pinjie = DataUtils.get_signKey_pinjie(signKey_pinjie);
        Map<String, Object> map_ = new HashMap<>();
        map_.put("signKey",signKey_pinjie);
        map_.put("version", version);
        map_.put("token", userInfo_token==null?"":userInfo_token);
        if(data!=null&&data.size()>0) {
            map_.put("data", data);
        }
        return map_;
    }
    /**
     * The data map is serialized to JSON once for the hash and then placed as an object under
     * data. Because the hash covers that JSON text, changing data after this call leaves signKey
     * stale.
     */
    public static Map<String, Object> get_body_map(Map<String, String> data){
        String signKey_pinjie = "";
        if(data!=null&&data.size()>0) {
            signKey_pinjie = JSON.toJSONString(data);
        }
        signKey_pinjie = DataUtils.get_signKey_pinjie(signKey_pinjie);
        Map<String, Object> map_ = new HashMap<>();
        map_.put("signKey",signKey_pinjie);
        map_.put("version", version);
        map_.put("token", userInfo_token==null?"":userInfo_token);
        if(data!=null&&data.size()>0) {
            map_.put("data", data);
        }
        return map_;
    }

    /**
     * Serializes the signed map from get_body_map. The data map ends up nested as a JSON object,
     * not as the string that was hashed.
     */
    public static String get_body_json(Map<String, String> data){
        return JSON.toJSONString(get_body_map(data));
    }

    /**
     * Only serializes data; no signKey, version or token is added.
     */
    public static String get_body_json_2(Map<String, Object> data){
        return JSON.toJSONString(data);
    }
}
