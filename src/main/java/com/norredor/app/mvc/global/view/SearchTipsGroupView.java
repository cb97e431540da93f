/*
 * Lays out search tips as a wrapping flow of tappable labels. Each row is a horizontal
 * LinearLayout stacked inside this vertical one. Labels are measured at their natural width, and a
 * row is closed once the total width plus margins would pass the screen width; the label that did
 * not fit starts the next row. Clicks report the item's index in the input to the callback.
 */
package com.norredor.app.mvc.global.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.callback.ItemClickCallback;

import java.util.List;

public class SearchTipsGroupView extends LinearLayout {

    private Context context;

    public SearchTipsGroupView(Context context) {
        super(context);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    public SearchTipsGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * 初始化热门搜索区域的各个组件，放不下时换行
     *
     * @param sectionItems 要显示的条目
     */
    public void initViews(String[] sectionItems, final ItemClickCallback callback) {
        // Each call rebuilds the whole view from scratch.
        removeAll();
        LinearLayout hotSearchView = null;
        LayoutParams hotSearchViewLayoutParams = null;
        boolean isNewLine = true;
        int totalTextLen = 0;
        int screenWidth = getScreenWidth();
        int len = sectionItems.length;
        for (int i = 0; i < len; i++) {

            // Empty or null entries are skipped, but they still use up an index, so the callback
            // positions still match the input array.
            if (!TextUtils.isEmpty(sectionItems[i])) {
                // A new row is only created here, and it is not added until it fills up or the
                // loop ends.
                if (isNewLine) {
                    hotSearchView = new LinearLayout(context);
                    hotSearchView.setOrientation(LinearLayout.HORIZONTAL);
                    hotSearchViewLayoutParams = new LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT);
                    hotSearchViewLayoutParams.topMargin = 10;
                }
                View searchedItemView = LayoutInflater.from(context).inflate(R.layout.item_textview, null);
                TextView hotText = (TextView) searchedItemView.findViewById(R.id.text);
                // Entries longer than 7 characters keep their first 6, so "abcdefgh" shows as
                // "abcdef..."; an entry of exactly 7 characters is shown whole.
                if (sectionItems[i].length() > 7) {
                    hotText.setText(sectionItems[i].substring(0, 6) + "...");
                } else {
                    hotText.setText(sectionItems[i]);
                }

                final int position = i;
                hotText.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onClick(position);
                        }
                    }
                });
                LayoutParams params = new LayoutParams(
                        LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                params.leftMargin = 10;
                // Each label costs its measured width plus its 10 px left margin.
                totalTextLen += measureWidth(hotText) + 10;

                // 当前行放不下：先提交该行，再用同一条目重新开始新行
                if (totalTextLen > screenWidth) {
                    addView(hotSearchView, hotSearchViewLayoutParams);
                    isNewLine = true;
                    totalTextLen = 0;
                    // Stepping back makes the next pass build the same item again at the start of
                    // a fresh row. With a 1080 px screen, a row at 1000 and a 90 px label, the
                    // total becomes 1100, so the row is committed and the label moves down.
                    i--;
                } else {
                    isNewLine = false;
                    hotSearchView.addView(searchedItemView, params);
                }

            }
        }
        // Adds the last row, which the loop left open.
        if (hotSearchView != null) {
            addView(hotSearchView, hotSearchViewLayoutParams);
        }
    }

    /**
     * 清空所有view
     */
    public void removeAll() {
        removeAllViews();
    }

    /**
     * Copies the list into an array and uses the array version, so both behave the same.
     */
    public void initViews(List<String> sectionItems,
                          final ItemClickCallback callback) {

        String[] array = new String[sectionItems.size()];
        sectionItems.toArray(array);
        initViews(array, callback);
    }

    /**
     * The context must be an Activity; the full display width is used even when this view is
     * narrower.
     */
    private int getScreenWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.widthPixels;
    }

    private int measureWidth(View view) {
        // UNSPECIFIED on both axes gives the label's natural size, whatever space it has.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return view.getMeasuredWidth();
    }
}
