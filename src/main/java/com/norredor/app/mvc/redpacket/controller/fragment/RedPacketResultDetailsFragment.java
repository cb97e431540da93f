/*
 * Shows the outcome of opening one entry: the advertiser logo, a promotional image, the advertiser
 * name, a point amount and a slogan, all taken from a NetPostRedPacketBean. initView gets the bean
 * from saved state or from the arguments filled by setOutRedPacketNoOpenTable, and initData writes
 * it into the views. setIsSingleRedPacket decides whether the continue button stays visible, and
 * it works whether it is called before or after binding. Each button, back press and the
 * missing-arguments case calls navigateTo, which passes false, null and a numeric code to
 * MainActivity.displayRedPacketResultDetailsFragment.
 */
package com.norredor.app.mvc.redpacket.controller.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.redpacket.model.bean.out.NetPostRedPacketBean;
import de.hdodenhof.circleimageview.CircleImageView;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * 红包解析结果
 */

public class RedPacketResultDetailsFragment extends BaseFragment implements BackPressedCallback {


  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.iv_more)
  ImageView mIvMore;
  @BindView(R.id.rl_fragment_title)
  RelativeLayout mRlFragmentTitle;
  @BindView(R.id.iv_red_packet_user_avatar)
  CircleImageView mIvRedPacketUserAvatar;
  @BindView(R.id.tv_red_packet_point)
  TextView mTvRedPacketPoint;
  @BindView(R.id.tv_red_packet_user_name)
  TextView mTvRedPacketUserName;
  @BindView(R.id.tv_ad_msg)
  TextView mTvAdMsg;
  @BindView(R.id.adv_owner_redpacket)
  ImageView mAdvOwnerRedpacket;
  @BindView(R.id.tv_look_point_all)
  TextView mTvLookPointAll;
  @BindView(R.id.btn_redpacket_index)
  Button mBtnRedpacketBack;
  @BindView(R.id.btn_redpacket_continus)
  Button mBtnRedpacketContinus;
  /**
   * This is the same key string the dialog uses; here it stores the result bean in the arguments
   * and in saved state.
   */
  private static String resultKey = "EXTRA_STRING_OUT_RED_PACKET_NO_OPEN_TABLE";
  /**
   * 红包结果实体
   */
  private NetPostRedPacketBean resultBean;
  /**
   * 0单个红包
   */
  private int isSingleRedPacket;


  @OnClick({R.id.iv_back, R.id.tv_look_point_all, R.id.btn_redpacket_index, R.id.btn_redpacket_continus})
  public void onclick(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        // The back icon and the index button both pass 3, the view-all text passes 1 and continue
        // passes 2; each code is handed unchanged to MainActivity.
        navigateTo(3);
        break;
      case R.id.tv_look_point_all:
        navigateTo(1);
        break;
      case R.id.btn_redpacket_index:
        navigateTo(3);
        break;
      case R.id.btn_redpacket_continus:
        navigateTo(2);
        break;
    }
  }

  private void navigateTo(int i) {
    // With a host other than MainActivity, nothing happens, so taps only reach the host when it is
    // MainActivity.
    if(activity instanceof MainActivity){
      ((MainActivity)activity).displayRedPacketResultDetailsFragment(false, null, i);
    }
  }

  public static Bundle createArgs() {
    Bundle args = new Bundle();
    return args;
  }

  public static RedPacketResultDetailsFragment newInstance(Bundle bundle) {
    RedPacketResultDetailsFragment fragment = new RedPacketResultDetailsFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_red_packet_result_details;
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable(resultKey, resultBean);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Saved state is preferred on recreation; without it the arguments supply the bean, and with
    // no arguments an error toast appears and code 3 is sent.
    if (savedInstanceState != null) {
      resultBean =
          (NetPostRedPacketBean) savedInstanceState.getSerializable(
              resultKey);
    } else {
      if (getArguments() != null) {
        resultBean = (NetPostRedPacketBean) getArguments().getSerializable(
            resultKey);
      }else{
        ToastUtils.showToastShort(activity,getString(R.string.error_data));
        navigateTo(3);
      }
    }
  }

  @Override
  protected void initData(View view) {

    // Checked again here because setIsSingleRedPacket may run before the button is bound; any
    // non-zero value leaves the button as the layout defines it.
    if (isSingleRedPacket == 0) {//0单个结果页面需要隐藏继续 显示返回
      mBtnRedpacketContinus.setVisibility(View.GONE);
    }
    mIvMore.setVisibility(View.GONE);
    mRlFragmentTitle.setBackgroundResource(R.color.red_redpacket);
    // resultBean must be set by this point, because every value below is read from it.
    String hongbaoAdvertiserLogo =
        resultBean.getHongbaoAdvertiserLogo();
    String hongbaoAdvertisePic =
        resultBean.getHongbaoAdvertisePic();
    String hongbaoAdvertiserName =
        resultBean.getHongbaoAdvertiserName();
    String hongbaoPoints =
        resultBean.getHongbaoPoints();
    String hongbaoAdvertiseSlogan =
        resultBean.getHongbaoAdvertiseSlogan();
    //设置界面数据值
    if (TextUtils.isEmpty(
        hongbaoAdvertiserLogo)) {
      // With no logo, the default avatar drawable is used instead of a remote image.
      mIvRedPacketUserAvatar.setImageResource(R.drawable.icon_default_user_avatar);
    } else {
      ImageLoaderUtils.showDefaultAdminAvatar(
          hongbaoAdvertiserLogo,
          mIvRedPacketUserAvatar);
    }
    // An empty promotional image URL leaves the ImageView as the layout defines it.
    if (!TextUtils.isEmpty(hongbaoAdvertisePic)){//广告宣传图
      ImageLoaderUtils.showDefaultAdsAdminAvatar(
              hongbaoAdvertisePic,
              mAdvOwnerRedpacket);
    }
    mTvTitle.setText(R.string.open_red_packet);
    mTvRedPacketPoint
        .setText(hongbaoPoints);
    // whos_red_packet is used as a format string, with the advertiser name substituted into it.
    mTvRedPacketUserName
        .setText(
            String.format(
                getString(
                    R.string.whos_red_packet),
                hongbaoAdvertiserName));
    mTvAdMsg
        .setText(hongbaoAdvertiseSlogan);
  }

  @Override
  public boolean onBackPressed() {
    // Routes with code 3, like the back icon, and returns true to consume the press.
    navigateTo(3);
    return true;
  }

  /**
   * 结果实体
   *
   * @param resultBean
   */
  public void setOutRedPacketNoOpenTable(
      NetPostRedPacketBean resultBean) {
    // This needs the arguments bundle from newInstance; the bean goes into both the bundle and the
    // field, so initView finds it whichever path it takes.
    getArguments().putSerializable(resultKey,
        resultBean);
    this.resultBean = resultBean;
  }

  /**
   * 是否提供继续红包
   *
   * @param mIsSingleRedPacket
   */
  public void setIsSingleRedPacket(int mIsSingleRedPacket) {
    this.isSingleRedPacket = mIsSingleRedPacket;
    // The null check covers calls made before binding, and initData applies the same rule once the
    // views exist.
    if (isSingleRedPacket == 0 && mBtnRedpacketContinus != null) {
      mBtnRedpacketContinus.setVisibility(View.GONE);
    }
  }


}
