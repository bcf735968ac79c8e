package com.dalverio.android.digitaltransportation.activity;

import android.app.Application;

import com.blankj.utilcode.util.Utils;

public class MyApp extends Application {

    public static MyApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // utilcode's ToastUtils/ActivityUtils need the Application; a Maven build merges no
        // ContentProvider that would hand it over by itself.
        Utils.init(this);
    }
}
