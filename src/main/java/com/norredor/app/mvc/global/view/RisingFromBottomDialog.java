/*
 * Shows a full-width dialog at the bottom of the screen with up to three action buttons and a
 * cancel button. The text and visibility setters store their values and touch the views only once
 * onCreate has run. show() therefore replays the stored values after super.show() creates the
 * views, so settings made before showing are kept. builder() copies settings from a bean, and all
 * four buttons report through one click listener to a RisingFromBottomDialogListener whose default
 * methods just dismiss.
 */
package com.norredor.app.mvc.global.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.norredor.app.R;
import com.norredor.app.mvc.main.model.bean.other.RisingFromBottomDialogBuilderBean;

/**
 * 主页面从最底下出现的自定义Dialog
 */

public class RisingFromBottomDialog extends Dialog {

    private TextView btnFirst;
    private TextView btnSecond;
    private TextView btnThird;
    private TextView btnCancel;

    private String btnFirstText;
    private String btnSecondText;
    private String btnThirdText;
    private boolean btnThirdVisible;
    /**
     * btnThirdVisible starts false but is replayed only when true, so a hidden third button
     * depends on the layout's own default. btnSecondVisible starts true and is replayed only when
     * false.
     */
    private boolean btnSecondVisible = true;

    private RisingFromBottomDialogListener listener;

    public RisingFromBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Factory that applies the pushFromBottomDialog style.
     */
    public static RisingFromBottomDialog getInstance(Context context) {
        return new RisingFromBottomDialog(context, R.style.pushFromBottomDialog);
    }

    /**
     * Set in onCreate. The setters check it because the button fields are null until then.
     */
    private boolean created; //Dialog View实例是否已创建

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        created = true;

        setContentView(R.layout.dialog_main_ll_rising_from_bottom);
        btnFirst = (TextView) findViewById(R.id.tv_btn_first);
        btnSecond = (TextView) findViewById(R.id.tv_btn_second);
        btnThird = (TextView) findViewById(R.id.tv_btn_third);
        btnCancel = (TextView) findViewById(R.id.tv_cancel);

        // Bottom gravity combined with a MATCH_PARENT width makes the dialog span the bottom edge
        // of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);

        // All four buttons share clickListener, which tells them apart by view id.
        btnFirst.setOnClickListener(clickListener);
        btnSecond.setOnClickListener(clickListener);
        btnThird.setOnClickListener(clickListener);
        btnCancel.setOnClickListener(clickListener);

    }

    public void setBtnFirstText(String btnFirstText) {
        this.btnFirstText = btnFirstText;
        // Before onCreate the text is only stored, and show() applies it later.
        if (created) {
            btnFirst.setText(btnFirstText);
        }
    }

    public void setBtnSecondText(String btnSecondText) {
        this.btnSecondText = btnSecondText;
        if (created) {
            btnSecond.setText(btnSecondText);
        }
    }

    public void setBtnThirdText(String btnThirdText) {
        this.btnThirdText = btnThirdText;
        if (created) {
            btnThird.setText(btnThirdText);
        }
    }

    public void setBtnThirdVisible(boolean visible) {
        this.btnThirdVisible = visible;
        if (created) {
            btnThird.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public void setBtnSecondVisible(boolean visible) {
        this.btnSecondVisible = visible;
        if (created) {
            btnSecond.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }


    @Override
    public void show() {
        // A first super.show() runs onCreate, so created is true by the time the stored values
        // below are applied.
        super.show();
        if (listener != null) {
            setResingFromBottomDialogListener(listener);
        }
        // Empty stored texts are skipped, so the layout's own text stays.
        if (!TextUtils.isEmpty(btnFirstText)) {
            setBtnFirstText(btnFirstText);
        }
        if (!TextUtils.isEmpty(btnSecondText)) {
            setBtnSecondText(btnSecondText);
        }
        if (!TextUtils.isEmpty(btnThirdText)) {
            setBtnThirdText(btnThirdText);
        }
        // Only states that differ from the layout defaults are replayed: the third button shown,
        // the second hidden.
        if (btnThirdVisible) {
            setBtnThirdVisible(btnThirdVisible);
        }
        if (!btnSecondVisible) {
            setBtnSecondVisible(btnSecondVisible);
        }
    }

    /**
     * Fills the dialog from a bean and returns this for chaining, for example
     * getInstance(ctx).builder(bean, l).show(). A null bean changes nothing, and its listener is
     * ignored too, because the listener assignment sits inside the null check.
     */
    public RisingFromBottomDialog builder(RisingFromBottomDialogBuilderBean builder, RisingFromBottomDialogListener listener) {
        if (builder != null) {
            if (!TextUtils.isEmpty(builder.getBtnFirstText())) {
                setBtnFirstText(builder.getBtnFirstText());
            }
            if (!TextUtils.isEmpty(builder.getBtnSecondText())) {
                setBtnSecondText(builder.getBtnSecondText());
            }
            if (!TextUtils.isEmpty(builder.getBtnThirdText())) {
                setBtnThirdText(builder.getBtnThirdText());
            }
            // Only turning the third button on is copied, and a false value leaves the current
            // setting unchanged.
            if (builder.isVisibleBtnThird()) {
                setBtnThirdVisible(builder.isVisibleBtnThird());
            }

            if (listener != null) {
                setResingFromBottomDialogListener(listener);
            }
        }
        return this;
    }

    public void setResingFromBottomDialogListener(RisingFromBottomDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Takes a raw View visibility constant and does not update btnSecondVisible, so show() never
     * replays it. It checks for a null view instead of checking created.
     */
    public void setBtnSecondVisible(int visible) {
        if (btnSecond != null) {
            btnSecond.setVisibility(visible);
        }
    }


    /**
     * Each default handler just dismisses the dialog, so a subclass overrides only the buttons it
     * needs.
     */
    public static class RisingFromBottomDialogListener {
        public void onClickBtnFirst(Dialog dialog) {
            dialog.dismiss();
        }

        public void onClickBtnSecond(Dialog dialog) {
            dialog.dismiss();
        }

        public void onClickBtnThird(Dialog dialog) {
            dialog.dismiss();
        }

        public void onCancel(Dialog dialog) {
            dialog.dismiss();
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is called without a null check, so it must be set before any button can
            // be clicked.
            switch (v.getId()) {
                case R.id.tv_btn_first:
                    listener.onClickBtnFirst(RisingFromBottomDialog.this);
                    break;
                case R.id.tv_btn_second:
                    listener.onClickBtnSecond(RisingFromBottomDialog.this);
                    break;
                case R.id.tv_btn_third:
                    listener.onClickBtnThird(RisingFromBottomDialog.this);
                    break;
                case R.id.tv_cancel:
                    listener.onCancel(RisingFromBottomDialog.this);
                    break;
            }
        }
    };
}
