/*
 * Shows a full-height frameless dialog for one unopened entry, with an avatar, a name and a tip,
 * and opens that entry through an HTTP post. Callers build it with createArgs and newInstance,
 * then chain setOutRedPacketTable, setName, setTip and setIcon. Each setter writes both a field
 * and the arguments bundle, and touches views only once initData has set viewCreated. initViews
 * reloads the fields from saved state or the arguments, and initData pushes them into the views
 * through updateViewStatus. Tapping open posts the entry's id and shows loading; success is handed
 * to MainActivity, and onFinally dismisses the dialog.
 */
package com.norredor.app.mvc.redpacket.controller.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.controller.base.BaseDialogFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.redpacket.model.bean.income.NetIncomeGetRedPacketBean;
import com.norredor.app.mvc.redpacket.model.bean.out.NetPostRedPacketBean;
import com.norredor.app.mvc.redpacket.model.bean.out.OutRedPacketBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * 显示悬浮红包界面
 */

public class RedPacketDialogFragment extends BaseDialogFragment implements BackPressedCallback {

  /**
   * The same key stores the entry in the arguments and in saved state, so both restore paths in
   * initViews read it the same way.
   */
  private static String outRedPacketKey = "EXTRA_STRING_OUT_RED_PACKET_NO_OPEN_TABLE";
  @BindView(R.id.v_red_packet_open)
  View mVRedPacketOpen;
  @BindView(R.id.iv_red_packet_hide)
  ImageView mIvRedPacketHide;
  @BindView(R.id.tv_red_packet_tip_bottom)
  TextView mTvRedPacketTipBottom;
  @BindView(R.id.tv_red_packet_user)
  TextView mTvRedPacketUser;
  @BindView(R.id.ci_red_packet_avatar)
  CircleImageView mCiRedPacketAvatar;
  private OutRedPacketBean.HongbaoListBean outRedPacket;
  private String userName;
  private String tipText;
  private String iconUrl;
  private OnRedPacketClickListener clickListener;
  /**
   * While false, bound views may be absent, so the setters only store values and leave it to
   * updateViewStatus to apply them.
   */
  private boolean viewCreated = false;//页面是否初始化

  @OnClick({R.id.v_red_packet_open, R.id.iv_red_packet_hide})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.v_red_packet_open:
        // Open starts the request before notifying the listener, whereas hide dismisses first and
        // then calls onClickLeft.
        onRightSubmitBtn();
        if (null != clickListener) {
          clickListener.onClickRight();
        }
        break;
      case R.id.iv_red_packet_hide:
        onLefCancelBtn();
        if (null != clickListener) {
          clickListener.onClickLeft();
        }
        break;
      default:
        break;
    }
  }

  public void onLefCancelBtn() {
    dismiss();
  }

  public void onRightSubmitBtn() {
    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "MainActivity(onClickRight<911>):打开红包");
    // runOnUiThread runs the runnable at once when already on the main thread, as it is inside a
    // click, so the request starts before onClick continues.
    activity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        requestOpenRedPacket(outRedPacket.getHongbaoID());
      }
    });
  }

  /**
   * 设置ICON图片链接地址
   *
   * @param clearData
   * @return
   */
  public final RedPacketDialogFragment setIcon(String clearData) {
    getArguments().putString("ICON_RESOURCE", clearData);
    iconUrl = clearData;
    // Before the view exists, only the field and the arguments change, and initData applies them
    // later. An empty URL falls back to the default avatar drawable.
    if (viewCreated) {
      if (!TextUtils.isEmpty(clearData)) {
        ImageLoaderUtils.showDefaultAdminAvatar(clearData, mCiRedPacketAvatar);
      } else {
        mCiRedPacketAvatar.setVisibility(View.VISIBLE);
        mCiRedPacketAvatar.setImageResource(R.drawable.icon_default_user_avatar);
      }

    }
    return this;
  }

  /**
   * 设置未打开红包实体
   *
   * @param outRedPacket
   * @return
   */
  public final RedPacketDialogFragment setOutRedPacketTable(
      OutRedPacketBean.HongbaoListBean outRedPacket) {
    // Unlike the other setters, this one never touches views; the entry is read only when opening
    // and in updateViewStatus.
    getArguments().putSerializable(outRedPacketKey, outRedPacket);
    this.outRedPacket = outRedPacket;
    return this;
  }

  /**
   * 设置名字
   *
   * @param s
   * @return
   */
  public final RedPacketDialogFragment setName(String s) {
    getArguments().putString("MSG_NAME", s);
    userName = s;
    // An empty name hides the user text entirely instead of showing a blank line.
    if (viewCreated) {
      //更新界面内容
      if (TextUtils.isEmpty(s)) {
        mTvRedPacketUser.setVisibility(View.GONE);
      } else {
        try {
          mTvRedPacketUser.setText(s + "");
          mTvRedPacketUser.setVisibility(View.VISIBLE);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
    return this;
  }

  /**
   * 设置提示语
   *
   * @param s
   * @return
   */
  public final RedPacketDialogFragment setTip(String s) {
    getArguments().putString("MSG_TIP", s);
    tipText = s;
    if (viewCreated) {
      //更新界面内容
      if (TextUtils.isEmpty(s)) {
        mTvRedPacketTipBottom.setVisibility(View.GONE);
      } else {
        mTvRedPacketTipBottom.setText(s);
        mTvRedPacketTipBottom.setVisibility(View.VISIBLE);
      }
    }
    return this;
  }

  public final void setIDialogClick(OnRedPacketClickListener listener) {
    clickListener = listener;
  }

  /**
   * Returns an empty bundle; newInstance attaches it and the chained setters fill it, so the
   * values reach initViews through it.
   */
  public static Bundle createArgs() {
    Bundle args = new Bundle();
    return args;
  }

  public static RedPacketDialogFragment newInstance(Bundle bundle) {
    RedPacketDialogFragment fragment = new RedPacketDialogFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_falling_red_packet_dialog;
  }

  @Override
  protected void initViews(Bundle savedInstanceState) {
    // On recreation, saved state is read first; otherwise the values the setters wrote into the
    // arguments are used, and with neither all fields stay null.
    if (savedInstanceState != null) {
      userName = savedInstanceState.getString("MSG_NAME");
      tipText = savedInstanceState.getString("MSG_TIP");
      iconUrl = savedInstanceState.getString("ICON_RESOURCE");
      outRedPacket = (OutRedPacketBean.HongbaoListBean) savedInstanceState.getSerializable(
          outRedPacketKey);
    } else {
      if (getArguments() != null) {
        userName = getArguments().getString("MSG_NAME");
        tipText = getArguments().getString("MSG_TIP");
        iconUrl = getArguments().getString("ICON_RESOURCE");
        outRedPacket = (OutRedPacketBean.HongbaoListBean) getArguments().getSerializable(
            outRedPacketKey);
      }
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    // Writes the same four keys that initViews reads back, so a recreated dialog shows the same
    // content.
    super.onSaveInstanceState(outState);
    outState.putString("MSG_NAME", userName);
    outState.putString("MSG_TIP", tipText);
    outState.putString("ICON_RESOURCE", iconUrl);
    outState.putSerializable(outRedPacketKey, outRedPacket);
  }

  @Override
  protected void initData(View view) {
    // The flag is set before updateViewStatus so that later setter calls update the bound views
    // directly.
    viewCreated = true;
    updateViewStatus();
  }

  private void updateViewStatus() {
    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "RedPacketDialogFragment(updateViewStatus<193>):");
    if (viewCreated) {
      // A missing entry requests dismissal, but the rest of the method still fills the views.
      if(outRedPacket==null){
        dismiss();
      }
      if (!TextUtils.isEmpty(iconUrl)) {
        ImageLoaderUtils.showDefaultAdminAvatar(iconUrl, mCiRedPacketAvatar);
        mCiRedPacketAvatar.setVisibility(View.VISIBLE);
      } else {
        // The avatar is made visible in both branches; an empty URL shows the bundled default
        // avatar.
        mCiRedPacketAvatar.setVisibility(View.VISIBLE);
        mCiRedPacketAvatar.setImageResource(R.drawable.icon_default_user_avatar);
      }
      if (!TextUtils.isEmpty(userName)) {
        mTvRedPacketUser.setText(userName);
        mTvRedPacketUser.setVisibility(View.VISIBLE);
      } else {
        mTvRedPacketUser.setVisibility(View.GONE);
      }
      if (!TextUtils.isEmpty(tipText)) {
        mTvRedPacketTipBottom.setText(tipText);
        mTvRedPacketTipBottom.setVisibility(View.VISIBLE);
      } else {
        // Unlike setTip, an empty tip here shows the red_packet_tip string resource rather than
        // hiding the text.
        mTvRedPacketTipBottom.setVisibility(View.VISIBLE);
        mTvRedPacketTipBottom.setText(R.string.red_packet_tip);
      }
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    /**
     * 自定义的样式 {@link R.style.fallingDialog}
     */
    setStyle(STYLE_NO_FRAME, R.style.fallingDialog);
  }

  public interface OnRedPacketClickListener {
    void onClickLeft();

    void onClickRight();
  }

  @Override
  public boolean onBackPressed() {
    // Returns false, whereas RedPacketResultDetailsFragment returns true after handling the press
    // itself.
    return false;
  }

  public void show(FragmentManager childFragmentManager) {
    // The fixed tag lets showAfterRemoveOther find and remove an earlier dialog before showing
    // this one.
    super.show(childFragmentManager, "DIALOG_FRAGMENT");
  }

  /**
   * 确保只显示一层
   *
   * @param manager
   */
  public void showAfterRemoveOther(FragmentManager manager) {
    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_SAMPLE", "RedPacketDialogFragment(showAfterRemoveOther<268>):");
    // Reset so that setters called before initData runs again only store their values.
    viewCreated=false;
    FragmentTransaction ft = manager.beginTransaction();
    // Any fragment already under the tag is removed in its own committed transaction, so only one
    // of these dialogs is on screen at a time.
    Fragment tempFragment = manager.findFragmentByTag("DIALOG_FRAGMENT");
    if (tempFragment != null) {
      ft.remove(tempFragment).commit();
    }
    show(manager);
  }

  @Override
  public void onStart() {
    // Set before super.onStart so the full display height in pixels is in place when the dialog
    // window is shown.
    getDialog().getWindow().getAttributes().height = getResources().getDisplayMetrics().heightPixels;
    super.onStart();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Cleared after the view is destroyed so that setters stop writing into views that are gone.
    viewCreated = false;
  }

  private void requestOpenRedPacket(String hongbaoID) {
    // Posts the entry id wrapped in NetIncomeGetRedPacketBean; the callback is built with the host
    // activity.
    httpPost(ApiUrls.postHongbaoUrl,
        new NetIncomeGetRedPacketBean(hongbaoID), new RequestCallback<NetPostRedPacketBean>(activity) {

          @Override
          protected void onSuccess(NetPostRedPacketBean data, String msg) {
            onRedPacketResult(data, msg);
          }

          @Override
          protected void onStart() {
            super.onStart();
            // The loading indicator shown here is hidden in onFinally, together with dismissing
            // this dialog.
            RedPacketDialogFragment.this.doShowLoading();
          }

          @Override
          protected void onFinally() {
            super.onFinally();
            RedPacketDialogFragment.this.doDismissLoading();
            RedPacketDialogFragment.this.dismiss();
          }

          protected void onRedPacketResult(NetPostRedPacketBean data, String msg) {
            super.onSuccess(data, msg);
            // Only a MainActivity host receives the result; with any other host, nothing beyond
            // the base success handling happens.
            if (RedPacketDialogFragment.this.activity instanceof MainActivity) {
              ((MainActivity) RedPacketDialogFragment.this.activity).displayRedPacketResultDetailsFragment(
                  true, data, 0);
            }
          }

          @Override
          protected void onRootSuccess(String msg) {
            super.onRootSuccess(msg);

          }
        });
  }
}
