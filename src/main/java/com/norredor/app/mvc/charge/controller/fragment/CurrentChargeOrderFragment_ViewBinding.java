/*
 * Connects the annotated view fields of CurrentChargeOrderFragment to views in its inflated
 * layout, and sends clicks on four of them to the fragment's onclick. The constructor looks up
 * each id in the source view and fails with a message naming the field if a view is missing or has
 * the wrong type. The four clickable views are also kept in this object's own fields. That way
 * unbind can detach their listeners after clearing the fragment's fields.
 */
package com.norredor.app.mvc.charge.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.RefreshRecyclerView;

public class CurrentChargeOrderFragment_ViewBinding implements Unbinder {
  private CurrentChargeOrderFragment target;

  private View backView;

  private View moreView;

  private View changeRoomView;

  private View tipBottomView;

  @UiThread
  public CurrentChargeOrderFragment_ViewBinding(final CurrentChargeOrderFragment target,
      View source) {
    this.target = target;

    View view;
    target.mVStatusbar = Utils.findRequiredView(source, R.id.v_statusbar, "field 'mVStatusbar'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onclick'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap does not start the same
    // navigation or dial twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onclick'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvChargeStatus = Utils.findRequiredViewAsType(source, R.id.tv_charge_status, "field 'mTvChargeStatus'", TextView.class);
    target.mTvChargeHouse = Utils.findRequiredViewAsType(source, R.id.tv_charge_house, "field 'mTvChargeHouse'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_change_room, "field 'mTvChangeRoom' and method 'onclick'");
    target.mTvChangeRoom = Utils.castView(view, R.id.tv_change_room, "field 'mTvChangeRoom'", TextView.class);
    changeRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mRcChoosePrice = Utils.findRequiredViewAsType(source, R.id.rc_choose_price, "field 'mRcChoosePrice'", RefreshRecyclerView.class);
    target.mIvChargeLoading = Utils.findRequiredViewAsType(source, R.id.iv_charge_loading, "field 'mIvChargeLoading'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_tip_bottom, "field 'mLlTipBottom' and method 'onclick'");
    target.mLlTipBottom = Utils.castView(view, R.id.ll_tip_bottom, "field 'mLlTipBottom'", LinearLayout.class);
    tipBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.tvStatusUnit = Utils.findRequiredViewAsType(source, R.id.tv_charge_status_unit, "field 'tvStatusUnit'", TextView.class);
    target.tvStatusTitle = Utils.findRequiredViewAsType(source, R.id.tv_wait_pay_title, "field 'tvStatusTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CurrentChargeOrderFragment target = this.target;
    // A second unbind throws because target was already cleared; clearing it first marks the
    // bindings as gone before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the fragment from holding views of a layout that is being
    // torn down.
    target.mVStatusbar = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mTvMore = null;
    target.mTvChargeStatus = null;
    target.mTvChargeHouse = null;
    target.mTvChangeRoom = null;
    target.mRcChoosePrice = null;
    target.mIvChargeLoading = null;
    target.mLlTipBottom = null;
    target.tvStatusUnit = null;
    target.tvStatusTitle = null;

    // Each listener captures the fragment, so removing them keeps the old views from calling back
    // into it.
    backView.setOnClickListener(null);
    backView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    changeRoomView.setOnClickListener(null);
    changeRoomView = null;
    tipBottomView.setOnClickListener(null);
    tipBottomView = null;
  }
}
