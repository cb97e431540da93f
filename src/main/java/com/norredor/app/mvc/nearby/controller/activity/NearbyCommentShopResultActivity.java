/*
 * Shows a result screen whose title, message, button label and outcome all come from the launching
 * Intent, with the back arrow hidden. initData reads the extras first, then fills the three text
 * views and styles the message by outcome; the single button just closes the screen through
 * onBackPressed.
 */
package com.norredor.app.mvc.nearby.controller.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.activity.AbsActivity;

public class NearbyCommentShopResultActivity extends AbsActivity {


    @BindView(R.id.v_statusbar)
    View mVStatusbar;
    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_submit_blue)
    TextView mTvSubmitBlue;

    /**
     * Filled from the "TITLE", "TIPS" and "BUTTON_TEXT" extras; a missing extra leaves null, which
     * TextView.setText shows as empty text.
     */
    private String title, tips, buttonText;
    private int result;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment_shop_result;
    }

    @Override
    protected void initData(@Nullable Bundle savedInstanceState) {
        applyStatusBarStyle(mVStatusbar, R.color.colorPrimary);
        mIvBack.setVisibility(View.GONE);

        // Must run before the setText calls below, because these fields stay null until the extras
        // are read.
        ensureMsgDialog();

        mTvTitle.setText(title);
        mTvContent.setText(tips);
        mTvSubmitBlue.setText(buttonText);
        // Any result other than 1 or 2 keeps the layout's default color and selected state for the
        // message.
        switch (result) {
            case 1: //成功
                mTvContent.setSelected(true);
                mTvContent.setTextColor(Color.parseColor("#7EC369"));
                break;
            case 2: //失败
                mTvContent.setSelected(false);
                mTvContent.setTextColor(Color.parseColor("#E55959"));
                break;
        }
    }

    private void ensureMsgDialog() {
        Intent intent = getIntent();
        title = intent.getStringExtra("TITLE");
        tips = intent.getStringExtra("TIPS");
        buttonText = intent.getStringExtra("BUTTON_TEXT");
        // Defaults to 1 when no "RESULT" extra is passed, so the message gets the case 1 styling.
        result = intent.getIntExtra("RESULT", 1);
    }

    @OnClick(R.id.tv_submit_blue)
    public void onViewClicked() {
        onBackPressed();
    }
}
