/*
 * Static helpers that Android screens call for navigation and small UI tasks. They start
 * activities by explicit intent, optionally with a Bundle under the "data" key that getBundleData
 * reads back, or with an action. They also place phone calls, map codes to icons and carrier
 * labels, show waiting dialogs, toasts and a OnekeyShare panel. The date picker converts between
 * text and Calendar through StringUtils, then uses getDefaultStartCalendar or
 * getDefaultEndCalendar to pin the chosen day to its first or last second.
 */
package com.norredor.app.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.norredor.app.R;
import com.norredor.app.mvc.global.view.MonthPickerDialog;

import java.text.ParseException;
import java.util.Calendar;

/**
 * 界面跳转的辅助函数
 *
 */
public class ActivityUtils {

    /**
     * Starts clazz with an explicit intent that carries no extras or action.
     */
    public static void jumpTo(Context context, Class<?> clazz) {
        Intent it = new Intent();
        it.setClass(context, clazz);
        context.startActivity(it);
    }

    /**
     * The int is passed to startActivityForResult as the request code, so this activity's
     * onActivityResult receives the same value back.
     */
    public static void jumpWithResult(Activity activity, Class<?> clazz, int resultCode) {
        Intent it = new Intent();
        it.setClass(activity, clazz);
        activity.startActivityForResult(it, resultCode);
    }

    /**
     * The bundle is stored under the "data" key that getBundleData reads; a null bundle adds no
     * extra, and getBundleData on the target then returns null.
     */
    public static void jumpTo(Context context, Class<?> clazz, Bundle data) {
        Intent it = new Intent();
        it.setClass(context, clazz);
        if (data != null) {
            it.putExtra("data", data);
        }
        context.startActivity(it);
    }

    /**
     * The explicit class fixes which activity opens, and the action only tells the target which
     * entry path was used.
     */
    public static void jumpTo(Context context, Class<?> clazz, String action) {
        Intent it = new Intent();
        it.setAction(action);
        it.setClass(context, clazz);
        context.startActivity(it);
    }

    /**
     * A null or empty number does nothing. Without CALL_PHONE granted, it shows only a short toast
     * and does not request the permission.
     */
    public static void sendCallService(Activity context, String phoneNum) {
        if (!StringUtils.isEmptyString(phoneNum)) {
            // ACTION_CALL dials at once without the dialer asking the user first, which is why
            // starting it is gated on the permission check below.
            Intent service = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                context.startActivity(service);
            } else {
                openMessageDailog(context, "请授权应用呼叫电话权限");
            }
        }
    }

    /**
     * Counterpart of jumpTo(Context, Class, Bundle); returns null when no "data" bundle was put.
     */
    public static Bundle getBundleData(Intent it) {
        return it.getBundleExtra("data");
    }

    public static int getOwnerSexDrawableId(int ownerSex) {
        // Only 1 selects the women icon; every other value, including 0 and unknown codes, falls
        // through to the men icon.
        if (ownerSex == 1) {
            return R.drawable.icon_owner_autho_sex_women;
        }
        return R.drawable.icon_owner_autho_sex_man;
    }

    /**
     * 手机运营商的文本
     *
     * @param operate
     * @return
     */
    public static String getPhoneOperateText(int operate) {
        // Codes 1, 2 and 3 map to three carrier labels; any other code keeps this unknown-carrier
        // text.
        String value = "未知运营商";
        switch (operate) {
            case 1:
                value = "中国移动";
                break;
            case 2:
                value = "中国联通";
                break;
            case 3:
                value = "中国电信";
                break;
        }
        return value;

    }

    /**
     * 打开选择日期的对话框
     *
     * @param context
     * @param targetField
     * @param isEnd
     * @return
     */
    public static Dialog openDatePickerDialog(Activity context, TextView targetField, boolean isEnd) {
        // Fallback start date: if the field's text fails to parse, the dialog opens on the current
        // moment.
        Calendar initDate = Calendar.getInstance();
        String dateText = targetField.getText().toString();
        try {
            // An empty field is seeded with today's date text. formatDate keeps only yyyy-MM-dd,
            // so the start and end branches produce the same text and the dialog opens on today's
            // midnight.
            if (StringUtils.isEmptyString(dateText)) {
                if (isEnd) {
                    dateText = StringUtils.formatDate(getDefaultEndCalendar(null).getTimeInMillis());
                } else {
                    dateText = StringUtils.formatDate(getDefaultStartCalendar(null).getTimeInMillis());
                }

            }
            initDate = StringUtils.dateText2Calendar(dateText);
        } catch (ParseException e) {
            // Only a non-empty field holding text that is not yyyy-MM-dd ends up here, leaving
            // initDate at now.
            e.printStackTrace();
        }
        MonthPickerDialog dialog = new MonthPickerDialog(context);
        dialog.showDialog(isEnd ? "结束日期选择" : "开始日期选择", initDate, new MonthPickerDialog.DateSelectListener() {

            @Override
            public void onSelect(Calendar c) {
                dialog.dismiss();
                Calendar r = null;
                if (isEnd) {
                    // The Calendar from the picker is changed in place to 23:59:59 for an end
                    // field or 00:00:00 for a start field.
                    r = getDefaultEndCalendar(c);
                } else {
                    r = getDefaultStartCalendar(c);
                }
                // The text shows only the day, while the tag holds the full Calendar. Callers
                // reading getTag get day bounds, for example a picked day ending at 23:59:59 for
                // an end field.
                targetField.setText(StringUtils.calendar2DateText(r));
                targetField.setTag(r);
            }
        });
        return dialog;
    }

    /**
     * Sets the time on the given instance and returns that same object, so the caller's Calendar
     * changes too; null uses now. MILLISECOND is not reset.
     */
    public static Calendar getDefaultStartCalendar(Calendar base) {
        if (base == null) {
            base = Calendar.getInstance();
        }
        base.set(Calendar.HOUR_OF_DAY, 0);
        base.set(Calendar.MINUTE, 0);
        base.set(Calendar.SECOND, 0);
        return base;
    }

    /**
     * Same contract as getDefaultStartCalendar, but sets 23:59:59 on the given or new instance.
     */
    public static Calendar getDefaultEndCalendar(Calendar base) {
        if (base == null) {
            base = Calendar.getInstance();
        }
        base.set(Calendar.HOUR_OF_DAY, 23);
        base.set(Calendar.MINUTE, 59);
        base.set(Calendar.SECOND, 59);
        return base;
    }


    /**
     * disable true swaps in the disabled background and text color and also turns off clicks;
     * false restores the normal style and enables the button.
     */
    public static void setStatusButtonStyle(Button btn, boolean disable) {
        if (disable) {
            btn.setBackgroundResource(R.drawable.shape_conversation_status_disable);
            btn.setTextColor(btn.getContext().getResources().getColor(R.color.list_item_status_font_color_disable));
        } else {
            btn.setBackgroundResource(R.drawable.shape_conversation_status);
            btn.setTextColor(btn.getContext().getResources().getColor(R.color.list_item_status_font_color));
        }
        btn.setEnabled(!disable);
    }

    /**
     * Shown at once and cancelable with the back key; keep the returned dialog to pass to
     * closeWaitingDailog.
     */
    public static ProgressDialog openWaitingDailog(Context context, String title, String text) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setTitle(title);
        dialog.setMessage(text);
        dialog.setIndeterminate(true);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }

    public static void closeWaitingDailog(ProgressDialog dialog) {
        // A null dialog is ignored, so a screen that never opened one may still call this.
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public static void openMessageDailog(Context context, String message) {

        // Shows a short toast through ToastUtils, not a dialog.
        ToastUtils.showToastShort(context, message);
    }

    /**
     * Every argument is optional. A null value skips its setter and leaves OnekeyShare's default
     * in place; imagePath is also skipped when it is empty.
     */
    public static void showShare(Context context, String platform, String text, String title, String titleUrl,
                                 String imageUrl, String imagePath, String url, String comment, String site, String siteUrl) {
        final OnekeyShare oks = new OnekeyShare();
        if (null != platform) {
            oks.setPlatform(platform);
        }
        // Tells OnekeyShare not to use single sign-on through an installed client when a platform
        // needs authorization.
        oks.disableSSOWhenAuthorize();
        if (null != title) {
            oks.setTitle(title);
        }
        if (null != titleUrl) {
            oks.setTitleUrl(titleUrl);
        }
        if (null != text) {
            oks.setText(text);
        }
        if (null != imageUrl) {
            oks.setImageUrl(imageUrl);
        }
        if (!TextUtils.isEmpty(imagePath)) {
            oks.setImagePath(imagePath);
        }
        if (null != url) {
            oks.setUrl(url);
        }
        if (null != comment) {
            oks.setComment(comment);
        }
        if (null != site) {
            oks.setSite(site);
        }
        if (null != siteUrl) {
            oks.setSiteUrl(siteUrl);
        }
        // 启动分享界面
        oks.show(context);
    }
}
