package com.dalverio.android.digitaltransportation.utils;

import android.Manifest;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限申请
 */
public class PermissionUtil {

    public interface RequestPermissionListener {
        /** 全部权限已授予 */
        void onRequestPermissionSuccess();

        /** 权限被拒绝, 可以再次申请 */
        void onRequestPermissionFailure(List<String> permissions);

        /** 权限被拒绝且不再询问, 只能去设置里打开 */
        void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions);
    }

    /**
     * 拍照/选择图片: 相机, 读取文件, 写入文件
     */
    public static void launchCamera(RxPermissions rxPermissions, RequestPermissionListener listener) {
        requestPermission(rxPermissions, listener, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * 录音: 录音, 读取文件, 写入文件
     */
    public static void record_audio(RxPermissions rxPermissions, RequestPermissionListener listener) {
        requestPermission(rxPermissions, listener, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Asks for the permissions not yet granted. Success when all are granted; if any is refused
     * for good (the system will not ask again) the "never again" callback gets those, else the
     * failure callback gets the refused ones.
     */
    private static void requestPermission(RxPermissions rxPermissions, RequestPermissionListener listener, String... permissions) {
        rxPermissions.requestEach(permissions).toList().subscribe(results -> {
            List<String> denied = new ArrayList<>();
            List<String> neverAskAgain = new ArrayList<>();
            for (Permission permission : results) {
                if (!permission.granted) {
                    if (permission.shouldShowRequestPermissionRationale) {
                        denied.add(permission.name);
                    } else {
                        neverAskAgain.add(permission.name);
                    }
                }
            }
            if (!neverAskAgain.isEmpty()) {
                listener.onRequestPermissionFailureWithAskNeverAgain(neverAskAgain);
            } else if (!denied.isEmpty()) {
                listener.onRequestPermissionFailure(denied);
            } else {
                listener.onRequestPermissionSuccess();
            }
        });
    }
}
