/*
 * A ListView that asks a listener for more rows when scrolling stops with the last row in view.
 * onScroll records the position just past the last visible row and the row total;
 * onScrollStateChanged compares them once scrolling goes idle, then sets isLoading, shows the
 * footer's loading area and calls onLoad. Until the owner calls loadComplete, no further load is
 * requested.
 */
package com.dalverio.android.digitaltransportation.mylayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.dalverio.android.digitaltransportation.R;

public class LoadListView extends ListView implements AbsListView.OnScrollListener{

    View footer;//该Listview的footer

    int totalItemCount;//ListView中Item项目的总数

    int lastVisibleItem;//当前最后一条可见的item

    boolean isLoading;//是否正在加载数据，用于防止重复加载标志位

    LoadListListener loadListListener;

    public interface LoadListListener{
        void onLoad();
    }

    public LoadListView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    private void initView(Context context){
        footer = LayoutInflater.from(context).inflate(R.layout.load_list_footer, null);
        footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
        this.addFooterView(footer);
        this.setOnScrollListener(this);

    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        //当前屏幕看到的item位置索引+总共看到的item个数
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        // Example: with 10 rows counting the footer and rows 5 to 9 on screen, lastVisibleItem is
        // 5 + 5 = 10, equal to the total, so an idle stop counts as reaching the bottom.
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        //如果ListView中item个数到达总数，并且当前是停止状态，并且未在加载中
        if (totalItemCount == lastVisibleItem && scrollState == SCROLL_STATE_IDLE){
            // Every idle stop at the bottom passes the check above, so this flag is what keeps
            // onLoad from firing twice before loadComplete.
            if (!isLoading){
                isLoading = true;
                footer.findViewById(R.id.load_layout).setVisibility(VISIBLE);//显示该footer的内容
                if (loadListListener != null)
                    loadListListener.onLoad();
            }
        }
    }

    /**
     * 载入数据完成，需要外部调用
     */
    public void loadComplete(){
        isLoading = false;
        footer.findViewById(R.id.load_layout).setVisibility(View.GONE);
    }

    public void setLoadListListener(LoadListListener loadListListener){
        this.loadListListener = loadListListener;
    }
}
