// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), written for this project: only the
// members this app calls.
package com.tbruyelle.rxpermissions2;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

/** Headless fragment that asks the system for permissions and receives the answer. */
public class RxPermissionsFragment extends Fragment {

    interface ResultCallback {
        void onResult(int[] grantResults);
    }

    private final SparseArray<ResultCallback> pending = new SparseArray<>();
    private int lastRequestCode;

    void request(String[] permissions, ResultCallback callback) {
        // FragmentActivity allows request codes in the lower 16 bits only.
        lastRequestCode = (lastRequestCode + 1) & 0xFF;
        pending.put(lastRequestCode, callback);
        requestPermissions(permissions, lastRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        ResultCallback callback = pending.get(requestCode);
        if (callback != null) {
            pending.remove(requestCode);
            callback.onResult(grantResults);
        }
    }
}
