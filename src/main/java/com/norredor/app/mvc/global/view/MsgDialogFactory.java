/*
 * Builds a reusable message dialog from the dialog_msg layout and exposes its parts through the
 * MsgDialogHandler setters. The constructor looks up every view, records the layout's original
 * button colors, then calls doCleanMsgDialog to apply the defaults. Callers can call
 * doCleanMsgDialog again to reset a reused instance before setting new content. Both buttons go
 * through onClick to the DialogClickCallback, which receives the dialog itself. doShowMsgDialog
 * checks the owning activity before showing.
 */
package com.norredor.app.mvc.global.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.controller.callback.DialogClickCallback;
import com.norredor.app.mvc.global.controller.callback.MsgDialogHandler;
import com.norredor.app.mvc.global.controller.utils.DisplayUtils;

/**
 * 通用消息对话框：标题栏（图标+标题）、消息、左（取消）右（确定）按钮。
 * A button click goes to the listener, which decides whether to dismiss; without a listener the
 * click just dismisses the dialog.
 */
public class MsgDialogFactory extends Dialog implements MsgDialogHandler, View.OnClickListener {

    /**
     * Kept so doShowMsgDialog can check isFinishing.
     */
    private Activity activity;
    private View titleBar;
    private ImageView titleIcon;
    private TextView titleView;
    private TextView msgView;
    private TextView leftBtn;
    private TextView rightBtn;
    private View btnDivider;
    /**
     * Read from the layout before any setter changes them, so doCleanMsgDialog can restore the
     * layout's colors.
     */
    private int leftColor;
    private int rightColor;
    private DialogClickCallback listener;

    public static MsgDialogFactory newInstance(Activity activity) {
        return new MsgDialogFactory(activity);
    }

    private MsgDialogFactory(Activity activity) {
        super(activity, R.style.TDDefaultDialog);
        this.activity = activity;
        setContentView(R.layout.dialog_msg);
        titleBar = findViewById(R.id.ll_msg_title);
        titleIcon = (ImageView) findViewById(R.id.iv_msg_title_icon);
        titleView = (TextView) findViewById(R.id.tv_msg_title);
        msgView = (TextView) findViewById(R.id.tv_msg_content);
        leftBtn = (TextView) findViewById(R.id.tv_msg_left);
        rightBtn = (TextView) findViewById(R.id.tv_msg_right);
        btnDivider = findViewById(R.id.v_msg_btn_divider);
        leftColor = leftBtn.getCurrentTextColor();
        rightColor = rightBtn.getCurrentTextColor();
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        // 宽度为屏幕宽度的80%
        getWindow().setLayout(DisplayUtils.getScreenWidth(activity) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A new dialog therefore starts with the same defaults as a cleaned one.
        doCleanMsgDialog();
    }

    @Override
    public void onClick(View v) {
        // With a callback set, a click does not dismiss the dialog; it stays open unless the
        // callback dismisses it.
        if (listener == null) {
            dismiss();
        } else if (v == leftBtn) {
            listener.onClickNegativeBtn(this);
        } else {
            listener.onClickPositiveBtn(this);
        }
    }

    @Override
    public void setMsgDialogTitleIcon(int resId) {
        titleIcon.setImageResource(resId);
        // Setting an icon also shows it again after doHideMsgDialogTitleIcon.
        titleIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void setMsgDialogTitle(String title) {
        titleView.setText(title);
        // Setting a title shows the bar again after doHideMsgDialogTitleBar.
        titleBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void doHideMsgDialogTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    @Override
    public void doHideMsgDialogTitleIcon() {
        titleIcon.setVisibility(View.GONE);
    }

    @Override
    public void setMsgDialogMsg(String msg) {
        msgView.setText(msg);
    }

    @Override
    public void setMsgDialogHtmlMsg(String msg) {
        // Html.fromHtml turns tags in msg into styled text; setMsgDialogMsg shows the tags as
        // plain characters.
        msgView.setText(Html.fromHtml(msg));
    }

    @Override
    public void setMsgDialogNegativeBtnText(String text) {
        leftBtn.setText(text);
    }

    @Override
    public void setMsgDialogLeftBtnColor(int color) {
        leftBtn.setTextColor(color);
    }

    @Override
    public void setMsgDialogPositiveBtnText(String text) {
        rightBtn.setText(text);
    }

    @Override
    public void setMsgDialogRightBtnColor(int color) {
        rightBtn.setTextColor(color);
    }

    @Override
    public void doHideMsgDialogLeftBtn(boolean hide) {
        leftBtn.setVisibility(hide ? View.GONE : View.VISIBLE);
        // The divider is hidden with the left button, so the right button stands alone.
        btnDivider.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    @Override
    public String getMsgDialogBtnText(int type) {
        // BUTTON_NEGATIVE maps to the left button; every other type returns the right button's
        // text.
        return (type == DialogInterface.BUTTON_NEGATIVE ? leftBtn : rightBtn).getText().toString();
    }

    @Override
    public void setMsgDialogListener(DialogClickCallback dialogClickCallback) {
        listener = dialogClickCallback;
    }

    @Override
    public void setMsgDialogCancelable(boolean cancelable) {
        setCancelable(cancelable);
    }

    @Override
    public void doShowMsgDialog() {
        // Skips show while the activity is finishing and avoids a second show of an already
        // visible dialog.
        if (!activity.isFinishing() && !isShowing()) show();
    }

    @Override
    public void doDismissMsgDialog() {
        // Dismisses only when the dialog is visible.
        if (isShowing()) dismiss();
    }

    /**
     * 恢复默认：标题“提示”，按钮“取消”/“确定”，无监听，可取消。
     */
    @Override
    public void doCleanMsgDialog() {
        titleBar.setVisibility(View.VISIBLE);
        titleIcon.setVisibility(View.VISIBLE);
        titleView.setText("提示");
        msgView.setText("");
        leftBtn.setText("取消");
        rightBtn.setText("确定");
        leftBtn.setTextColor(leftColor);
        rightBtn.setTextColor(rightColor);
        doHideMsgDialogLeftBtn(false);
        // Dropping the callback stops a reused dialog from calling a previous caller's handler.
        listener = null;
        setCancelable(true);
    }
}
