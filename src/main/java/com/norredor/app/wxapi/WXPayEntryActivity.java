/*
 * Shows the outcome of a payment screen. onCreate and onNewIntent hand each delivered intent to
 * the WechatPayment registered as "wxpay", passing this activity. onResp records the error code;
 * for responses of type 5 it reads a handler mode from SharedPrefs, stores the code back, and sets
 * titles, texts and button visibility by mode. onclick then finishes, in mode 1 with RESULT_OK or
 * RESULT_CANCELED. prefs comes from initData, so it must be set before onResp runs.
 */
package com.norredor.app.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.core.pay.PaymentManager;
import com.norredor.app.core.pay.WechatPayment;
import com.norredor.app.main.TDApplication;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.tencent.mm.sdk.h.a_2;
import com.tencent.mm.sdk.h.b;
import com.umeng.analytics.MobclickAgent;

public class WXPayEntryActivity extends AbsActivity implements b {
    private a_2 wxApi;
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
    /**
     * Last resp.a seen; 0 is treated as success everywhere in this class.
     */
    private int resultCode;

    /**
     * Stays 0 until a type 5 response sets it, so the blue button matches no case and does nothing
     * before that.
     */
    private int handlerMode;
    private SharedPrefs prefs;

    @OnClick({R.id.tv_submit_blue, R.id.tv_click_stroke_gray, R.id.iv_back})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit_blue:
                // Mode 1 reports the code to the caller, e.g. errCode -2 gives RESULT_CANCELED;
                // mode 2 finishes without setting a result.
                switch (handlerMode) {
                    case 1:
                        if (resultCode == 0) {
                            setResult(RESULT_OK);
                        } else {
                            setResult(RESULT_CANCELED);
                        }
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }
                break;
            // The gray button and the back icon always close the screen, whatever the mode or
            // code.
            case R.id.tv_click_stroke_gray:
                finish();
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes "wxpay" maps to a WechatPayment; any other type makes this throw
        // ClassCastException.
        WechatPayment payment = ((WechatPayment) PaymentManager.getInstance().getPayment("wxpay"));
        payment.handleIntent(getIntent(), this, this);
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        mTvTitle.setText(R.string.on_line_pay);
        prefs = TDApplication.getInstance().getPf();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_submit_status;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the new delivery; the intent is handled again
        // here because onCreate does not run for a reused instance.
        setIntent(intent);
        ((WechatPayment) PaymentManager.getInstance().getPayment("wxpay")).handleIntent(intent, this, this);
    }


    @Override
    public void onReq(com.tencent.mm.sdk.d.a_2 req) {
    }

    @Override
    public void onResp(com.tencent.mm.sdk.d.b resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.a);
        // Stored before the type check, so even responses of other types change what a later
        // mode-1 click reports.
        resultCode = resp.a;
        // Only type 5 responses read or write prefs and update the screen; others are only logged
        // and recorded.
        if (resp.getType() == 5) {
            // Mode is read at response time from a value written outside this class.
            handlerMode = prefs.getInt("KEY_STRING_WE_CHAT_PAY_HANDLER_MODE");
            prefs.put("KEY_STRING_WE_CHAT_PAY_RESULT_CODE", resultCode);
            switch (handlerMode) {
                // Mode 1: success relabels the blue button to return to charging; failure turns
                // the content red and offers to pay again.
                case 1:
                    if (resp.a == 0) {
                        mTvTitle.setText(R.string.pay_success_simple);
                        mTvContent.setSelected(true);
                        mTvSubmitBlue.setText(R.string.reback_my_charge_wy);
                    } else {
                        mTvTitle.setText(R.string.pay_fail);
                        mTvContent.setSelected(false);
                        mTvSubmitBlue.setText(R.string.pay_again);
                        mTvContent.setText(R.string.pay_fail);
                        mTvContent.setTextColor(getResources().getColor(R.color.red_e55959));
                    }
                    break;
                // Mode 2 mirrors mode 1, e.g. errCode 0 shows success and labels the blue button
                // for the recharge record.
                case 2:
                    if (resp.a == 0) {
                        mTvTitle.setText(R.string.pay_success_simple);
                        mTvContent.setSelected(true);
                        mTvSubmitBlue.setText(R.string.reback_recharge_record);
                    } else {
                        mTvTitle.setText(R.string.pay_fail);
                        mTvSubmitBlue.setText(R.string.pay_again_recharge);
                        mTvContent.setText(R.string.pay_fail);
                        mTvContent.setSelected(false);
                        mTvContent.setTextColor(getResources().getColor(R.color.red_e55959));
                    }
                    break;
                // Any other mode hides both buttons and the tip, leaving the back icon as the only
                // way out.
                default:
                    mTvTitle.setText(R.string.pay_online);
                    if (resp.a == 0) {
                        mTvClickStrokeGray.setVisibility(View.GONE);
                        mTvSubmitBlue.setVisibility(View.GONE);
                        mTvSubmitStatusTip.setVisibility(View.GONE);
                        mTvContent.setSelected(true);
                        mTvContent.setText(R.string.pay_success_simple);
                    } else {
                        mTvClickStrokeGray.setVisibility(View.GONE);
                        mTvSubmitBlue.setVisibility(View.GONE);
                        mTvSubmitStatusTip.setVisibility(View.GONE);
                        mTvContent.setSelected(false);
                        mTvContent.setText(R.string.pay_fail);
                        mTvContent.setTextColor(getResources().getColor(R.color.red_e55959));
                    }
                    break;
            }
        }
    }
}
