/*
 * Adds a non-selectable footer to a ListView that shows an optional no-data tip and whose height
 * can be set at run time. attachHeader must run first, since it inflates the footer and binds the
 * two views that updateViewSize and setTipText use.
 */
package com.norredor.app.mvc.nearby.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norredor.app.R;
import com.norredor.app.mvc.nearby.controller.base.BaseListHeaderView;

public class BottomEmptyView extends BaseListHeaderView {
    private View footerView;
    @BindView(R.id.tv_no_data)
    TextView mTvNoData;
    @BindView(R.id.ll_footer)
    LinearLayout mLlFooter;


    public BottomEmptyView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void attachHeader(ListView listView) {
        footerView = inflater.inflate(R.layout.view_item_footer_empty, null);
        ButterKnife.bind(this, footerView);
        // Passing false makes the footer unselectable, so list item clicks ignore it.
        listView.addFooterView(footerView, null, false);
    }


    public View getView() {
        return footerView;
    }

    /**
     * 动态更新footer的高度
     */
    public void updateViewSize(int updatedHeight) {
        ViewGroup.LayoutParams ll = mLlFooter.getLayoutParams();

        ll.height = updatedHeight;
        mLlFooter.setLayoutParams(ll);
    }

    public void setTipText(String tip){
        // A null or empty tip hides the text instead of showing a blank line.
        if(TextUtils.isEmpty(tip)){
            mTvNoData.setVisibility(View.GONE);
        }else {
            mTvNoData.setVisibility(View.VISIBLE);
            mTvNoData.setText(tip);
        }
    }

}
