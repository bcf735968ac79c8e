/*
 * Shows a swipeable gallery of images. initData reads a list of image strings and a start index
 * from the launching intent and hands the list to SamplePagerAdapter. The adapter builds one
 * zoomable PhotoView per page and has Glide load that page's string into it. The ViewPager creates
 * and removes pages as the user swipes, and each page's view is also its key.
 */
package com.dalverio.android.digitaltransportation.activity.common;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.dalverio.android.digitaltransportation.R;
import com.dalverio.android.digitaltransportation.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoActivity extends BaseActivity {
    public static final String KEY_SHOW_POSITION = "showPosition";
    public static final String KEY_PHOTO_LIST = "photoList";
    @BindView(R.id.view_pager_activity_photo)
    ViewPager mViewPager;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        ArrayList<String> photoList = intent.getStringArrayListExtra(KEY_PHOTO_LIST);
        // A missing or empty list returns early with no adapter set, so the pager stays blank.
        if (photoList == null || photoList.isEmpty()) {
            return;
        }
        // Defaults to the first page; ViewPager clamps an index outside 0..count-1 to the nearest
        // end.
        int showPosition = intent.getIntExtra(KEY_SHOW_POSITION, 0);
        SamplePagerAdapter adapter = new SamplePagerAdapter(photoList);
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(showPosition);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_photo;
    }

    /**
     * Keeps the given list as is; getCount and instantiateItem read it directly.
     */
    static class SamplePagerAdapter extends PagerAdapter {

        private List<String> photoList;

        SamplePagerAdapter(List<String> list) {
            photoList = list;
        }

        @Override
        public int getCount() {
            return photoList.size();
        }

        @NonNull
        @Override
        public View instantiateItem(@NonNull ViewGroup container, int position) {
            // Each call builds a fresh view, and Glide fills it asynchronously from the string at
            // this position.
            PhotoView photoView = new PhotoView(container.getContext());
            Glide.with(container.getContext()).load(photoList.get(position)).into(photoView);
            // Now just add PhotoView to ViewPager and return it
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the PhotoView that instantiateItem returned for this position.
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }

    }

}
