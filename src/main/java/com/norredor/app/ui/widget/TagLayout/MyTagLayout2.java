/*
 * Wrapping row of text tags fed by a TagAdapter of TagItem objects. Setting the adapter, or any
 * change notice, clears the selection and rebuilds all tags. Each tag shows its text in the item's
 * color on a white rounded background with a border in that same color.
 */
package com.norredor.app.ui.widget.TagLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.ui.widget.AutoLineLayout;
import com.zhy.autolayout.utils.AutoUtils;

import java.util.HashSet;
import java.util.Set;

/**
 * 自动换行布局 根据子元素宽高自动换行 假设父布局宽度wrap_parent 以此为基准 超过则换行
 */
public class MyTagLayout2 extends AutoLineLayout implements TagAdapter.DataObserver {
    private OnSelectListener onSelectListener;
    private Set<Integer> selectedSet = new HashSet<Integer>();
    private TagAdapter adapter;

    private Context context;

    public MyTagLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    public void onChanged() {
        selectedSet.clear();
        populateTags();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        if (onSelectListener != null) {
            setClickable(true);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // Only the most recently registered view receives this adapter's notices.
        this.adapter.registerObserver(this);
        selectedSet.clear();
        populateTags();
    }

    public TagAdapter getAdapter() {
        return this.adapter;
    }

    //获取选中项
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedSet);
    }

    //绘制选项
    private void populateTags() {
        this.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        TagAdapter adapter = this.adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = inflater.inflate(R.layout.tag_item2, this, false);
            TextView textView = (TextView) tagView.findViewById(R.id.tag_text);
            TagItem item = (TagItem) this.adapter.getItem(i);
            textView.setText(item.text);
            int color;
            try {
                // color holds hex digits without '#', so "FF0000" becomes "#FF0000"; a missing or
                // malformed value makes parseColor throw, and the fixed fallback color is used
                // instead.
                color = Color.parseColor("#"+item.color);
            } catch (Exception e) {
                e.printStackTrace();
                color = Color.parseColor("#1A7EF8");
            }
            textView.setTextColor(color);
            // Padding is saved before setBackground, which can replace a view's padding, and set
            // back right after it.
            int paddingLeft = tagView.getPaddingLeft();
            int paddingTop = tagView.getPaddingTop();
            int paddingRight = tagView.getPaddingRight();
            int paddingBottom = tagView.getPaddingBottom();

            //设置边框
            int stroke = AutoUtils.getPercentWidthSize(1);
            // The stroke comes from the auto-layout library's width scaling; when that gives 0 or
            // less on a small screen it is raised to 1 so the border stays visible.
            if (stroke <= 0) {
                stroke = 1;
            }

            int bkgColor = Color.parseColor("#FFFFFF");
            int borderColor = color;
            // Radius in pixels, not scaled the way the stroke is.
            int cornerRadius = 12;

            // A new drawable for every tag, since each border takes that tag's own color.
            GradientDrawable gd = new GradientDrawable();//创建drawable
            gd.setColor(bkgColor);
            gd.setCornerRadius(cornerRadius);
            gd.setStroke(stroke, borderColor);
            tagView.setBackground(gd);
            tagView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            addView(tagView);
        }
    }


    public interface OnSelectListener {
        void onSelected(Set<Integer> selectedSet);
    }


}
