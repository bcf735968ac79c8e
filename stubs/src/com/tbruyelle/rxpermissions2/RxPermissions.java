// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), written for this project: only the
// members this app calls.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * Runtime permissions as an Observable. Permissions already granted are answered at once; the
 * others are asked of the system through a headless fragment, so the activity must be a
 * FragmentActivity.
 */
public class RxPermissions {

    static final String TAG = "RxPermissions";

    private final Activity mActivity;

    public RxPermissions(Activity activity) {
        mActivity = activity;
    }

    /** Emits one {@link Permission} per permission asked for, then completes. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(emitter -> {
            final List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(permission, true, false));
                } else {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onComplete();
                return;
            }
            final String[] asked = missing.toArray(new String[0]);
            fragment().request(asked, grantResults -> {
                for (int i = 0; i < asked.length; i++) {
                    // A cancelled dialog answers with an empty array: counted as denied.
                    boolean granted = i < grantResults.length
                            && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                    emitter.onNext(new Permission(asked[i], granted, !granted
                            && ActivityCompat.shouldShowRequestPermissionRationale(mActivity, asked[i])));
                }
                emitter.onComplete();
            });
        });
    }

    private RxPermissionsFragment fragment() {
        FragmentManager manager = ((FragmentActivity) mActivity).getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) manager.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            manager.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
