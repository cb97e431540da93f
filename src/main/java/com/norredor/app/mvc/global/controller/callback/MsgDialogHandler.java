/*
 * Declares what a message dialog offers its callers: setters for the title icon and text, the
 * plain or HTML message, both buttons' text and color, the click listener and cancelability, plus
 * calls to hide parts, show, dismiss and clean it. Every method is abstract here, so the order of
 * calls the dialog needs is up to the implementing class.
 */
package com.norredor.app.mvc.global.controller.callback;

/**
 * 消息对话框：标题栏（图标+标题）、消息内容、左（取消）右（确定）两个按钮。
 * The button text type of getMsgDialogBtnText is DialogInterface.BUTTON_NEGATIVE (left) or
 * BUTTON_POSITIVE (right).
 */
public interface MsgDialogHandler {

    void setMsgDialogTitleIcon(int resId);

    void setMsgDialogTitle(String title);

    void doHideMsgDialogTitleBar();

    void doHideMsgDialogTitleIcon();

    void setMsgDialogMsg(String msg);

    void setMsgDialogHtmlMsg(String msg);

    void setMsgDialogNegativeBtnText(String text);

    void setMsgDialogLeftBtnColor(int color);

    void setMsgDialogPositiveBtnText(String text);

    void setMsgDialogRightBtnColor(int color);

    void doHideMsgDialogLeftBtn(boolean hide);

    String getMsgDialogBtnText(int type);

    void setMsgDialogListener(DialogClickCallback dialogClickCallback);

    void setMsgDialogCancelable(boolean cancelable);

    void doShowMsgDialog();

    void doDismissMsgDialog();

    void doCleanMsgDialog();

}
