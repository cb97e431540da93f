/*
 * Binds the five views of one notice row into a NoticeListWyNoticeFragment.Holder and releases
 * them again. The constructor looks up each view by id in the row's root view and casts it to its
 * widget type. unbind nulls the same fields and detaches this binder, so each bind supports
 * exactly one unbind.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class NoticeListWyNoticeFragment$Holder_ViewBinding implements Unbinder {
  private NoticeListWyNoticeFragment.Holder target;

  @UiThread
  public NoticeListWyNoticeFragment$Holder_ViewBinding(NoticeListWyNoticeFragment.Holder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or holds a different
    // widget type there, so the layout and Holder must stay in step.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvRepairStatus = Utils.findRequiredViewAsType(source, R.id.tv_repair_status, "field 'mTvRepairStatus'", TextView.class);
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListWyNoticeFragment.Holder target = this.target;
    // A second call ends here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvRepairStatus = null;
    target.mTvRecordTime = null;
    target.mIvAvatar = null;
    target.mLlItem = null;
  }
}
