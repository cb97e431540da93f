/*
 * Wrapping row of image thumbnails fed by a TagAdapter whose items are TagItem objects with an
 * image URL in text. Setting the adapter registers this view as its observer. Each change notice
 * clears the selection and rebuilds every child from scratch, loading the images with Glide and
 * wiring each click to report that item's position.
 */
package com.norredor.app.ui.widget.TagLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.norredor.app.R;
import com.norredor.app.ui.widget.AutoLineLayout;

import java.util.HashSet;
import java.util.Set;

public class MyPicList extends AutoLineLayout implements TagAdapter.DataObserver {
    private OnSelectListener onSelectListener;
    private Set<Integer> selectedSet = new HashSet<Integer>();
    private TagAdapter adapter;

    private Context context;

    public MyPicList(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
    }

    @Override
    public void onChanged() {
        selectedSet.clear();
        populateItems();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
        if (onSelectListener != null) {
            setClickable(true);
        }
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        // The adapter keeps only one observer, so attaching the same adapter to another view stops
        // this one from receiving changes.
        this.adapter.registerObserver(this);
        selectedSet.clear();
        populateItems();
    }

    public TagAdapter getAdapter() {
        return this.adapter;
    }

    //获取选中项
    public Set<Integer> getSelectedList() {
        // Returns a copy, so callers cannot change the view's own set.
        return new HashSet<>(selectedSet);
    }

    //绘制选项
    private void populateItems() {
        // Requires setAdapter to have run first; dropping all old item views keeps rebuilds from
        // stacking duplicates.
        this.removeAllViews();

        LayoutInflater inflater = LayoutInflater.from(context);

        TagAdapter adapter = this.adapter;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = inflater.inflate(R.layout.pic_item, this, false);
            ImageView imageView = (ImageView) tagView.findViewById(R.id.iv_pic);
            // Items that are not TagItem fail here with a ClassCastException.
            TagItem item = (TagItem) adapter.getItem(i);
            Glide.with(getContext()).load(item.text).asBitmap().
                    placeholder(R.drawable.default_image_bg).
                    centerCrop().into(imageView);

            addView(tagView);

            // Copied into a final local so each click listener reports its own index.
            final int position = i;
            tagView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (onSelectListener != null) {
                        onSelectListener.onClickItem(position);
                    }
                }
            });
        }
    }


    public interface OnSelectListener {
        void onSelected(Set<Integer> selectedSet);

        void onClickItem(int position);
    }


}
