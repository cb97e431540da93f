/*
 * Shows a modal loading indicator: a spinning image inside a box a quarter of the screen wide,
 * with an optional tip text. onCreate builds the views and loads the rotation animation. show()
 * starts the rotation once the window is up, and cancel() stops it. setLoadingTv and hideLoadingTv
 * use tipView, which exists only after onCreate, so they must be called after the dialog has first
 * been shown.
 */
package com.norredor.app.mvc.global.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;

/**
 * 加载中对话框
 */

public class LoadingDialog extends Dialog {

    private ImageView loadingImage;
    private TextView tipView;
    private Animation rotateAnimation;
    private Context context;

    public LoadingDialog(Context context) {
        super(context, R.style.loadingDataDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);

        tipView = (TextView) findViewById(R.id.tv);
        // The tip starts hidden, and only setLoadingTv makes it visible.
        tipView.setVisibility(View.GONE);
        //拿到加载的图
        loadingImage = (ImageView) findViewById(R.id.dialog_img);
        loadingImage.setImageResource(R.drawable.loading_mini);
        //旋转动画
        rotateAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.rotation_duration_default);
        //宽高设成屏幕宽度的4分之1
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.LinearLayout);
        int screenWidth = DisplayUtils.getScreenWidth(context);
        // Example: on a screen 1080 pixels wide, the box is 270 by 270.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth/4, screenWidth/4);
        linearLayout.setLayoutParams(params);
        //设置透明度
        linearLayout.getBackground().setAlpha(210);
    }

    public void setLoadingTv(String text) {
        tipView.setText(text);
        tipView.setVisibility(View.VISIBLE);
    }

    public void hideLoadingTv() {
        tipView.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        //出现动画
        if (context != null) {
            super.show();
            // The animation starts after super.show(), because a first show runs onCreate and only
            // then do loadingImage and rotateAnimation exist.
            loadingImage.startAnimation(rotateAnimation);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        // rotateAnimation is still null if the dialog is cancelled before onCreate has run.
        if (rotateAnimation != null)
            rotateAnimation.cancel();
    }

}
