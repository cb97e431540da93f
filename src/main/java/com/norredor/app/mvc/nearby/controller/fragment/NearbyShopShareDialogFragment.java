/*
 * Holds one shop's share info and shows a share picker. A caller builds it with
 * newInstance(createArgs(bean)), and initData reads the bean back from the arguments. ButterKnife
 * binds the six buttons in onCreateView and releases them in onDestroyView. Every tap, and every
 * back press, first asks the host NearbyShopDetailsActivity to hide the dialog. A tap on a
 * platform row then passes the bean's message, title, URL and small thumbnail to
 * ActivityUtils.showShare for that platform.
 */
package com.norredor.app.mvc.nearby.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.nearby.controller.activity.NearbyShopDetailsActivity;
import com.norredor.app.mvc.nearby.model.bean.out.NetOutGetShareInfoBean;
import com.norredor.app.utils.ActivityUtils;

public class NearbyShopShareDialogFragment extends BaseFragment implements BackPressedCallback {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_nearby_shop_share_dialog;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View rootView) {
        // Arguments may be missing, and then shareInfo stays null. The key here must match the one
        // written by createArgs.
        Bundle args = getArguments();
        if (null != args) {
            shareInfo = (NetOutGetShareInfoBean) args.getSerializable("EXTRA_SER_DATA");
        }
    }

    /**
     * Written only by initData and read only by onViewClicked, so it reflects the arguments at the
     * time the view data was set up.
     */
    private NetOutGetShareInfoBean shareInfo;
    @BindView(R.id.click_iv_cancel)
    ImageView clickIvCancel;
    @BindView(R.id.click_share_qq)
    LinearLayout clickShareQq;
    @BindView(R.id.click_share_qzone)
    LinearLayout clickShareQzone;
    @BindView(R.id.click_share_wechat)
    LinearLayout clickShareWechat;
    @BindView(R.id.click_share_friends)
    LinearLayout clickShareFriends;
    @BindView(R.id.click_share_weibo)
    LinearLayout clickShareWeibo;
    /**
     * Set in onCreateView and released in onDestroyView, so it pairs one bind with one unbind per
     * view lifetime.
     */
    Unbinder unbinder;

    /**
     * Packs the share bean under the same key that initData reads. Pass the result to newInstance.
     */
    public static Bundle createArgs(NetOutGetShareInfoBean shareInfo) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_SER_DATA", shareInfo);
        return args;
    }

    /**
     * Sets the arguments before the fragment is attached, which lets initData find the share bean.
     */
    public static NearbyShopShareDialogFragment newInstance(Bundle args) {
        NearbyShopShareDialogFragment dialog = new NearbyShopShareDialogFragment();
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Acts only when isActivityOfClass confirms the host is NearbyShopDetailsActivity. It passes
     * false and null to displayShareDialogFragment. Under any other host it does nothing.
     */
    private void closeDialog() {
        if (isActivityOfClass(NearbyShopDetailsActivity.class))
            ((NearbyShopDetailsActivity) activity).displayShareDialogFragment(false, null);
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the dialog the same way the cancel button does, and the method returns true.
        closeDialog();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds after super has produced the view, so the fields point at this layout's buttons.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. A second unbind on the same binding throws, so it must
        // run once per bind.
        unbinder.unbind();
    }

    @OnClick({R.id.click_iv_cancel, R.id.click_share_qq, R.id.click_share_qzone,
            R.id.click_share_wechat, R.id.click_share_friends, R.id.click_share_weibo})
    public void onViewClicked(View view) {
        // Closing comes first for every button, including cancel, so the dialog is hidden before
        // any share screen opens.
        closeDialog();

        // Null means "share nothing". Cancel and any id not listed below leave it null, which
        // skips showShare.
        String platform = null;
        switch (view.getId()) {
            case R.id.click_iv_cancel:
                break;
            case R.id.click_share_qq:
                platform = QQ.NAME;
                break;
            case R.id.click_share_qzone:
                platform = QZone.NAME;
                break;
            case R.id.click_share_wechat:
                platform = Wechat.NAME;
                break;
            case R.id.click_share_friends:
                platform = WechatMoments.NAME;
                break;
            case R.id.click_share_weibo:
                platform = SinaWeibo.NAME;
                break;
        }

        if (null != platform) {
            // For example, tapping the WeChat row sets platform to Wechat.NAME and sends the
            // message, title, URL and small thumbnail. The share URL is passed in three argument
            // positions and the other positions get null.
            ActivityUtils.showShare(getContext(), platform, this.shareInfo.getShareMsg(), this.shareInfo.getShareTitle(),
                    this.shareInfo.getShareUrl(), this.shareInfo.getSharePic().getSmallThumb(),
                    null, this.shareInfo.getShareUrl(), null, null, this.shareInfo.getShareUrl());
        }
    }
}
