/*
 * Tab label built from the widget_tabitem layout inflated into itself; select and unselect switch
 * the text color and show exactly one of the two underline views.
 */
package com.norredor.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norredor.app.R;
import com.zhy.autolayout.AutoLinearLayout;

public class TabItemView extends AutoLinearLayout {

    private View rootView;
    private TextView textView;
    private View selectView, unselectView;// 下划线布局


    public TabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the inflater returns this layout, so rootView is the tab itself
        // and the lookups below search its new children.
        rootView = LayoutInflater.from(context).inflate(R.layout.widget_tabitem, this, true);

        textView = (TextView) rootView.findViewById(R.id.tv_content);
        selectView = rootView.findViewById(R.id.view_select);
        unselectView = rootView.findViewById(R.id.view_unselect);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    /**
     * Relies on initView having run, which the only constructor does.
     */
    public void select() {
        textView.setTextColor(getResources().getColor(R.color.tabitem_select));

        selectView.setVisibility(VISIBLE);
        unselectView.setVisibility(GONE);
    }

    public void unselect() {
        textView.setTextColor(getResources().getColor(R.color.tab_text));

        selectView.setVisibility(GONE);
        unselectView.setVisibility(VISIBLE);
    }

}
