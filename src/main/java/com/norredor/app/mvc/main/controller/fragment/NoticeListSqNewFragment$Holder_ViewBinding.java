/*
 * Fills the five view fields of a NoticeListSqNewFragment.Holder from one inflated notice row,
 * found by id. unbind nulls them again. The adapter creates this binding through ButterKnife.bind,
 * and a second unbind is rejected.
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

public class NoticeListSqNewFragment$Holder_ViewBinding implements Unbinder {
  private NoticeListSqNewFragment.Holder target;

  @UiThread
  public NoticeListSqNewFragment$Holder_ViewBinding(NoticeListSqNewFragment.Holder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the row or the
    // view there has another type.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvRepairStatus = Utils.findRequiredViewAsType(source, R.id.tv_repair_status, "field 'mTvRepairStatus'", TextView.class);
    target.mTvRecordTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvRecordTime'", TextView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mLlItem = Utils.findRequiredViewAsType(source, R.id.ll_item, "field 'mLlItem'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeListSqNewFragment.Holder target = this.target;
    // Target is null only after an earlier unbind, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvRepairStatus = null;
    target.mTvRecordTime = null;
    target.mIvAvatar = null;
    target.mLlItem = null;
  }
}
