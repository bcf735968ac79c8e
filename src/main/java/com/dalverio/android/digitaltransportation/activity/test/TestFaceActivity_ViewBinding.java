/*
 * Connects TestFaceActivity to its layout: the constructor finds the three required views and
 * stores them in the activity's fields, then wires both submit buttons to onViewClicked through
 * debouncing listeners, and unbind undoes all of it. The one-argument constructor looks views up
 * in the window's decor view, so the content view must already be set.
 */
package com.dalverio.android.digitaltransportation.activity.test;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalverio.android.digitaltransportation.R;

public class TestFaceActivity_ViewBinding implements Unbinder {
  private TestFaceActivity target;

  private View submit1View;

  private View submit2View;

  @UiThread
  public TestFaceActivity_ViewBinding(TestFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestFaceActivity_ViewBinding(final TestFaceActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of another type makes the lookup throw, naming the field.
    target.upImage = Utils.findRequiredViewAsType(source, R.id.upImage, "field 'upImage'", RecyclerView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextInputEditText.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.submit1, "method 'onViewClicked'");
    submit1View = view;
    // The debouncing listener drops a click that arrives right after another, so a double tap does
    // not start two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit2, "method 'onViewClicked'");
    submit2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TestFaceActivity target = this.target;
    // unbind may run only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upImage = null;
    target.text1 = null;
    target.text2 = null;

    // Clearing the listeners stops the buttons from holding on to the activity after unbinding.
    submit1View.setOnClickListener(null);
    submit1View = null;
    submit2View.setOnClickListener(null);
    submit2View = null;
  }
}
