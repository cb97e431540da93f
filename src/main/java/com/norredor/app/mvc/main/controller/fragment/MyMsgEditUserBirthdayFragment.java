/*
 * Lets the user pick a new birthday and submit it to the server. A click on the birthday text
 * opens a date picker. The submit icon reads that text back, rejects the placeholder or any date
 * that is not in the past, and posts the time in milliseconds with a loading indicator shown while
 * the request runs. On success the hosting MyMsgActivity's birthday field, a preference entry and
 * the activity's display are updated, and then the fragment hides itself through the same path as
 * the back button.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.ApiUrls;
import com.norredor.app.mvc.global.GlobalMethods;
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.http.RequestCallback;
import com.norredor.app.mvc.global.controller.utils.DateTimeUtils;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.MyMsgActivity;
import com.norredor.app.mvc.main.model.bean.income.NetIncomeChangePersonalBirthdayMsgBean;

import java.text.ParseException;

/**
 * 更换个人信息-生日
 */

public class MyMsgEditUserBirthdayFragment extends BaseFragment implements BackPressedCallback {
    /**
     * Read from the text view on each submit click and parsed by sendChangMsgPost, so that method
     * relies on the click having set it first.
     */
    private String birthdayText;
    private long birthdayMillis = 0;

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_edit_birthday)
    TextView mTvEditBirthday;
    private MyMsgActivity myMsgActivity;

    public static Bundle createArgs() {
        return new Bundle();
    }

    public static MyMsgEditUserBirthdayFragment newInstance(Bundle bundle) {
        MyMsgEditUserBirthdayFragment fragment = new MyMsgEditUserBirthdayFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_user_birthday;
    }

    @OnClick({R.id.iv_back, R.id.tv_edit_birthday,R.id.iv_more})
    public void onclick(View view){
        switch (view.getId() ){
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_more:
                birthdayText = mTvEditBirthday.getText().toString().trim();
                // Text still equal to this fixed placeholder means no date has been picked yet, so
                // a toast is shown and nothing is sent.
                if(birthdayText.equals("请点击右图标选择")){
                    ToastUtils.showToastShort(activity,getString(R.string.birthday_is_null));
                }else{
                    sendChangMsgPost();
                }
                break;
            case R.id.tv_edit_birthday:
                // The picker helper is handed mTvEditBirthday itself; the later submit reads the
                // chosen date only from this view's text.
                GlobalMethods.openDatePickerDialog(activity,mTvEditBirthday,false);
                break;
        }

    }


    @Override
    public boolean onBackPressed() {
       // Returns true in every case, so the back press is always consumed here; the fragment is
       // hidden only when the host is a MyMsgActivity.
       if(isActivityOfClass(MyMsgActivity.class)){
           ((MyMsgActivity) activity).displayMyMsgEditUserBirthdayFragment(false);
       }
        return true;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(View rootView) {
        if(isActivityOfClass(MyMsgActivity.class)){
            myMsgActivity=(MyMsgActivity) activity;
        }
        mIvMore.setImageResource(R.drawable.icon_sumbit);
        mIvMore.setVisibility(View.VISIBLE);
        mTvTitle.setText(R.string.change_user_birthday);
        // The stored millisecond birthday is formatted for display, and a later submit parses this
        // same text with doParseYYMMDDStrToDate.
        mTvEditBirthday.setText(DateTimeUtils.doFormatTimeToYMDDateStr(myMsgActivity.birthday));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    public void sendChangMsgPost(){
        try {
            //输入的出生日期是否正确
            birthdayMillis=DateTimeUtils.doParseYYMMDDStrToDate(birthdayText).getTime();
            // Only a date at least one second before now passes. With now at 1,000,000,000 ms the
            // limit is 999,999,000, so a parsed 999,999,500 is rejected with a toast.
            if(birthdayMillis>(System.currentTimeMillis() - 1000)){
                ToastUtils.showToastShort(activity,getString(R.string.input_birthday_wrong));
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        httpPost(ApiUrls.updateBoInfoUrl,
                new NetIncomeChangePersonalBirthdayMsgBean(birthdayMillis),
                new RequestCallback<Object>(activity) {

                    @Override
                    protected void onStart() {
                        super.onStart();
                        MyMsgEditUserBirthdayFragment.this.doShowLoading();
                    }

                    @Override
                    protected void onFinally() {
                        super.onFinally();
                        MyMsgEditUserBirthdayFragment.this.doDismissLoading();
                    }

                    @Override
                    protected void onSuccess(Object data, String info) {
                        super.onSuccess(data, info);
                        // The activity field is set before updatePersonMsg so the refresh shows
                        // the new date; the same millis are put under the
                        // PERSON_MESSAGE_STRING_BIRTHDAY preference key.
                        myMsgActivity.birthday = birthdayMillis;
                        prefs.put("PERSON_MESSAGE_STRING_BIRTHDAY", birthdayMillis);
                        myMsgActivity.updatePersonMsg();
                        MyMsgEditUserBirthdayFragment.this.onBackPressed();
                    }
                });
    }
}
