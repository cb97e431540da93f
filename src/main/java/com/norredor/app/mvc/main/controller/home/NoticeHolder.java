/*
 * Binds one notice row: title text, thumbnail image, formatted date and a category label. Tapping
 * the row opens the notice's URL in WebActivity. setData writes into the views that
 * onInitializeView looks up, so those lookups must already have run.
 */
package com.norredor.app.mvc.main.controller.home;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.activity.WebActivity;
import com.norredor.app.mvc.global.controller.adapter.BaseViewHolder;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.main.model.bean.out.OutNoticeListBean;
import com.norredor.app.utils.ImageLoaderUtils;

//公告的holder

public class NoticeHolder extends BaseViewHolder<OutNoticeListBean.NoticeListBean> {

    ImageView iconView;
    TextView contentView;
    TextView timeView;
    TextView statusView;
   LinearLayout itemLayout;
    public NoticeHolder(ViewGroup parent) {
        super(parent, R.layout.view_item_home_notice_content);
    }

    @Override
    public void onInitializeView() {
        super.onInitializeView();
        itemLayout=findViewById(R.id.ll_item);
        statusView = findViewById(R.id.tv_repair_status);
        timeView = findViewById(R.id.tv_record_time);
        contentView = findViewById(R.id.tv_content);
        iconView = findViewById(R.id.iv_avatar);
    }

    @Override
    public void setData(final OutNoticeListBean.NoticeListBean  noticeListBean) {
        super.setData(noticeListBean);
        contentView.setText(noticeListBean.getNoticeTitle());
        //设置头像
        ImageLoaderUtils.showRepairPic(noticeListBean.getNoticeHumbnailsUrl(),iconView);
        // The notice time is multiplied by 1000 before formatting; for example, 1500 becomes
        // 1500000. The l suffix keeps the product in long arithmetic, so large values do not wrap.
        timeView.setText(DateTimeUtils.doFormatTimeToYMDDateStr(noticeListBean.getNoticeTime()*1000l));
        // GlobalMethods maps the notice's category id to the label string shown in this field.
        statusView.setText(GlobalMethods.getStringNoticeCategoryId(noticeListBean.getNoticeCategoryID()));
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page title is the notice string resource, and the URL comes from the bound
                // notice, which the listener captures as final. The cast needs the context to be
                // an Activity.
                itemView.getContext().startActivity(WebActivity.getIntent((Activity) itemView.getContext(), itemView.getContext().getString(R.string.notice),noticeListBean.getNoticeUrl()));

            }
        });
    }
}
