/*
 * Assigns PhotoActivity's pager field from the view with id view_pager_activity_photo and clears
 * it again on unbind. The one-argument constructor searches the activity window's decor view, so
 * it needs the content view to be set first.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class PhotoActivity_ViewBinding implements Unbinder {
  private PhotoActivity target;

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoActivity_ViewBinding(PhotoActivity target, View source) {
    this.target = target;

    // Fails if the id is absent or is not a ViewPager; the quoted text names the field in that
    // error.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_activity_photo, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoActivity target = this.target;
    // Unbinding is allowed only once, because target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
