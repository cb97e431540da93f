/*
 * Shows a list of images as an endlessly looping, auto-advancing pager with a page indicator. The
 * list comes from saved state or from the arguments, and it is saved again with the instance
 * state. A Timer fires every three seconds on its own thread. switchBaner then moves to the UI
 * thread and advances one page, unless userTouching is set by the touch or scroll-state listeners.
 * Tapping an image or pressing back asks RepairDetailsActivity to hide the pager. onDestroyView
 * cancels the timer.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import butterknife.BindView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.view.ViewPagerIndicatorView;
import com.norredor.app.mvc.main.model.bean.other.ImageMsgBean;
import com.norredor.app.mvc.repair.controller.activity.RepairDetailsActivity;
import com.norredor.app.utils.ImageLoaderUtils;

import java.io.Serializable;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 显示图片切换
 */
public class DisplayImgViewPagerFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.vp_banner)
    ViewPager vpMain;
    @BindView(R.id.vp_indicator)
    ViewPagerIndicatorView vpivIndicator;

    private ImagePagerAdapter pagerAdapter;
    private Handler handler;
    private List<ImageMsgBean> imageList;
    private Timer timer;
    /**
     * Set by the touch listener and the scroll-state listener, and read by the Runnable that
     * switchBaner posts to the UI thread.
     */
    private boolean userTouching;

    public static Bundle createArgs(List<ImageMsgBean> imageList) {
        Bundle args = new Bundle();
        // The list must be Serializable, for example an ArrayList, or this cast throws.
        args.putSerializable("EXTRA_STRING_VIEW_PAGE_IMG", (Serializable) imageList);
        return args;
    }

    public static DisplayImgViewPagerFragment newInstance(Bundle args) {
        DisplayImgViewPagerFragment fragment = new DisplayImgViewPagerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list lets initView restore it after recreation without relying on the
        // arguments.
        outState.putSerializable("EXTRA_STRING_VIEW_PAGE_IMG", (Serializable) imageList);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_view_banner;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView(Bundle savedInstanceState) {
        // Saved state takes precedence over the arguments. With neither, only a toast is shown and
        // imageList stays null.
        if (savedInstanceState != null) {
            imageList = (List<ImageMsgBean>) savedInstanceState.getSerializable("EXTRA_STRING_VIEW_PAGE_IMG");
        } else if (getArguments() != null) {
            imageList = (List<ImageMsgBean>) getArguments().getSerializable("EXTRA_STRING_VIEW_PAGE_IMG");
        } else {
            ToastUtils.showToastShort(activity, getString(R.string.error_data));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroyView() {
        // Cancelling stops the timer thread and drops pending runs, so no tick reaches a destroyed
        // view. Nulling the field keeps the cancel from running twice.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroyView();
    }


    @Override
    protected void initData(View view) {
        handler = new Handler();
        //定时任务轮播图片
        timer = new Timer();
        // The first tick runs immediately (delay 0), then every 3000 ms. The task runs on the
        // Timer's background thread, so it must not touch views directly.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                switchBaner();
            }
        }, 0, 3000);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any non-idle state, dragging or settling, counts as touching, so auto-advance
                // also waits while a swipe animation finishes.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    userTouching = false;
                } else {
                    userTouching = true;
                }
            }
        });
        //触摸时暂停自动轮播
        vpMain.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only lifting the finger or a cancelled gesture clears the flag. Down and move
                // events set it.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // 开始图片滚动
                    userTouching = false;
                } else {
                    // 停止图片滚动
                    userTouching = true;
                }
                // Returning false leaves the event to the ViewPager, so swiping still works.
                return false;
            }
        });
        // The adapter constructor sets up the indicator, so the adapter must be created after the
        // views are bound, as it is here.
        pagerAdapter = new ImagePagerAdapter(imageList, activity);
        vpMain.setAdapter(pagerAdapter);
        //在一个很大的数据中，宁取中间值，确保可以回头切换所有数据
        vpMain.setCurrentItem(imageList.size() * 200);
    }

    //适配器
    class ImagePagerAdapter extends PagerAdapter {

        private Context context;
        private List<ImageMsgBean> images;

        public ImagePagerAdapter(List<ImageMsgBean> images, Context context) {
            this.images = images;
            this.context = context;
            initIndicator();
        }

        @Override
        public int getCount() {
            if (images == null) {
                return 0;
            }
            // 只有一张图片时返回1，不做循环切换

            if (images.size() > 1) {
                // A very large count makes the pager act as endless. instantiateItem folds each
                // position back into the list by modulo.
                return Integer.MAX_VALUE;
            } else if (images.size() == 1) {
                return 1;
            }
            // An empty list produces no pages.
            return 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself, so an identity comparison is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // For example, position 601 with three images maps to image 1.
            int realPosition = position % images.size();
            String imgUrlBig = images.get(realPosition).getImgUrlBig();
            ImageView ivImage = createImageView();
            ImageLoaderUtils.showRepairPic(imgUrlBig, ivImage);
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Outside RepairDetailsActivity a tap does nothing.
                    if (activity instanceof RepairDetailsActivity) {
                        ((RepairDetailsActivity) activity).displayImgViewPager(false, imageList);
                    }
                }
            });
            ((ViewPager) container).addView(ivImage);
            return ivImage;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        private ImageView createImageView() {
            ImageView ivImage = new ImageView(context);
            ivImage.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return ivImage;
        }

        private void initIndicator() {
            // The indicator shows one dot per real image, not one per pager page.
            vpivIndicator.setCount(images.size());
            vpivIndicator.setIndex(0);
        }
    }

    @Override
    public boolean onBackPressed() {
        if (activity instanceof RepairDetailsActivity) {
            ((RepairDetailsActivity) activity).displayImgViewPager(false, imageList);
        }
        // Always returns false, including after the host has been told to hide the pager.
        return false;
    }


    public void switchBaner() {
        // Called from the Timer thread, so the page change is posted to the UI thread. If activity
        // is not an Activity, the tick is skipped.
        if (activity instanceof Activity) {
            ((Activity) activity).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Checked on the UI thread when the Runnable runs, so a touch that begins
                    // between the tick and the post still blocks the move. A single image is never
                    // advanced.
                    if (pagerAdapter != null && pagerAdapter.getCount() > 1 && !userTouching) {
                        vpMain.setCurrentItem(vpMain.getCurrentItem() + 1);
                    }
                }
            });
        }
    }

    private void updateIndicator(int position) {
        // Maps the virtual pager position to an image index. For example, 602 with three images
        // gives indicator 2.
        int realPosition = position % imageList.size();
        vpivIndicator.setIndex(realPosition);
    }
}
