/*
 * Shows one door-unlock record in detail: the owner's avatar, name, nickname, house, door, unlock
 * type and time. The record travels serialized in the bundle from createArgs. initView reads it,
 * and initData fills the views, setting only the title when the record is missing. The back button
 * and system back both ask MainActivity to close this screen.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.main.controller.activity.MainActivity;
import com.norredor.app.mvc.main.model.bean.out.NetOutEntranGuardRecordListBean;
import com.norredor.app.utils.ImageLoaderUtils;

/**
 * 门禁记录详情
 * EXTRA_SER_DATA：开门记录（UnlockLogListBean）
 */
public class EntranGuardRecordDetailsFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_user_nick_name)
    TextView mTvUserNickName;
    @BindView(R.id.tv_house_name)
    TextView mTvHouseName;
    @BindView(R.id.tv_door_name)
    TextView mTvDoorName;
    @BindView(R.id.tv_open_type)
    TextView mTvOpenType;
    @BindView(R.id.tv_open_time)
    TextView mTvOpenTime;

    /**
     * Null when the fragment has no arguments or the key is absent. In that case initData skips
     * every field except the title.
     */
    private NetOutEntranGuardRecordListBean.UnlockLogListBean recordBean;

    public static Bundle createArgs(NetOutEntranGuardRecordListBean.UnlockLogListBean recordBean) {
        Bundle args = new Bundle();
        // putSerializable stores the record itself, so the detail screen needs no further request
        // to show it.
        args.putSerializable("EXTRA_SER_DATA", recordBean);
        return args;
    }

    public static EntranGuardRecordDetailsFragment newInstance(Bundle args) {
        EntranGuardRecordDetailsFragment fragment = new EntranGuardRecordDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_entrance_guard_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // The cast matches the type createArgs stores under the same key.
            recordBean = (NetOutEntranGuardRecordListBean.UnlockLogListBean) getArguments().getSerializable("EXTRA_SER_DATA");
        }
    }

    @Override
    protected void initData(View contentView) {
        mTvTitle.setText(R.string.door_record_details);
        // Every view except the title is filled only inside this check, so a missing record leaves
        // them empty instead of throwing.
        if (recordBean != null) {
            ImageLoaderUtils.showDefaultUserAdminAvatar(recordBean.getUnlockBusinessOwnerAvatar(), mIvAvatar);
            mTvUserName.setText(recordBean.getUnlockBusinessOwnerName());
            mTvUserNickName.setText(recordBean.getUnlockBusinessOwnerNickName());
            mTvHouseName.setText(recordBean.getUnlockHouseName());
            mTvDoorName.setText(recordBean.getUnlockAcNodeName());
            mTvOpenType.setText(recordBean.getUnlockTypeName());
            // unlockTime 为秒
            mTvOpenTime.setText(DateTimeUtils.doFormatDateToYMDHmSs((long) recordBean.getUnlockTime()));
        }
    }

    @OnClick({R.id.iv_back})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Goes through onBackPressed so the button and system back share one exit path.
                onBackPressed();
                break;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Only MainActivity is asked to hide the screen. Under any other host nothing is done, yet
        // the press is still reported as consumed.
        if (isActivityOfClass(MainActivity.class)) {
            ((MainActivity) activity).displayEntranceGuardDetailsFragment(false, null);
        }
        return true;
    }
}
