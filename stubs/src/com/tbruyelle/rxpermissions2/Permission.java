// Stand-in for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2), written for this project: only the
// members this app calls.
package com.tbruyelle.rxpermissions2;

/** Outcome of one permission request. */
public class Permission {
    public final String name;
    public final boolean granted;
    /** Denied, but the system would still show its dialog if asked again. */
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
