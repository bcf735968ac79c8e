/*
 * Lays out every adapter view in one row and turns touches into horizontal scrolling of that row.
 * A GestureDetector fed from dispatchTouchEvent moves the scroll position directly on drags. On
 * flings it starts the Scroller, which computeScroll advances frame by frame, and on taps it maps
 * the touch back to a child position. Every scroll target passes through clamp, which reads the
 * laid-out children, so it depends on onLayout having run. Adapter changes reach fillChildren
 * through the registered observer, which rebuilds the children and requests a new measure and
 * layout.
 */
package com.dalverio.android.digitaltransportation.mylayout;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Shows every view of its ListAdapter side by side, left to right, and scrolls them sideways by
 * drag or fling. A tap on an item calls the OnItemClickListener with that item's position. All
 * item views are kept (no recycling), which suits the short lists it is used for; on a data change
 * each position gets its former view back as convertView.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    /**
     * Null until setAdapter, and null again after setAdapter(null), which leaves no children.
     */
    private ListAdapter mAdapter;
    private final Scroller mScroller;
    private final GestureDetector mGesture;

    /**
     * Both callbacks rebuild the whole row; there is no partial update.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillChildren();
        }

        @Override
        public void onInvalidated() {
            fillChildren();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Stopping a running fling on touch down lets a finger catch the moving row;
                // returning true is required for the detector to go on reporting scroll, fling and
                // tap for this gesture.
                mScroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is last x minus current x: dragging the finger 10 px left gives 10, so
                // scrollX grows by 10 and the content follows the finger.
                scrollTo(clamp(getScrollX() + (int) distanceX), 0);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // velocityX is negated because a leftward fling (negative velocity) must raise
                // scrollX; the bounds 0 and maxScrollX keep the fling inside the content.
                mScroller.fling(getScrollX(), 0, (int) -velocityX, 0, 0, maxScrollX(), 0, 0);
                // Brings computeScroll on the next frame, which keeps pulling positions from the
                // Scroller.
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Children are laid out in content coordinates, so the tap's x is shifted by the
                // scroll position before hit-testing; y needs no shift because there is no
                // vertical scroll.
                int x = (int) e.getX() + getScrollX();
                int y = (int) e.getY();
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (x >= child.getLeft() && x < child.getRight() && y >= child.getTop() && y < child.getBottom()) {
                        // The child index doubles as adapter position because fillChildren adds
                        // one child per position in order; mAdapter cannot be null here, since
                        // without an adapter there are no children.
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                // A tap on padding or on the empty space after the last item selects nothing.
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Unregistering first stops the old adapter's later changes from rebuilding this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // Clearing before fillChildren means the new adapter gets no convertView from the old
        // adapter's views, and the row starts again at the left edge.
        removeAllViewsInLayout();
        scrollTo(0, 0);
        fillChildren();
    }

    /**
     * Rebuilds the children from the adapter, passing each position the view it had before.
     */
    private void fillChildren() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Snapshot of the current children by index: position i is offered the view that was at
        // index i, or null for positions beyond the old count.
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        for (int i = 0; i < count; i++) {
            View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params == null) {
                params = generateDefaultLayoutParams();
            }
            // With preventRequestLayout true, adding a child triggers no layout pass; the single
            // requestLayout after the loop covers them all.
            addViewInLayout(child, -1, params, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Items default to their own width and the row's full height.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int totalWidth = getPaddingLeft() + getPaddingRight();
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            int childWidthSpec;
            // Explicit widths are used exactly. MATCH_PARENT takes this view's full width when it
            // is known, so each such item fills one screen. Any other case is measured
            // unconstrained, at its natural width.
            if (params.width >= 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY);
            } else if (params.width == ViewGroup.LayoutParams.MATCH_PARENT && widthSize > 0) {
                childWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
            } else {
                childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            // Heights follow the usual ViewGroup rules against this view's height minus its
            // vertical padding.
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, params.height);
            child.measure(childWidthSpec, childHeightSpec);
            totalWidth += child.getMeasuredWidth();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
        }
        // Example: three 100 px items with 10 px padding on each side give 320, which an AT_MOST
        // 300 spec cuts to 300; the hidden 20 px are what scrolling reveals.
        setMeasuredDimension(resolveSize(Math.max(totalWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(maxHeight + verticalPadding, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int x = getPaddingLeft();
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Children sit edge to edge at the top padding with no gaps, each starting where the
            // previous one ended.
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Fewer or narrower items may leave the old scroll position past the end.
        scrollTo(clamp(getScrollX()), 0);
    }

    /**
     * Content width is the last child's right edge plus right padding; e.g. a right edge of 310,
     * padding 10 and width 300 allow 20 px of scroll, and 0 when the content fits.
     */
    private int maxScrollX() {
        int contentRight = getPaddingRight();
        if (getChildCount() > 0) {
            contentRight += getChildAt(getChildCount() - 1).getRight();
        }
        return Math.max(0, contentRight - getWidth());
    }

    private int clamp(int scrollX) {
        return Math.max(0, Math.min(scrollX, maxScrollX()));
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset turns false once the fling ends, which breaks the chain of
        // invalidations.
        if (mScroller.computeScrollOffset()) {
            scrollTo(clamp(mScroller.getCurrX()), 0);
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The gesture detector sees every event, also those a clickable item view consumes, so
        // drags over items still scroll.
        boolean handled = mGesture.onTouchEvent(ev);
        // Returning true while the detector handles the gesture keeps the later events coming to
        // this view even when no child takes them.
        return super.dispatchTouchEvent(ev) || handled;
    }

    @Override
    public View getSelectedView() {
        // There is no notion of a selected item: getSelectedView always returns null and
        // setSelection does nothing.
        return null;
    }

    @Override
    public void setSelection(int position) {
    }
}
