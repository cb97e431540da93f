/*
 * Shows the profile summary held by MyMsgActivity and acts as the menu to each editor. initData
 * sets the title and, when the host is MyMsgActivity, keeps the activity and fills every row
 * through updateMsg. Tapping a row asks the activity to display the matching editor fragment. The
 * phone row only shows a toast, and the back icon finishes the whole activity. updateMsg is public
 * and reads the activity's fields on each call, so it can be called again to repaint the rows with
 * the latest values.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.MyMsgActivity;

public class MyMsgFragment extends BaseFragment implements BackPressedCallback {
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_user_name_content)
    TextView mTvUserNameContent;
    @BindView(R.id.tv_change_pwd_content)
    TextView mTvChangePwdContent;
    @BindView(R.id.tv_birthday_content)
    TextView mTvBirthdayContent;
    @BindView(R.id.tv_phone_content)
    TextView mTvPhoneContent;
    @BindView(R.id.tv_sex_content)
    TextView mTvSexContent;
    @BindView(R.id.tv_id_card_content)
    TextView mTvIdCardContent;
    @BindView(R.id.tv_nick_name_content)
    TextView mTvNickNameContent;
    @BindView(R.id.rl_my_user_name)
    RelativeLayout mRlMyUserName;
    @BindView(R.id.rl_change_pwd)
    RelativeLayout mRlChangePwd;
    @BindView(R.id.rl_user_birthday)
    RelativeLayout mRlUserBirthday;
    @BindView(R.id.rl_phone)
    RelativeLayout mRlPhone;
    @BindView(R.id.rl_sex)
    RelativeLayout mRlSex;
    @BindView(R.id.rl_nick_name)
    RelativeLayout mRlNickName;
    @BindView(R.id.rl_id_card)
    RelativeLayout mRlIdCard;
    /**
     * Set only in initData, and only when the host is MyMsgActivity. Every use in onclick is
     * guarded by the same host check.
     */
    private MyMsgActivity myMsgActivity;

    @OnClick({R.id.iv_back, R.id.rl_my_user_name, R.id.rl_user_birthday, R.id.rl_nick_name, R.id.rl_sex, R.id.rl_phone,
            R.id.rl_id_card, R.id.rl_change_pwd})
    public void onclick(View view) {
        // Each row maps to one display method on the activity, called with true. The editors
        // themselves call the same methods with false to close.
        switch (view.getId()) {
            case R.id.iv_back:
                // Back here ends the activity rather than popping a fragment, since this is the
                // first screen.
                activity.finish();
                break;
            case R.id.rl_my_user_name:
                if (isActivityOfClass(MyMsgActivity.class))
                    myMsgActivity.displayMyMsgEditUserNameFragment(true);
                break;
            case R.id.rl_user_birthday:
                if (isActivityOfClass(MyMsgActivity.class))
                    myMsgActivity.displayMyMsgEditUserBirthdayFragment(true);
                break;
            case R.id.rl_nick_name:
                if (isActivityOfClass(MyMsgActivity.class))
                    myMsgActivity.displayMyMsgEditUserNickNameFragment(true);
                break;
            case R.id.rl_sex:
                if (isActivityOfClass(MyMsgActivity.class))
                    myMsgActivity.displayMyMsgEditUserSexFragment(true);
                break;
            case R.id.rl_phone:
                // The phone number has no editor. The row only explains with a toast that it
                // cannot be changed.
                ToastUtils.showToastShort(activity, getString(R.string.phone_not_change));
                break;
            case R.id.rl_id_card:
                if (isActivityOfClass(MyMsgActivity.class))
                    myMsgActivity.displayIdCardFragment(true);
                break;
            case R.id.rl_change_pwd:
                if (isActivityOfClass(MyMsgActivity.class))
                    myMsgActivity.displaySetPwdFragment(true);
                break;
        }
    }

    public static MyMsgFragment newInstance(Bundle args) {
        MyMsgFragment fragment = new MyMsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public static Bundle createArgs() {
        Bundle args = new Bundle();
        return args;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_msg;
    }

    @Override
    public boolean onBackPressed() {
        // Returning false leaves the back press unhandled by this fragment, unlike the editors,
        // which return true after hiding themselves.
        return false;
    }

    @Override
    protected void initView(Bundle args) {

    }

    @Override
    protected void initData(View rootView) {
        mTvTitle.setText(R.string.my_msg);
        // If the host is some other activity, myMsgActivity stays null and the rows keep their
        // layout defaults.
        if (isActivityOfClass(MyMsgActivity.class)) {
            myMsgActivity = (MyMsgActivity) activity;
            updateMsg();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * Reads userName, birthday, sex, nickName, tel and idCard from the activity. The birthday is
     * formatted through DateTimeUtils, and the sex is turned into both a label and an icon by
     * GlobalMethods.
     */
    public void updateMsg() {
        mTvUserNameContent.setText(myMsgActivity.userName);
        mTvBirthdayContent.setText(DateTimeUtils.doFormatTimeToYMDDateStr(myMsgActivity.birthday));
        mTvSexContent.setText(GlobalMethods.getOwnerSexDStr(myMsgActivity.sex));
        // The same sex code picks the drawable, so the icon and the label always describe the same
        // value.
        Drawable drawable = activity.getResources().getDrawable(GlobalMethods.getOwnerSexDrawableId(myMsgActivity.sex));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//必须设置图片大小，否则不显示
        // The icon is placed at the right side of the sex label, and the other three sides are
        // left empty.
        mTvSexContent.setCompoundDrawables(null, null, drawable, null);
        mTvNickNameContent.setText(myMsgActivity.nickName);
        mTvPhoneContent.setText(myMsgActivity.tel);
        mTvIdCardContent.setText(myMsgActivity.idCard);
    }
}
