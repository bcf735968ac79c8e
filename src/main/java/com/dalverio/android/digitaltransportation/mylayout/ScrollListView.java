package com.dalverio.android.digitaltransportation.mylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ScrollListView extends ListView {
    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the height spec changes. The width spec passes through, and the OR keeps the height's
     * size bits as given.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sets the AT_MOST mode bit on the incoming height spec
        super.onMeasure(widthMeasureSpec, heightMeasureSpec | MeasureSpec.AT_MOST);
    }
}
