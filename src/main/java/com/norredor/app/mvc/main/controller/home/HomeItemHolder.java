/*
 * Binds one home grid entry as a title with an icon above it. Clicking the entry's container opens
 * the repair order list when the title matches the repair order string.
 */
package com.norredor.app.mvc.main.controller.home;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.main.model.bean.other.PageItemListEntity;
import com.norredor.app.mvc.repair.controller.activity.RepairListActivity;

public class HomeItemHolder extends BaseViewHolder<PageItemListEntity> {

    private TextView titleView;

    public HomeItemHolder(ViewGroup parent) {
        super(parent, R.layout.view_item_home_content);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        titleView = findViewById(R.id.tv_item);
    }

    @Override
    public void setData(final PageItemListEntity pageItemListEntity) {
        super.setData(pageItemListEntity);
        titleView.setText(pageItemListEntity.getName());
        Drawable drawable = itemView.getContext().getResources().getDrawable(pageItemListEntity.getIconRes());
        // setCompoundDrawables draws a drawable using its own bounds, so without this the icon
        // would have zero size. The bounds are taken from the drawable's minimum width and height.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        titleView.setCompoundDrawables(null, drawable, null, null);
        ((View)titleView.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target is chosen by comparing the displayed text with the repair_order
                // string resource. Only an entry whose name equals that string does anything;
                // every other entry ignores the click.
                if(titleView.getText().toString().equals(itemView.getContext().getString(R.string.repair_order))){
                    Intent intent=new Intent();
                    intent.setClass(itemView.getContext(), RepairListActivity.class);
                    // The opened list receives the integer 2 under "PUBLIC_STRING_ROLE_ID".
                    intent.putExtra("PUBLIC_STRING_ROLE_ID",2);
                    itemView.getContext().startActivity(intent);
                }

            }
        });

    }
}
