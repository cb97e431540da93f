/*
 * Shows the result of a payment submission, driven by an action code and a status flag passed in
 * arguments. initView reads both values, initData uses them to pick the title, the content text
 * and state and the blue button's label, and onclick uses the same pair to choose what the blue
 * button does. The gray button and the back key both finish the host activity. The @BindView
 * fields are filled in onCreateView, and action and status must already be set by initView when
 * initData or a click reads them.
 */
package com.norredor.app.mvc.main.controller.fragment;

import android.app.Activity;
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
import com.norredor.app.mvc.global.controller.base.BaseFragment;
import com.norredor.app.mvc.global.controller.callback.BackPressedCallback;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.main.controller.activity.PayConfirmActivity;

/**
 * 提交状态展示
 * EXTRA_INT_ACTION：页面展示类型
 */
public class SubmitStatusFragment extends BaseFragment implements BackPressedCallback{

  /**
   * Value of EXTRA_INT_ACTION; cases 1, 2 and 3 are handled, and any other value leaves the
   * layout's default text and makes the blue button do nothing.
   */
  private int action;                                                                    //action值：页面功能
  /**
   * Value of EXTRA_INT_STATUS; 1 selects the success branch in initData and onclick, and any other
   * value selects the failure branch.
   */
  private int status;
  @BindView(R.id.iv_back)
  ImageView mIvBack;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_content)
  TextView mTvContent;
  @BindView(R.id.tv_submit_status_tip)
  TextView mTvSubmitStatusTip;
  @BindView(R.id.tv_submit_blue)
  TextView mTvSubmitBlue;
  @BindView(R.id.tv_click_stroke_gray)
  TextView mTvClickStrokeGray;

  @OnClick(
      { R.id.tv_submit_blue,R.id.tv_click_stroke_gray})
  public void onclick(View v) {
    switch (v.getId()) {
      case R.id.tv_submit_blue:
        // For action 1 or 3 with status 1, the host gets RESULT_OK and finishes, so its caller
        // sees success. Otherwise the host is cast to PayConfirmActivity only after the class
        // check and receives displaySubmitStatusFragment(false, 0, 0). Any other host gets no
        // action.
        switch (action) {
          case 1:
            if (status==1){
              activity.setResult(Activity.RESULT_OK);
              activity.finish();
            }else {
              if (isActivityOfClass(PayConfirmActivity.class)){
                ((PayConfirmActivity)activity).displaySubmitStatusFragment(false,0,0);
              }
            }
            break;
          case 2:
            if (status == 1) {
            }
            break;
          case 3:
            if (status==1){
              activity.setResult(Activity.RESULT_OK);
              activity.finish();
            }else{
              if (isActivityOfClass(PayConfirmActivity.class)){
                ((PayConfirmActivity)activity).displaySubmitStatusFragment(false,0,0);
              }

            }
            break;
        }
        break;
      // Finishes the host without setting a result, whatever the action and status are.
      case R.id.tv_click_stroke_gray:
          activity.finish();

        break;
    }
  }

  /**
   * Creates the arguments.
   *
   * @param action the action
   * @param status the status
   * @return the arguments
   */
  public static Bundle createArgs(int action, int status) {
    // The keys must match the ones initView reads; for example, createArgs(1, 1) gives the success
    // title and the reback_recharge_record button text.
    Bundle args = new Bundle();
    args.putInt("EXTRA_INT_ACTION", action);
    args.putInt("EXTRA_INT_STATUS", status);
    return args;
  }

  /**
   * Instantiates a new instance.
   *
   * @param args the args
   * @return the instance
   */
  public static SubmitStatusFragment newInstance(Bundle args) {
    SubmitStatusFragment fragment = new SubmitStatusFragment();
    fragment.setArguments(args);
    return fragment;
  }


  @Override
  protected int getLayoutId() {
    return R.layout.fragment_submit_status;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    // Without arguments, a toast reports the error and action and status stay 0, which no case in
    // initData or onclick matches.
    if (getArguments() != null) {
      action = getArguments().getInt("EXTRA_INT_ACTION");
      status = getArguments().getInt("EXTRA_INT_STATUS");
    } else {
      ToastUtils.showToastShort(activity, getString(R.string.error_data));
    }

  }

  @Override
  protected void initData(View view){
    // 初始化界面

    //进入页面将返回按钮隐藏
    mIvBack.setVisibility(View.GONE);

    //刷新界面UI
    switch (action) {
      // Actions 1 and 3 differ only in the blue button's label. On success the content keeps its
      // layout text and only its selected state changes. On failure the content text and red color
      // are set explicitly.
      case 1:
        if (status==1) {
          mTvTitle.setText(R.string.pay_success_simple);
          mTvContent.setSelected(true);
          mTvSubmitBlue.setText(R.string.reback_recharge_record);
        }else {
          mTvTitle.setText(R.string.pay_fail);
          mTvContent.setSelected(false);
          mTvContent.setText(R.string.pay_fail);
          mTvContent.setTextColor(getResources().getColor(R.color.red_e55959));
          mTvSubmitBlue.setText(R.string.pay_again_recharge);
        }
        break;
      case 2:
        if (status == 1) {
        }
        break;
      case 3:
        if (status==1){
          mTvTitle.setText(R.string.pay_success_simple);
          mTvContent.setSelected(true);
          mTvSubmitBlue.setText(R.string.reback_my_charge_wy);
        }else {
          mTvTitle.setText(R.string.pay_fail);
          mTvContent.setSelected(false);
          mTvContent.setText(R.string.pay_fail);
          mTvContent.setTextColor(getResources().getColor(R.color.red_e55959));
          mTvSubmitBlue.setText(R.string.pay_again);
        }

        break;
    }
    onDataInitialized();
  }

  private void onDataInitialized(){

  }


  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Binding has to follow super.onCreateView, because that returns the view the @BindView fields
    // are looked up in.
    View view = super.onCreateView(inflater,container,savedInstanceState);
    ButterKnife.bind(this, view);
    return view;
  }


  @Override
  public boolean onBackPressed() {
    // Back always finishes the host, regardless of action or status.
    activity.finish();
    return true;
  }

}
