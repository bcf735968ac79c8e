/*
 * A RecyclerView that replaces its parent's height spec with AT_MOST Integer.MAX_VALUE >> 2, the
 * largest size a spec holds, so it may grow tall enough to lay out every item.
 */
package com.dalverio.android.digitaltransportation.mylayout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class MaxRecyclerView extends RecyclerView {
    public MaxRecyclerView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public MaxRecyclerView(Context context)
    {
        super(context);
    }
    @Override
    public void onMeasure(int widthSpec, int heightSpec) {
        heightSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthSpec, heightSpec);
    }
}
