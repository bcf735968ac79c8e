/*
 * Lets the user pick one photo, shows it in a grid with a tap-to-preview and a delete dialog, and
 * posts it as Base64 JSON to one of two paths chosen by which submit button was pressed. The
 * chosen paths live in mPhotoAdapter, whose footer is the add-photo tile: the tile is hidden once
 * a photo is chosen and comes back when the photo is deleted or after a response arrives. A submit
 * click sets click_flag first and then calls face_test_baidu, which reads that flag to pick the
 * path. A permission request guards the picker, and a Handler moves the reset after a response
 * back onto the main thread.
 */
package com.dalverio.android.digitaltransportation.activity.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.design.widget.TextInputEditText;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhihu.matisse.Matisse;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;
import com.dalverio.android.digitaltransportation.activity.common.PhotoActivity;
import com.dalverio.android.digitaltransportation.mylayout.DeleteImageView;
import com.dalverio.android.digitaltransportation.mylayout.MyDialog;
import com.dalverio.android.digitaltransportation.utils.Constant;
import com.dalverio.android.digitaltransportation.utils.DataUtils;
import com.dalverio.android.digitaltransportation.utils.ImgUtils;
import com.dalverio.android.digitaltransportation.utils.MatisseUtils;
import com.dalverio.android.digitaltransportation.utils.PermissionUtil;
import com.dalverio.android.digitaltransportation.utils.UrlUtils;
import com.dalverio.android.digitaltransportation.utils.http.BaseResponseData;
import com.dalverio.android.digitaltransportation.utils.http.UrlUtilsRetrofit2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.AutoSize;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class TestFaceActivity extends BaseActivity {
    @BindView(R.id.upImage)
    RecyclerView upImage;
    /**
     * Set by uploadImage from the array the server returns when its code is "0"; face_test reads
     * element 0 of it as the file value.
     */
    JSONArray imgData;
    @BindView(R.id.text1)
    TextInputEditText text1;
    @BindView(R.id.text2)
    TextInputEditText text2;
    /**
     * Created while the activity is built on the main thread, so it handles messages there; the
     * OkHttp callback in face_test_baidu sends message 1 here instead of touching the adapter from
     * its background thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 is accepted but does nothing.
                case 0:
                    break;
                case 1:
                    // 清除已提交的图片，恢复添加按钮
                    mPhotoAdapter.remove(0);
                    mPhotoAdapter.addFooterView(addPhotoView);
                    break;
            }
        }
    };

    /**
     * Holds the chosen file paths; whether its footer (the add tile) is attached is what shows the
     * user that another photo may be added.
     */
    private BaseQuickAdapter<String, BaseViewHolder> mPhotoAdapter;
    private View addPhotoView;
    /**
     * Kept in a field so the grant button of the denial dialog can run the same permission request
     * again with this same listener.
     */
    private PermissionUtil.RequestPermissionListener requestPermissionListener;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_test_face;
    }

    @Override
    protected void initData() {
        initRecyclerView_add();
    }

    /**
     * Both buttons share one handler; the flag has to be set before face_test_baidu runs, because
     * it reads click_flag to choose the register path ("1") or the face path ("2").
     */
    @OnClick({R.id.submit1, R.id.submit2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submit1:
                click_flag = "1";
                face_test_baidu();
                break;
            case R.id.submit2:
                click_flag = "2";
                face_test_baidu();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent stops here, before Matisse tries to read paths from it.
        if (data == null) {
            return;
        }

        // The request code must match the one passed to selectPhoto in addPhoto. Any other result
        // is ignored.
        if (requestCode == Constant.REQUEST_CODE_CHOOSE_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            // The picker was capped at 1 minus the current count, so with an empty list this adds
            // at most one path; once any path is present the add tile is taken out.
            mPhotoAdapter.addData(Matisse.obtainPathResult(data));
            if (mPhotoAdapter.getData().size() >= 1) {
                mPhotoAdapter.removeFooterView(addPhotoView);
            }
        }

    }

    /**
     * Builds the adapter, binds it to upImage and attaches the add tile as its footer; initData
     * runs this before any click or activity result can reach mPhotoAdapter.
     */
    private void initRecyclerView_add() {
        addPhotoView = View.inflate(this, R.layout.view_add_photo, null);
        mPhotoAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_photo_view3) {
            @Override
            protected void convert(BaseViewHolder helper, String s) {
                DeleteImageView deleteImageView = helper.getView(R.id.iv_photo_item_photo_view);
                Glide.with(TestFaceActivity.this).load(s).into(deleteImageView.getImg());
                deleteImageView.setDeleteListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read when the delete icon is clicked, not when the
                        // row was bound, so it gives the row's current position after earlier
                        // removals.
                        showDeletePictureDialog(mPhotoAdapter, helper.getAdapterPosition());
                    }
                });
            }
        };
        // The tile first asks for permission; only a granted request opens the picker.
        addPhotoView.setOnClickListener(view -> onAddPhotoClicked(mPhotoAdapter));
        mPhotoAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mPhotoAdapter.getData() == null || mPhotoAdapter.getData().isEmpty()) {
                return;
            }

            // The cast is needed because putStringArrayList takes an ArrayList rather than a List.
            toPhotoActivity(position, (ArrayList<String>) mPhotoAdapter.getData());
        });
        mPhotoAdapter.bindToRecyclerView(upImage);
        // Lays the footer out as a normal cell in the grid flow, so the add tile sits where the
        // next photo would go.
        mPhotoAdapter.setFooterViewAsFlow(true);
        mPhotoAdapter.addFooterView(addPhotoView);
    }

    /**
     * PhotoActivity gets the whole list and the index to open at, under the keys "photoList" and
     * "showPosition".
     */
    private void toPhotoActivity(int position, ArrayList<String> photoList) {
        Bundle mBundle = new Bundle();
        mBundle.putStringArrayList("photoList", photoList);
        mBundle.putInt("showPosition", position);
        ActivityUtils.startActivity(mBundle, PhotoActivity.class);
    }

    /**
     * Each click builds and stores a new listener: on success it opens the picker, on a plain
     * denial it shows a dialog whose grant button asks again, and on a denial marked
     * never-ask-again it offers the app's system settings page, since the system will not show the
     * prompt again.
     */
    private void onAddPhotoClicked(BaseQuickAdapter<String, BaseViewHolder> photoAdapter) {
        requestPermissionListener = new PermissionUtil.RequestPermissionListener() {
            @Override
            public void onRequestPermissionSuccess() {
                addPhoto(photoAdapter);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                AutoSize.cancelAdapt(TestFaceActivity.this);
                new AlertDialog.Builder(TestFaceActivity.this)
                        .setTitle("权限被拒绝")
                        .setMessage("需要您授予权限，才能够提供图片选择服务")
                        .setCancelable(false)
                        .setPositiveButton("去授予", (dialog, which) -> PermissionUtil.launchCamera(new RxPermissions(TestFaceActivity.this), requestPermissionListener))
                        .setNegativeButton("取消", (dialog, which) -> ToastUtils.showLong("权限未授予，不能添加图片！"))
                        .show();
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions) {
                new AlertDialog.Builder(TestFaceActivity.this)
                        .setTitle("添加图片失败")
                        .setMessage("权限被拒绝，需要您手动打开，是否前往？")
                        .setPositiveButton("确定", (dialog, which) -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            // The "package" scheme with this app's package name makes the settings
                            // screen open on this app's own details page.
                            Uri uri = Uri.fromParts("package", TestFaceActivity.this.getPackageName(), null);
                            intent.setData(uri);
                            TestFaceActivity.this.startActivity(intent);
                        })
                        .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        };
        PermissionUtil.launchCamera(new RxPermissions(this), requestPermissionListener);
    }

    private void addPhoto(BaseQuickAdapter<String, BaseViewHolder> photoAdapter) {
        // The number allowed is 1 minus the photos already chosen: 1 with an empty list, 0 once
        // one photo is present.
        MatisseUtils.selectPhoto(TestFaceActivity.this, 1 - photoAdapter.getData().size(), Constant.REQUEST_CODE_CHOOSE_PHOTO);
    }

    /**
     * adapterPosition is the position read when the delete icon was clicked.
     */
    private void showDeletePictureDialog(BaseQuickAdapter<String, BaseViewHolder> photoAdapter, int adapterPosition) {
        MyDialog dialog = MyDialog.newInstance();
        dialog.view(R.layout.dialog_alert_two_btn)
                .title(R.id.tv_title_dialog_two_btn, "删除图片")
                .content(R.id.tv_content_dialog_two_btn, "确定删除该图片吗？")
                .button(R.id.btn_left_dialog_two_bt, (view) -> dialog.dismiss())
                .button(R.id.btn_right_dialog_two_bt, (view) -> {
                    // Checked before the removal: when the last photo goes, the add tile comes
                    // back, so the grid always offers either a photo or a way to add one.
                    if (photoAdapter.getData().size() == 1) {
                        photoAdapter.addFooterView(addPhotoView);
                    }
                    photoAdapter.remove(adapterPosition);
                    dialog.dismiss();
                })
                .showDialog(getSupportFragmentManager(), "deletePictureDialog");
    }

    /**
     * Sends every path as a multipart part together with a JSON body; code "1030" logs the user
     * out, code "0" stores the returned array and goes on to face_test, and any other code closes
     * the loading dialog with an error toast. A null or empty list sends nothing.
     */
    private void uploadImage(List<String> list) {
        if (list != null && list.size() > 0) {
            // 读取选择的图片
            List<File> files = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                files.add(new File(list.get(i)));
            }
            // 创建请求体
            Map<String, RequestBody> params = new HashMap<>();
            for (File file : files) {
                RequestBody requestBody_list = RequestBody.create(MediaType.parse("image/*"), file);
                // The part name embeds the file name, so the PartMap entry becomes a form-data
                // part named "pictures" with that filename; two files with the same name share one
                // key, and the later one replaces the earlier.
                params.put("pictures\";filename=\"" + file.getName(), requestBody_list);
            }
            String body_json = DataUtils.get_body_json();
            Log.e(TAG, "retrofit2: body_json: " + body_json);
            // The JSON text is sent as its own form part beside the image parts.
            RequestBody requestBody = RequestBody.create(MultipartBody.FORM, body_json);
            // 调用的方法
            UrlUtilsRetrofit2.getApiInterface().uploadImage(requestBody, params).enqueue(new retrofit2.Callback<BaseResponseData<JSONArray, JSONArray>>() {
                @Override
                public void onResponse(Call<BaseResponseData<JSONArray, JSONArray>> call, Response<BaseResponseData<JSONArray, JSONArray>> response) {
                    // 请求接收
                    BaseResponseData<JSONArray, JSONArray> body = response.body();
                    Log.e(TAG, "uploadImage: body: " + body);
                    if ("1030".equals(body.getCode())) {
                        DataUtils.logout(TestFaceActivity.this);
                        ToastUtils.showLong("请重新登录");
                        return;
                    }
                    // 处理接收的数据
                    if ("0".equals(body.getCode())) {
                        // 把图片资源存入容器
                        imgData = body.getData();
                        face_test();
                    } else {
                        dismissLoadingDialog();
                        showMsgToast("上传图片失败");
                    }
                }

                @Override
                public void onFailure(Call<BaseResponseData<JSONArray, JSONArray>> call, Throwable t) {
                    Log.e(TAG, "uploadImage: onFailure: " + t.getMessage() + "," + t.toString());
                    t.printStackTrace();
                    dismissLoadingDialog();
                    showMsgToast("连接失败");
                }
            });
        }
    }

    /**
     * "0" until a submit button is pressed; onViewClicked sets "1" or "2".
     */
    String click_flag = "0";

    /**
     * ==============测试 start
     */
    public void face_test() {
        // Builds its params from imgData's first element and the two text fields, wraps them
        // through DataUtils and sends them with superviseAgain; imgData must already hold at least
        // one element, as uploadImage ensures before calling this.
        String urlName = "";
        if ("1".equals(click_flag)) {
            urlName = "";
        } else if ("2".equals(click_flag)) {
            urlName = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("file", imgData.getString(0));
        params.put("groupId", text1.getText().toString());
        params.put("name", text2.getText().toString());
        Map<String, Object> body_params = DataUtils.get_body_map2(params);
        Log.e(TAG, "face_test: body_params: " + body_params);
        String body_json = DataUtils.get_body_json_2(body_params);
        Log.e(TAG, "face_test: body_json: " + body_json);
        Call<BaseResponseData<JSONObject, JSONArray>> call = UrlUtilsRetrofit2.getApiInterface().superviseAgain(body_params);
        call.enqueue(new retrofit2.Callback<BaseResponseData<JSONObject, JSONArray>>() {
            @Override
            public void onResponse(Call<BaseResponseData<JSONObject, JSONArray>> call, Response<BaseResponseData<JSONObject, JSONArray>> response) {
                BaseResponseData<JSONObject, JSONArray> body = response.body();
                Log.e(TAG, "face_test: click_flag: " + click_flag);
                Log.e(TAG, "face_test: body: " + body);
                try {
                    // The loading dialog is closed first, so it goes away even if reading the code
                    // below throws.
                    dismissLoadingDialog();
                    String code = body.getCode();

                    if ("".equals(code)) {

                    } else if ("".equals(code)) {

                    } else {

                    }
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }

            @Override
            public void onFailure(Call<BaseResponseData<JSONObject, JSONArray>> call, Throwable t) {
                Log.e(TAG, "face_test: onFailure: " + t.getMessage() + "," + t.toString());
                t.printStackTrace();
                dismissLoadingDialog();
                showMsgToast("连接失败");
            }
        });
    }

    /**
     * ==============测试 end
     */

    /**
     * ==============测试 start
     */
    public void face_test_baidu() {
        // Only the first photo is sent, so nothing is sent before one is chosen.
        if (mPhotoAdapter.getData().isEmpty()) {
            showMsgToast("请先选择图片");
            return;
        }
        showLoadingDialog();
        String urlName = "";
        if ("1".equals(click_flag)) {
            urlName = "/api/userface/register";
        } else if ("2".equals(click_flag)) {
            urlName = "/api/userface/face";
        }
        Map<String, String> params = new HashMap<>();
        Log.e(TAG, "face_test: imgData: " + mPhotoAdapter.getData().get(0));
        // The first photo is read from disk and Base64-encoded, then sent as imgStr with imgType
        // "BASE64".
        String base64 = ImgUtils.imageToBase64(mPhotoAdapter.getData().get(0));
        Log.e(TAG, "face_test: base64: " + base64);
        params.put("imgStr", base64);
        params.put("imgType", "BASE64");
        String body_json = DataUtils.get_body_json(params);
        Log.e(TAG, "face_test: body_json: " + body_json);
        // OkHttp runs these callbacks on a background thread, which is why the list reset goes
        // through handler; a failed connection leaves the photo in place for another try.
        UrlUtils.getUrlData(urlName, null, body_json, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                dismissLoadingDialog();
                e.printStackTrace();
                Log.e(TAG, "onFailure: " + e.getMessage());
                ToastUtils.showShort("连接失败");
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) {
                try {
                    dismissLoadingDialog();
                    // Sent before the body is parsed, so the sent photo is cleared and the add
                    // tile restored even when the body cannot be parsed.
                    handler.sendEmptyMessage(1);
                    // The body is read once as text and its "msg" field is shown; a body that is
                    // not JSON throws and falls to the generic error toast.
                    String string = response.body().string();
                    Log.e(TAG, "face_test_baidu: " + string);
                    JSONObject jsonobj = JSONObject.parseObject(string);
                    String tishi = jsonobj.getString("msg");
                    ToastUtils.showShort("结果: " + tishi);
                } catch (Exception e) {
                    dismissLoadingDialog();
                    e.printStackTrace();
                    Log.e(TAG, "catch: " + e.getMessage());
                    ToastUtils.showShort("数据异常");
                }
            }
        });
    }

    /**
     * ==============测试 end
     */
}
