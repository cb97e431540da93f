/*
 * Wires HeaderShopCategoryView to its inflated header layout. It fills the view's fields from the
 * layout, and for the four tab buttons, the refresh icon and the location row it installs click
 * listeners that call the view's onclick. Each clickable view is also kept in a field of this
 * binding so that unbind can remove its listener later. unbind clears every bound field and
 * listener, and it can be called only once.
 */
package com.norredor.app.mvc.nearby.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;

public class HeaderShopCategoryView_ViewBinding implements Unbinder {
  private HeaderShopCategoryView target;

  /**
   * Kept only so unbind can detach the six click listeners. The target's own fields are set to
   * null first, so they cannot be used for that.
   */
  private View tbBtnAView;
  private View tbBtnBView;
  private View tbBtnCView;
  private View tbBtnDView;
  private View ivRefreshView;
  private View rlLocationView;

  @UiThread
  public HeaderShopCategoryView_ViewBinding(final HeaderShopCategoryView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id. The description names both the field
    // and the click method for that error message.
    view = Utils.findRequiredView(source, R.id.tb_btn_a, "field 'mTbBtnA' and method 'onclick'");
    target.mTbBtnA = view;
    tbBtnAView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before the first one
    // is handled, so a fast double tap reaches onclick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_btn_b, "field 'mTbBtnB' and method 'onclick'");
    target.mTbBtnB = view;
    tbBtnBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_btn_c, "field 'mTbBtnC' and method 'onclick'");
    target.mTbBtnC = view;
    tbBtnCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tb_btn_d, "field 'mTbBtnD' and method 'onclick'");
    target.mTbBtnD = view;
    tbBtnDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'mIvRefresh' and method 'onclick'");
    // The view is fetched once as a plain View for the listener and cast separately for the typed
    // field. castView throws if it is not an ImageView.
    target.mIvRefresh = Utils.castView(view, R.id.iv_refresh, "field 'mIvRefresh'", ImageView.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_location, "field 'mRlLocation' and method 'onclick'");
    target.mRlLocation = Utils.castView(view, R.id.rl_location, "field 'mRlLocation'", RelativeLayout.class);
    rlLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // The remaining views are not clickable, so only their fields are set.
    target.mRlChooseItem = Utils.findRequiredViewAsType(source, R.id.ll_choose_item, "field 'mRlChooseItem'", LinearLayout.class);
    target.mTvBtnA = Utils.findRequiredViewAsType(source, R.id.tv_btn_a, "field 'mTvBtnA'", TextView.class);
    target.mTvBtnB = Utils.findRequiredViewAsType(source, R.id.tv_btn_b, "field 'mTvBtnB'", TextView.class);
    target.mTvBtnC = Utils.findRequiredViewAsType(source, R.id.tv_btn_c, "field 'mTvBtnC'", TextView.class);
    target.mTvBtnD = Utils.findRequiredViewAsType(source, R.id.tv_btn_d, "field 'mTvBtnD'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HeaderShopCategoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before clearing anything makes any later unbind call fail the check
    // above.
    this.target = null;

    target.mTbBtnA = null;
    target.mTbBtnB = null;
    target.mTbBtnC = null;
    target.mTbBtnD = null;
    target.mTvAddress = null;
    target.mIvRefresh = null;
    target.mRlLocation = null;
    target.mRlChooseItem = null;
    target.mTvBtnA = null;
    target.mTvBtnB = null;
    target.mTvBtnC = null;
    target.mTvBtnD = null;

    // Each listener holds the target. Removing them stops the layout's views from keeping the
    // header object reachable.
    tbBtnAView.setOnClickListener(null);
    tbBtnAView = null;
    tbBtnBView.setOnClickListener(null);
    tbBtnBView = null;
    tbBtnCView.setOnClickListener(null);
    tbBtnCView = null;
    tbBtnDView.setOnClickListener(null);
    tbBtnDView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    rlLocationView.setOnClickListener(null);
    rlLocationView = null;
  }
}
