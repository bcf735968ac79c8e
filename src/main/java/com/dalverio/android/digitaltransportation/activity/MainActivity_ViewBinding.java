/*
 * Looks up the launcher ImageView and stores it in MainActivity.ivLauncher; unbind() nulls that
 * field again. The one-argument constructor searches the window's decor view, so it can only run
 * after the layout is set.
 */
package com.dalverio.android.digitaltransportation.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

/**
 * Binds MainActivity's launcher image. unbind() clears it and may be called only once.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if iv_launcher_img is missing under source or is not an
    // ImageView; the quoted text only names the field in that error.
    target.ivLauncher = Utils.findRequiredViewAsType(source, R.id.iv_launcher_img, "field 'ivLauncher'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is the bound flag: it is cleared here, before the field, so the check above stops any
    // second call.
    this.target = null;

    target.ivLauncher = null;
  }
}
