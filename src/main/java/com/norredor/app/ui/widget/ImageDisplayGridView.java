/*
 * Grid that shows one image per URL string held in imageUrls. The setters replace the whole list
 * and then post a change notice to the adapter. The adapter inflates one cell per position, reuses
 * recycled cells through a ViewHolder stored as the tag, and asks Universal Image Loader to load
 * each URL into its ImageView with the app's default options.
 */
package com.norredor.app.ui.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.norredor.app.R;
import com.norredor.app.utils.ImageLoaderUtils;
import com.norredor.app.utils.StringUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 以网格形式显示图片列表
 */
public class ImageDisplayGridView extends GridView {
    private ArrayList<String> imageUrls = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * Created along with the view, so its posts run on the looper of the thread that built the
     * view, normally the UI thread.
     */
    private Handler handler = new Handler();

    public ImageDisplayGridView(Context context) {
        super(context);
        init(context);
    }

    public ImageDisplayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImageDisplayGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ImageDisplayGridView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    protected void init(Context context) {
        // Field initializers run before this constructor code, so adapter is already set here;
        // inflater is needed only once getView runs during layout.
        setAdapter(adapter);
        inflater = LayoutInflater.from(context);
    }

    public void setImageList(List<String> list) {
        imageUrls.clear();
        // The entries are copied, so later edits to the caller's list do not reach the grid; a
        // null list is not accepted.
        imageUrls.addAll(list);
        refresh();
    }

    public void setmImageList(String[] imageList) {
        imageUrls.clear();
        // Input that StringUtils.isEmptyArray rejects leaves the grid empty, but it is still
        // refreshed.
        if (!StringUtils.isEmptyArray(imageList)) {
            for (int i = 0; i < imageList.length; i++) {
                imageUrls.add(imageList[i]);
            }
        }
        refresh();
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return imageUrls.size();
        }

        @Override
        public Object getItem(int position) {
            return imageUrls.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the layout_ attributes on the cell's root in XML
                // are not applied.
                convertView = inflater.inflate(R.layout.grid_display_image, null);
                holder.image = (ImageView) convertView.findViewById(R.id.img_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String imageUrl =imageUrls.get(position);
            ImageLoader.getInstance().displayImage(imageUrl, holder.image , ImageLoaderUtils.getDefaultOption());

            return convertView;
        }
    };

    private class ViewHolder {
        ImageView image;
    }


    private void refresh() {
        // Deferred through the handler so the notice runs after the current call returns, on the
        // handler's thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                adapter.notifyDataSetChanged();
            }
        });
    }

}
