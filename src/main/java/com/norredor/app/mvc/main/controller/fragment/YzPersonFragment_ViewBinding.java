/*
 * Wires the person screen's views to fields of a YzPersonFragment and sends every click on twelve
 * of them to that fragment's onclick method, then undoes the wiring on request. The constructor
 * looks up each view by id inside the given root view, casts it and assigns it to the fragment.
 * For each clickable view it also keeps the view in a field of its own. unbind must be called at
 * most once after construction: it nulls the fragment's view fields, then removes the click
 * listeners through those kept views, so neither side keeps references into the layout.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norredor.app.R;
import de.hdodenhof.circleimageview.CircleImageView;

public class YzPersonFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views; unbind sets it to null, and that null is how a second unbind
   * call is detected.
   */
  private YzPersonFragment target;

  /**
   * This and the following eleven View fields each hold one clickable view, so unbind can still
   * remove its listener after the fragment's own field has been cleared.
   */
  private View moreView;

  private View avatarView;

  private View myPointView;

  private View myRedPacketView;

  private View rechargeRecodeView;

  private View repairRecodeView;

  private View doorRecodeView;

  private View myPowerView;

  private View myWyView;

  private View powerMyYzView;

  private View moreSettingView;

  private View exitAppView;

  /**
   * Must run on the UI thread. findRequiredView throws if an id is absent from source; the quoted
   * description only feeds that error message, naming the field and method that needed the view.
   */
  @UiThread
  public YzPersonFragment_ViewBinding(final YzPersonFragment target, View source) {
    this.target = target;

    View view;
    // Clickable views all follow one pattern: find the view, cast it to the field type, keep the
    // raw view, then attach a listener that forwards the clicked view to target.onclick, which
    // tells the views apart by id.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'mIvMore' and method 'onclick'");
    target.mIvMore = Utils.castView(view, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    moreView = view;
    // DebouncingOnClickListener drops clicks on any such listener until the main thread has run a
    // posted re-enable, so a quick double tap does not run onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ci_avatar, "field 'mCiAvatar' and method 'onclick'");
    target.mCiAvatar = Utils.castView(view, R.id.ci_avatar, "field 'mCiAvatar'", CircleImageView.class);
    avatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // Views with no click handler are found and cast in one step and need no kept reference, since
    // unbind has no listener to remove from them.
    target.mTvPersonMsg = Utils.findRequiredViewAsType(source, R.id.tv_person_msg, "field 'mTvPersonMsg'", TextView.class);
    target.mTvMsgPerson = Utils.findRequiredViewAsType(source, R.id.tv_msg_person, "field 'mTvMsgPerson'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_my_point, "field 'mTvMyPoint' and method 'onclick'");
    target.mTvMyPoint = Utils.castView(view, R.id.tv_my_point, "field 'mTvMyPoint'", TextView.class);
    myPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_red_packet, "field 'mTvMyRedPacket' and method 'onclick'");
    target.mTvMyRedPacket = Utils.castView(view, R.id.tv_my_red_packet, "field 'mTvMyRedPacket'", TextView.class);
    myRedPacketView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_recode, "field 'mTvRechargeRecode' and method 'onclick'");
    target.mTvRechargeRecode = Utils.castView(view, R.id.tv_recharge_recode, "field 'mTvRechargeRecode'", TextView.class);
    rechargeRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_repair_recode, "field 'mRlRepairRecode' and method 'onclick'");
    // These rows are bound as RelativeLayout, so the whole row, not only its text, is the click
    // target.
    target.mRlRepairRecode = Utils.castView(view, R.id.rl_repair_recode, "field 'mRlRepairRecode'", RelativeLayout.class);
    repairRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvDoorSum = Utils.findRequiredViewAsType(source, R.id.tv_door_sum, "field 'mTvDoorSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_door_recode, "field 'mRlDoorRecode' and method 'onclick'");
    target.mRlDoorRecode = Utils.castView(view, R.id.rl_door_recode, "field 'mRlDoorRecode'", RelativeLayout.class);
    doorRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvMyPowerSum = Utils.findRequiredViewAsType(source, R.id.tv_my_power_sum, "field 'mTvMyPowerSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_power, "field 'mRlMyPower' and method 'onclick'");
    target.mRlMyPower = Utils.castView(view, R.id.rl_my_power, "field 'mRlMyPower'", RelativeLayout.class);
    myPowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvMyWySum = Utils.findRequiredViewAsType(source, R.id.tv_my_wy_sum, "field 'mTvMyWySum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_wy, "field 'mRlMyWy' and method 'onclick'");
    target.mRlMyWy = Utils.castView(view, R.id.rl_my_wy, "field 'mRlMyWy'", RelativeLayout.class);
    myWyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    target.mTvPowerMyYzSum = Utils.findRequiredViewAsType(source, R.id.tv_power_my_yz_sum, "field 'mTvPowerMyYzSum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_power_my_yz, "field 'mRoPowerMyYz' and method 'onclick'");
    target.mRoPowerMyYz = Utils.castView(view, R.id.rl_power_my_yz, "field 'mRoPowerMyYz'", RelativeLayout.class);
    powerMyYzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_setting, "field 'mRlMoreSetting' and method 'onclick'");
    target.mRlMoreSetting = Utils.castView(view, R.id.rl_more_setting, "field 'mRlMoreSetting'", RelativeLayout.class);
    moreSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_exit_app, "field 'mRlExitApp' and method 'onclick'");
    target.mRlExitApp = Utils.castView(view, R.id.rl_exit_app, "field 'mRlExitApp'", RelativeLayout.class);
    exitAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onclick(v);
      }
    });
    // These last three are only bound; no listener is set here, so clicks on mIvBack are not
    // routed to onclick by this class.
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mMyRepairRecodeRight = Utils.findRequiredViewAsType(source, R.id.my_repair_recode_right, "field 'mMyRepairRecodeRight'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled before anything else is cleared, so
    // a repeated call fails at the null check instead of touching released views.
    YzPersonFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the views be collected while the fragment instance lives
    // on.
    target.mIvMore = null;
    target.mCiAvatar = null;
    target.mTvPersonMsg = null;
    target.mTvMsgPerson = null;
    target.mTvMyPoint = null;
    target.mTvMyRedPacket = null;
    target.mTvRechargeRecode = null;
    target.mRlRepairRecode = null;
    target.mTvDoorSum = null;
    target.mRlDoorRecode = null;
    target.mTvMyPowerSum = null;
    target.mRlMyPower = null;
    target.mTvMyWySum = null;
    target.mRlMyWy = null;
    target.mTvPowerMyYzSum = null;
    target.mRoPowerMyYz = null;
    target.mRlMoreSetting = null;
    target.mRlExitApp = null;
    target.mIvBack = null;
    target.mTvTitle = null;
    target.mMyRepairRecodeRight = null;

    // Listeners are removed through the kept views because the fragment's matching fields are
    // already null at this point; each kept field is then dropped as well.
    moreView.setOnClickListener(null);
    moreView = null;
    avatarView.setOnClickListener(null);
    avatarView = null;
    myPointView.setOnClickListener(null);
    myPointView = null;
    myRedPacketView.setOnClickListener(null);
    myRedPacketView = null;
    rechargeRecodeView.setOnClickListener(null);
    rechargeRecodeView = null;
    repairRecodeView.setOnClickListener(null);
    repairRecodeView = null;
    doorRecodeView.setOnClickListener(null);
    doorRecodeView = null;
    myPowerView.setOnClickListener(null);
    myPowerView = null;
    myWyView.setOnClickListener(null);
    myWyView = null;
    powerMyYzView.setOnClickListener(null);
    powerMyYzView = null;
    moreSettingView.setOnClickListener(null);
    moreSettingView = null;
    exitAppView.setOnClickListener(null);
    exitAppView = null;
  }
}
