/*
 * Extends ListView with a pull-down-to-refresh header and a load-more footer, both built in code.
 * onTouchEvent grows the header's inner height as the finger drags down from the top. On release
 * it either starts a refresh or collapses the header, while a pull-up near the end or a footer tap
 * starts a load. The refreshing and loading flags stop repeat starts until the owner calls
 * stopRefresh or stopLoadMore, and a load cannot start during a refresh. setHeaderState and
 * setFooterState turn each flag change into the progress bar's visibility and the label text.
 */
package com.norredor.app.ui.list;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 下拉刷新、上拉（或点击底部）加载更多的 ListView。
 * 刷新或加载结束后调用 stopRefresh / stopLoadMore。
 */
public class XListView extends ListView {

    private static final float OFFSET_RADIO = 1.8f; // 拖动距离与头部高度之比
    private static final int PULL_LOAD_MORE_DELTA = 50; // 上拉超过此距离加载更多

    private IXListViewListener listener;
    private LinearLayout headerContent;
    private TextView headerText;
    private ProgressBar headerProgress;
    private LinearLayout footerView;
    private LinearLayout footerContent;
    private TextView footerText;
    private ProgressBar footerProgress;
    /**
     * The header must be dragged taller than this before release starts a refresh, and it holds
     * exactly this height while refreshing.
     */
    private int headerHeight; // 松开即刷新的高度
    /**
     * -1 means no gesture is tracked; any action other than down or move resets it, so the next
     * event re-seeds lastY and downY.
     */
    private float lastY = -1;
    /**
     * Start of the current gesture, compared with the release point to detect a pull-up.
     */
    private float downY;
    private boolean enablePullRefresh = true;
    private boolean enablePullLoad;
    private boolean refreshing;
    private boolean loading;
    /**
     * Keeps the footer from being added a second time when setAdapter is called again.
     */
    private boolean footerAdded;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        headerHeight = dp(60);
        // 头部：外层高度随内容，内容高度随下拉距离变化
        LinearLayout header = new LinearLayout(context);
        headerContent = new LinearLayout(context);
        headerContent.setGravity(Gravity.CENTER);
        headerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        headerText = new TextView(context);
        headerText.setPadding(dp(8), 0, 0, 0);
        headerContent.addView(headerProgress);
        headerContent.addView(headerText);
        // The inner content starts at height 0, so the header is invisible until dragged. Its
        // LayoutParams height is the value getHeaderVisibleHeight reads and setHeaderHeight
        // writes.
        header.addView(headerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        addHeaderView(header, null, false);
        // This must come after the addView above, because setHeaderState reads headerContent's
        // LayoutParams, which are attached there.
        setHeaderState();
        // 底部：加载更多，不可用时隐藏内容（外层高度随之为 0）
        footerView = new LinearLayout(context);
        footerContent = new LinearLayout(context);
        footerContent.setGravity(Gravity.CENTER);
        footerContent.setPadding(0, dp(12), 0, dp(12));
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setPadding(dp(8), 0, 0, 0);
        footerContent.addView(footerProgress);
        footerContent.addView(footerText);
        footerView.addView(footerContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footerView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // enablePullLoad is still false here, so the footer content starts hidden until
        // setPullLoadEnable(true).
        setFooterState();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部视图在第一次设置 adapter 前加入
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footerView, null, false);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        enablePullRefresh = enable;
        if (!enable) setHeaderHeight(0);
    }

    public void setPullLoadEnable(boolean enable) {
        enablePullLoad = enable;
        setFooterState();
    }

    public void setXListViewListener(IXListViewListener listener) {
        this.listener = listener;
    }

    public void stopRefresh() {
        if (refreshing) {
            refreshing = false;
            setHeaderHeight(0);
        }
    }

    public void stopLoadMore() {
        if (loading) {
            loading = false;
            setFooterState();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Seeds the tracking values when the gesture's down event never reached this method.
        if (lastY == -1) {
            lastY = ev.getRawY();
            downY = lastY;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getRawY();
                downY = lastY;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - lastY;
                lastY = ev.getRawY();
                // A drag resizes the header only at the top of the list, and only when the header
                // is already open or the finger moves down. This lets an upward drag shrink an
                // open header again.
                if (enablePullRefresh && !refreshing && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // Finger travel is damped by OFFSET_RADIO: moving 90 px down grows the header
                    // by 50 px.
                    setHeaderHeight((int) (getHeaderVisibleHeight() + deltaY / OFFSET_RADIO));
                    setSelection(0);
                    // Consuming the move keeps ListView from scrolling while the header is
                    // resized.
                    return true;
                }
                break;
            default:
                lastY = -1;
                if (!refreshing && getHeaderVisibleHeight() > 0) {
                    // Released taller than headerHeight, the header starts a refresh and settles
                    // at headerHeight; shorter, it springs back to 0.
                    if (enablePullRefresh && getHeaderVisibleHeight() > headerHeight) {
                        refreshing = true;
                        setHeaderHeight(headerHeight);
                        if (listener != null) listener.onRefresh();
                    } else {
                        setHeaderHeight(0);
                    }
                } else if (downY - ev.getRawY() > PULL_LOAD_MORE_DELTA
                        && getLastVisiblePosition() == getCount() - 1) {
                    // Reached only when no header is open. A release more than 50 px above the
                    // down point, with the last position (the footer) visible, counts as a
                    // pull-up.
                    startLoadMore();
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void startLoadMore() {
        // Ignored while disabled, already loading or refreshing, which also absorbs repeated
        // footer taps.
        if (enablePullLoad && !loading && !refreshing) {
            loading = true;
            setFooterState();
            if (listener != null) listener.onLoadMore();
        }
    }

    private int getHeaderVisibleHeight() {
        return headerContent.getLayoutParams().height;
    }

    private void setHeaderHeight(int height) {
        // Negative heights from upward drags are clamped to 0.
        headerContent.getLayoutParams().height = Math.max(height, 0);
        headerContent.requestLayout();
        setHeaderState();
    }

    private void setHeaderState() {
        headerProgress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        // The label shows one of three states: refreshing, past the threshold (release to
        // refresh), or below it.
        headerText.setText(refreshing ? "正在刷新..." : getHeaderVisibleHeight() > headerHeight ? "松开刷新数据" : "下拉刷新");
    }

    private void setFooterState() {
        footerContent.setVisibility(enablePullLoad ? View.VISIBLE : View.GONE);
        footerProgress.setVisibility(loading ? View.VISIBLE : View.GONE);
        footerText.setText(loading ? "正在加载..." : "查看更多");
    }

    private int dp(float dp) {
        // Scales by display density, so dp(60) is 60 px at density 1 and 180 px at density 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * 下拉刷新、加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
