/*
 * Pages through image addresses full-screen: each page is a new ImageView loaded by Glide, and a
 * "current/total" label follows the pager. initData fills photoList from the Intent, or uses an
 * empty list when it is missing. It then installs the adapter and moves to the 1-based POS extra
 * after turning it into a 0-based index. The label is updated by the page-change listener and also
 * set once directly, so it is right even when no page change is reported.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;

import java.util.ArrayList;

/**
 * 全屏查看图片，extras：PHOTO_LIST 图片地址列表，POS 从1开始的初始位置
 */
public class PhotoPagerActivity extends AbsActivity {

    private ViewPager mVpPhoto;
    private TextView mTvPhotoIndex;
    /**
     * Shared by the adapter and the label, so the page count and the total always match.
     */
    private ArrayList<String> photoList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_pager;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mVpPhoto = (ViewPager) findViewById(R.id.vp_photo);
        mTvPhotoIndex = (TextView) findViewById(R.id.tv_photo_index);
        photoList = getIntent().getStringArrayListExtra("PHOTO_LIST");
        if (photoList == null)
            photoList = new ArrayList<>();
        mVpPhoto.setAdapter(new PhotoPagerAdapter());
        mVpPhoto.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndex(position);
            }
        });
        // Example: POS 3 gives index 2. POS missing gives 1, so index 0.
        int pos = getIntent().getIntExtra("POS", 1) - 1;
        // ViewPager clamps the index to the pages that exist. Example: POS 9 with five photos
        // lands on index 4.
        mVpPhoto.setCurrentItem(pos);
        // Reads getCurrentItem rather than pos, so a clamped start shows the real page. Example:
        // "5/5" rather than "9/5".
        updateIndex(mVpPhoto.getCurrentItem());
    }

    private void updateIndex(int position) {
        // Adds 1 for display. Example: position 0 of 4 photos shows "1/4".
        mTvPhotoIndex.setText((position + 1) + "/" + photoList.size());
    }

    class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page object is the ImageView itself, so identity is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new view is built for each page and dropped in destroyItem, so no view is reused.
            ImageView ivPhoto = new ImageView(PhotoPagerActivity.this);
            ivPhoto.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ivPhoto.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The placeholder shows until Glide finishes loading the address.
            Glide.with(PhotoPagerActivity.this).load(photoList.get(position)).placeholder(R.drawable.default_image_bg).into(ivPhoto);
            // 单击图片关闭
            ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the whole viewer, not just the page.
                    finish();
                }
            });
            container.addView(ivPhoto);
            return ivPhoto;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes exactly the view that instantiateItem added and returned.
            container.removeView((View) object);
        }
    }
}
