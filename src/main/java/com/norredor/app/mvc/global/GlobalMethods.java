/*
 * Static helpers shared across the app: dp and pixel conversion with list sizing, mappings from
 * integer codes to labels, colors and drawables, login and community data written to SharedPrefs,
 * hex and MD5 encoding, QR code rendering, a date picker, and a few system checks. Nothing is kept
 * in fields apart from a constant hex digit table. The save methods and appExit work on the same
 * SharedPrefs keys: the save methods write session data, and appExit wipes the store but writes
 * the saved credentials and the version code back. getRcLayoutParam goes through dip2px, which
 * uses getScreenDensity.
 */
package com.norredor.app.mvc.global;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.norredor.app.R;
import com.norredor.app.bean.NCommunityInfoBean;
import com.norredor.app.main.TDApplication;
import com.norredor.app.mvc.global.controller.utils.CapacityFormatter;
import com.norredor.app.mvc.global.controller.utils.JPushManager;
import com.norredor.app.mvc.global.controller.utils.LogUtils;
import com.norredor.app.mvc.global.controller.utils.RegexUtils;
import com.norredor.app.mvc.global.controller.utils.SharedPrefs;
import com.norredor.app.mvc.global.controller.utils.ToastUtils;
import com.norredor.app.mvc.global.model.bean.other.BDLocationBean;
import com.norredor.app.mvc.global.view.MonthPickerDialog;
import com.norredor.app.mvc.main.model.bean.out.OutYzLoginMsgBean;
import com.norredor.app.mvc.main.model.bean.table.OutAcListItemInfoTable;
import com.norredor.app.mvc.main.model.bean.table.OutCommunityListItemInfoTable;
import com.norredor.app.utils.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Hashtable;

/**
 * 描述：全局工具类，定义所有公共工具方法
 */
public class GlobalMethods {

    /**
     * 复制文本到剪切板
     *
     * @param context     上下文
     * @param copiedValue 复制的文本
     */
    public static void copyTextToClipboard(Context context, String copiedValue) {
        // Replaces whatever is on the system clipboard with a plain-text clip; "text" is only the
        // clip's label, and the pasted value is copiedValue.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text", copiedValue);
        clipboard.setPrimaryClip(clip);
    }

    /**
     * 获取状态栏高度
     *
     * @param context 上下文
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0;
        int statusBarHeight = 0;
        try {
            // Looks up the internal dimension id for the status bar height by reflection, then
            // resolves that id to pixels through the app's resources. Any failure along the way is
            // caught and the method returns 0, so callers must cope with a zero height.
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * 根据数据行数计算 RecyclerView的高度
     *
     * @param heightItem   itemPx
     * @param rowCount     每行显示的个数
     * @param itemHorizont 水平间距
     * @param dataCount    数据条数
     * @return LinearLayout.LayoutParams
     */
    public static LinearLayout.LayoutParams getRcLayoutParam(int heightItem, int rowCount, int itemHorizont, int dataCount, Context context) {
        int itemHeight = GlobalMethods.dip2px(context, heightItem);
        // rowSize is the ceiling of dataCount / rowCount. For 7 items at 3 per row, 7 % 3 = 1, so
        // 7 / 3 + 1 = 3 rows; 6 items give exactly 2. A rowCount of 0 throws ArithmeticException,
        // and 0 items give a height of 0.
        int rowSize = dataCount % rowCount == 0 ? (dataCount / rowCount) : (dataCount / rowCount + 1);
        // The height is item height times row count, in pixels, with no allowance for spacing
        // between rows; the width always fills the parent.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * rowSize);
        linearParams.setMargins(dip2px(context, itemHorizont), 0, dip2px(context, itemHorizont), 0);
        return linearParams;
    }

    /**
     * 根据数据行数计算  RecyclerView的高度
     *
     * @param heightItem   itemPx
     * @param rowCount     每行显示的个数
     * @param itemHorizont 水平间距
     * @param paddingBoth  上下间距
     * @param dataCount    数据条数
     * @param c            上下文
     * @return LinearLayout.LayoutParams
     */
    public static LinearLayout.LayoutParams getRcLayoutParam(int heightItem, int rowCount, int itemHorizont, int paddingBoth, int dataCount, Context c) {
        int itemHeight = GlobalMethods.dip2px(c, heightItem);
        // Same row math as the four-argument overload; the only difference is that paddingBoth is
        // also applied, in dp, as the top and bottom margin.
        int rowSize = dataCount % rowCount == 0 ? (dataCount / rowCount) : (dataCount / rowCount + 1);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight * rowSize);
        linearParams.setMargins(GlobalMethods.dip2px(c, itemHorizont), GlobalMethods.dip2px(c, paddingBoth), GlobalMethods.dip2px(c, itemHorizont), GlobalMethods.dip2px(c, paddingBoth));
        return linearParams;
    }

    /**
     * dp转换为px
     *
     * @param context 上下文对象
     * @param dpValue dp像素值
     * @return px像素值
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = getScreenDensity(context);
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: at density
        // 3.0, 10.3 dp gives 30.9 + 0.5 = 31.4, cast to 31. Negative results truncate toward zero
        // instead.
        return (int) (scale * dpValue + 0.5);
    }

    /**
     * 获取屏幕的密度大小
     */
    public static float getScreenDensity(Context context) {
        // density is the dp-to-px scale factor, 1.0 on a baseline screen and 3.0 on one with three
        // times its pixel density.
        return context.getResources().getDisplayMetrics().density;
    }

    /**
     * 根据报修列表的状态 改变状态的字体显示颜色、背景色、字体内容
     *
     * @param tvState 要设置的状态view
     * @param state   状态值
     */
    public static void setRepairStatusView(Context context, TextView tvState, int state) {
        // Listed states make the view visible. Only the default branch, which covers 6 and any
        // unlisted value, changes it, to GONE.
        tvState.setVisibility(View.VISIBLE);
        switch (state) {
            case 1:
                tvState.setBackgroundResource(R.drawable.shape_rectangle_stroke_green);
                tvState.setTextColor(context.getResources().getColor(R.color.repair_item_green));
                tvState.setText(context.getResources().getString(R.string.state_wait_handler));
                break;
            case 2:
                tvState.setBackgroundResource(R.drawable.shape_rectangle_stroke_blue);
                tvState.setTextColor(context.getResources().getColor(R.color.repair_item_blue));
                tvState.setText(context.getResources().getString(R.string.already_sent));
                break;
            case 3:
                tvState.setBackgroundResource(R.drawable.shape_rectangle_stroke_red);
                tvState.setTextColor(context.getResources().getColor(R.color.repair_item_red));
                tvState.setText(context.getResources().getString(R.string.wait_pay));
                break;
            // States 4, 5 and 8 share the gray border and text color and differ only in their
            // label.
            case 4:
                tvState.setBackgroundResource(R.drawable.shape_rectangle_stroke_gray);
                tvState.setTextColor(context.getResources().getColor(R.color.repair_item_gray));
                tvState.setText(context.getString(R.string.already_complate));
                break;
            case 5:
                tvState.setBackgroundResource(R.drawable.shape_rectangle_stroke_gray);
                tvState.setTextColor(context.getResources().getColor(R.color.repair_item_gray));
                tvState.setText(context.getResources().getString(R.string.already_closed));
                break;
            case 7:
                tvState.setBackgroundResource(R.drawable.shape_rectangle_stroke_orange);
                tvState.setTextColor(context.getResources().getColor(R.color.repair_item_orange));
                tvState.setText(context.getResources().getString(R.string.state_wait_comment));
                break;
            case 8:
                tvState.setBackgroundResource(R.drawable.shape_rectangle_stroke_gray);
                tvState.setTextColor(context.getResources().getColor(R.color.repair_item_gray));
                tvState.setText(context.getString(R.string.already_cancel));
                break;
            default:
                tvState.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 隐藏键盘
     *
     * @param activity Activity
     */
    public static void hideKeyboard(Activity activity) {
        // 拿到InputMethodManager
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // 如果window上view获取焦点 && view不为空
        if (imm.isActive() && activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && activity.getCurrentFocus() != null) {
            // 隐藏软键盘
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * 根据Tel打开拨号界面
     *
     * @param tel 电话号码
     */
    public static void openTel(Activity activity, String tel) {
        if (!TextUtils.isEmpty(tel)) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel)));
        } else {
            ToastUtils.showToastShort(activity, activity.getString(R.string.phone_is_null));
        }
    }

    /**
     * 根据当前的GID,获取当前加载报修列表的地址
     *
     * @return url
     */
    public static String getLoadingRepairListUrl(int adGID) {
        String url = ApiUrls.boConversationRepairListUrl;
        // Only GID 2 switches to the ad endpoint; 3 and every other value, unknown ones included,
        // keep the bo URL set above. getLoadingRepairDetailsUrl applies the same rule.
        switch (adGID) {
            case 2:
                url = ApiUrls.adConversationRepairListUrl;
                break;
            case 3:
            default:
                break;
        }
        return url;
    }

    /**
     * 根据当前的GID,获取当前加载报修详情的地址
     *
     * @return url
     */
    public static String getLoadingRepairDetailsUrl(int adGID) {
        String url = ApiUrls.boConversationRepairDetailUrl;
        switch (adGID) {
            case 2:
                url = ApiUrls.adConversationRepairDetailUrl;
                break;
            case 3:
            default:
                break;
        }
        return url;
    }

    /**
     * 根据支付方式 获取支付方式的描述
     * [ 1] 应用内支付  1微信支付 2 支付宝支付
     */
    public static String getPayMode(int payMode) {
        // Code 0 and any unlisted code fall back to the cash label; only 1 and 2 name an in-app
        // payment channel.
        String result = "现金";
        switch (payMode) {
            case 1:
                result = "微信支付";
                break;
            case 2:
                result = "支付宝支付";
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * 根据支付方式 获取支付方式的描述
     * [ 1] 应用内支付  1微信支付 2 支付宝支付
     */
    public static String getChargePayMode(int payMode) {
        // Same mapping as getPayMode, except unlisted codes give the non-platform label instead of
        // cash.
        String result = "非平台支付";
        switch (payMode) {
            case 1:
                result = "微信支付";
                break;
            case 2:
                result = "支付宝支付";
                break;
            default:
                break;
        }

        return result;
    }

    /**
     * 通过RegexUtils校正金额输入
     * 处理剩余小数点后位数的问题  输出两位小数 三位舍弃
     *
     * @param str      输入内容
     * @param editText 输入框
     * @return 如果改变了，返回true,没有改变则返回false
     */
    public static boolean handleOutputForMoney(Editable str, EditText editText) {
        boolean isChanged = true;
        // RegexUtils.getMoneyRightful rewrites the raw text into an accepted money form. When its
        // output differs, the field is replaced and the cursor is moved to the end so typing
        // continues after the last character.
        String outputStr = RegexUtils.getMoneyRightful(str.toString());
        if (!outputStr.equals(str.toString())) {
            editText.setText(outputStr);
            editText.setSelection(outputStr.length());
        } else if (str.toString().contains(".") && str.toString().lastIndexOf(".") != str.toString().length()) {
            // decimal keeps the dot itself, so its length is the number of fraction digits plus
            // one; a length above 3 means more than two digits after the point.
            String decimal = str.toString().substring(str.toString().lastIndexOf("."), str.toString().length());//小数点后的位数
            if (decimal.length() > 3) {
                // Truncates to two fraction digits, without rounding: "12.345" gives decimal
                // ".345" (length 4) and is cut at lastIndexOf(".") + 3 = 5, leaving "12.34".
                editText.setText(str.toString().substring(0, str.toString().lastIndexOf(".") + 3));
                editText.setSelection(editText.getText().toString().length());
            } else {
                isChanged = false;
            }
        } else {
            isChanged = false;
        }
        // true means setText was called on the field; false means the text passed both checks and
        // was left as it was.
        return isChanged;
    }


    /**
     * 存储 业主的
     * 参数-头像  + 名字 + 别名 + 性别 + 电话 + 身份证号 + 出生年月 + token + 业主ID
     *
     * @param entity OutYzLoginMsgBean
     */
    public static void saveYzLoginMsg(OutYzLoginMsgBean entity, SharedPrefs pf) {
        // All nine puts share one try block, so a failure part way through leaves the remaining
        // keys unwritten. Values are stored as the bean returns them, without the nullToEmpty
        // mapping used for managers.
        try {
            pf.put("PERSON_MESSAGE_STRING_AVATAR", entity.getBusinessOwnerAvatar());
            pf.put("PERSON_MESSAGE_STRING_NAME", entity.getBusinessOwnerName());
            pf.put("PERSON_MESSAGE_STRING_NICK_NAME", entity.getBusinessOwnerNickName());
            pf.put("PERSON_MESSAGE_STRING_SEX", entity.getBusinessOwnerSex());
            pf.put("PERSON_MESSAGE_STRING_TEL", entity.getBusinessOwnerPhone());
            pf.put("PERSON_MESSAGE_STRING_BIRTHDAY", entity.getBusinessOwnerBirthday());
            pf.put("PERSON_MESSAGE_STRING_ID_CARD", entity.getBusinessOwnerIdentityCard());
            // Owner and manager logins write the token under the same key, so whichever login ran
            // last owns it.
            pf.put("KEY_STRING_USER_TOKEN", entity.getToken());
            pf.put("KEY_STRING_USER_BUSINESS_OWNER_ID", entity.getBusinessOwnerID());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 存储管理员  ID 角色ID loginedMode + 头像 + 名字 + 性别 + 电话 + token + communityID + communityTel
     */
    public static void saveManagerLoginMsg(NCommunityInfoBean entity, SharedPrefs pf) {
        // The role id stored depends only on the first community's adminGID: "7" stores 3, "4" (a
        // guard, whom LoginActivity sends to the guard's home) stores 4 and anything else stores 2.
        // The list must have at least one entry, or get(0) throws before anything is saved.
        if (entity.getCommunityList().get(0).getAdminGID().equals("7")) {
            pf.put("PUBLIC_STRING_ROLE_AD_ID", 3);
        } else if (entity.getCommunityList().get(0).getAdminGID().equals("4")) {
            pf.put("PUBLIC_STRING_ROLE_AD_ID", 4);
        } else {
            pf.put("PUBLIC_STRING_ROLE_AD_ID", 2);
        }
        // Role id and logged-in mode are fixed at 2 for every manager login, and sex is fixed at 1
        // below, whatever the bean holds.
        pf.put("PUBLIC_STRING_ROLE_ID", 2);
        pf.put("PUBLIC_STRING_LOGINED_MODE", 2);
        pf.put("PERSON_MESSAGE_STRING_AVATAR", nullToEmpty(entity.getAdminAvatar()));
        pf.put("PERSON_MESSAGE_STRING_NAME", nullToEmpty(entity.getAdminNickName()));
        pf.put("PERSON_MESSAGE_STRING_SEX", 1);
        pf.put("PERSON_MESSAGE_STRING_TEL", nullToEmpty(entity.getAdminPhone()));
        try {
            // Only the community id and phone are inside the try; the token below is written even
            // if these two fail.
            pf.put("PUBLIC_STRING_COMMUNITY_ID", nullToEmpty(entity.getCommunityList().get(0).getCommunityID()));
            pf.put("PUBLIC_STRING_COMMUNITY_TEL", nullToEmpty(entity.getCommunityList().get(0).getCommunityPhone()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        pf.put("KEY_STRING_USER_TOKEN", entity.getToken());
    }

    /**
     * 格式化工资，保留两位小数，不足则补0
     *
     * @param salary 处理前的工资
     * @return String
     */
    public static String formatSalary(Double salary) {
        // Rounds to two places and pads with zeros, so 1234.5 becomes "1234.50". The decimal
        // separator follows the default locale.
        String SalaryStr = String.format("%.2f", salary);
        return SalaryStr;
    }

    /**
     * 空转换
     */
    private static String nullToEmpty(String str) {
        // Both null and "" map to "", so values stored through this helper are never null.
        return TextUtils.isEmpty(str) ? "" : str;
    }

    /**
     * Hashes the UTF-8 bytes of string with MD5 and returns 32 lowercase hex characters. Both
     * checked exceptions are rethrown unchecked; MD5 and UTF-8 are required on every Java
     * platform, so neither is expected. A null string throws NullPointerException.
     */
    public static String md5(String string) {
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
        return bytesToHex(hash);
    }

    private static String bytesToHex(byte[] hash) {
        // Only a null array short-circuits; an empty array yields "".
        if (hash == null)
            return "";
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // The right shift sign-extends negative bytes, and the & 0x0F keeps the index within
            // 0..15: byte 0xA7 (-89) gives high nibble 10 and low nibble 7, written "a7".
            hex.append(HEX_DIGITS[(b >> 4) & 0x0F]);
            hex.append(HEX_DIGITS[b & 0x0F]);
        }
        return hex.toString();
    }

    /**
     * Digit table for bytesToHex; its output is lowercase, while bytes2HexString and byte2HexStr
     * give uppercase.
     */
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * 根据apiNoticeCategoryId  返回 公告所属的类型 名称
     *
     * @param apiNoticeCategoryId 4为今日要闻 6为社区头条 其余为物业通知
     */
    public static String getStringNoticeCategoryId(int apiNoticeCategoryId) {
        // Codes 6 and 4 get their own labels; every other code, 0 and negatives included, gets the
        // property notice label.
        switch (apiNoticeCategoryId) {
            case 6:
                return "社区头条";
            case 4:
                return "今日要闻";
            default:
                return "物业通知";
        }
    }


    /**
     * 保存 当前小区id + 小区电话 + 地址 + name + 位置
     */
    public static void saveYzCommunityInfo(OutCommunityListItemInfoTable entity, SharedPrefs pf, int position) {
        // Only the phone passes through nullToEmpty; id, address and short name are stored as
        // returned. position records which entry of the community list was chosen.
        pf.put("PUBLIC_STRING_COMMUNITY_ID", entity.getCommunityID());
        pf.put("PUBLIC_STRING_COMMUNITY_TEL", nullToEmpty(entity.getCommunityPhone()));
        pf.put("PUBLIC_STRING_COMMUNITY_ADDRESS", entity.getCommunityAddress());
        pf.put("PUBLIC_STRING_COMMUNITY_NAME", entity.getCommunityShortName());
        pf.put("PUBLIC_STRING_COMMUNITY_NAME_POSITION", position);
    }

    /**
     * 从当前activity跳转到指定activity
     *
     * @param currentActivity 当前的activity
     * @param toActivity      需要跳转到的activity
     */
    public static void jumpToActivity(Context currentActivity, Class toActivity) {
        // Starts toActivity with an explicit Intent and no extras or flags. Pass an Activity,
        // since starting an activity from another kind of context needs FLAG_ACTIVITY_NEW_TASK and
        // none is added here.
        currentActivity.startActivity(new Intent(currentActivity, toActivity));
    }


    /**
     * A null or empty tags string becomes the single tag "0". Tags are split on commas and
     * deduplicated through a HashSet before JPushManager receives them, so "a,b,a" sends {a, b}.
     * Order is lost and spaces are not trimmed, so "a, b" sends "a" and " b".
     */
    public static void setJpushAliasAndTags(String alias, String tags) {

        if (TextUtils.isEmpty(tags)) tags = "0";
        //设置标签
        String[] projects = tags.split(",");
        //去除重复
        HashSet<String> set = new HashSet<String>(Arrays.asList(projects));
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROWAN", "GlobalMethods(setJpushAliasAndTags<431>):" + set.toString() + ":" + alias);

        //通过JPushManager设置别名和标签
        JPushManager.getInstance().setAliasAndTags(alias, set);

    }

    /**
     * 退出应用需要的清除操作
     */
    public static void appExit(SharedPrefs pf) {

        //删除本地数据库-社区信息
        OutCommunityListItemInfoTable.deleteAll(OutCommunityListItemInfoTable.class);
        //删除登记的门禁列表
        OutAcListItemInfoTable.deleteAll(OutAcListItemInfoTable.class);
        //清除极光推送的别名和标签
        JPushManager.getInstance().setAliasAndTags("1dw0", new HashSet<String>());

        pf.getInt("PUBLIC_STRING_ROLE_ID");
        pf.getString(AppConfig.versionCode);
        //读取上次登录的账号和密码
        String managerOldAccount = pf.getStringEncrypt("KEY_STRING_MANAGER_ACCOUNT");
        String managerOldPwd = pf.getStringEncrypt("KEY_STRING_MANAGER_PWD");
        String longinOldTel = pf.getStringEncrypt("KEY_STRING_LOGIN_PHONE");
        String longinOldPwd = pf.getStringEncrypt("KEY_STRING_LOGIN_PWD");
        // commit() writes synchronously, so the clear reaches storage before the credentials are
        // restored.
        pf.getEditor().clear().commit();
        pf.putEncrypt("KEY_STRING_MANAGER_ACCOUNT", managerOldAccount);
        pf.putEncrypt("KEY_STRING_MANAGER_PWD", managerOldPwd);
        pf.putEncrypt("KEY_STRING_LOGIN_PHONE", longinOldTel);
        pf.putEncrypt("KEY_STRING_LOGIN_PWD", longinOldPwd);
        // The version code is written last because clear() removed it too.
        pf.put("KEY_STRING_USER_VERSION_CODE", AppConfig.versionCode);
    }

    /**
     * byte数组转为String
     */
    public static String bytes2HexString(byte[] bArr) {
        // Builds uppercase hex with no separator, two digits per byte: {0x0A, (byte) 0xFF} gives
        // "0AFF". An empty array returns ""; a null one throws NullPointerException.
        String data = "";
        for (int i = 0; i < bArr.length; i++) {
            // Masking with 0xFF turns a negative byte into 0..255 before conversion; without it,
            // (byte) 0xFF would print as "ffffffff". Single digits are padded with a leading zero
            // below.
            String strHex = Integer.toHexString(bArr[i] & 0xFF);
            if (strHex.length() == 1) {
                strHex = "0" + strHex;
            }
            data += strHex.toUpperCase();
        }

        return data;
    }

    /**
     * 反转byte数组
     */
    public static byte[] reverseBytes(byte[] source) {
        // Returns a new array in reverse order and leaves source unchanged: {1, 2, 3} gives {3, 2,
        // 1}.
        byte [] reverse = new byte[source.length];
        for (int i = 0; i< source.length; i++){
            reverse[i] = source[source.length-1-i];
        }
        return reverse;
    }

    /**
     * byte[]转16进制字符串
     */
    public static String byte2HexStr(byte[] b) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        // Same two-digit uppercase form as bytes2HexString, but separated by single spaces; trim
        // drops the final space, so {0x0A, (byte) 0xFF} gives "0A FF". This is the format print10
        // reads back.
        for (int n = 0; n < b.length; n++) {
            stmp = Integer.toHexString(b[n] & 0xFF);//转化为十六进制字符串
            sb.append((stmp.length() == 1) ? "0" + stmp : stmp);
            sb.append(" ");
        }
        return sb.toString().toUpperCase().trim();
    }

    /**
     * 十六进制直接转字符串
     */
    public static String print10(String result) {
        StringBuffer out = new StringBuffer();
        // Each space-separated token is parsed as a hex number and cast to one char, so "41 42"
        // gives "AB". The cast keeps only the low 16 bits of larger values. An empty string or
        // doubled spaces leave an empty token, and parseInt throws NumberFormatException.
        String[] buff = result.split(" ");
        for (int i = 0; i < buff.length; i++) {
            out.append(String.valueOf((char) Integer.parseInt(buff[i], 16)));
        }
        return out.toString();
    }


    /**
     * 手机震动
     */
    public static void vibrator(Context context) {
        LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROWAN", "GlobalMethods(vibrator<526>):");
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The first entry is the delay before the motor starts, so the whole pattern takes 1000
        // ms. The app needs the VIBRATE permission for this call.
        long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
        vibrator.vibrate(pattern, -1);        //按上面的ms数震动一次，不重复
    }


    /**
     * 根据内容生成二维码
     *
     * @param text     二维码内容
     * @param imgWidth 二维码图片宽高
     * @return 二维码bitmap
     */
    public static Bitmap doGenerateQRCode(String text, int imgWidth) {
        Bitmap bitmap = null;
        try {
            QRCodeWriter writer = new QRCodeWriter();
            Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
            // The UTF-8 hint lets non-ASCII text be encoded. Margin 1 keeps a one-module quiet
            // zone instead of the wider default border.
            hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hst.put(EncodeHintType.MARGIN, 1);
            // imgWidth is only a requested size; the matrix can come back larger if the code needs
            // more modules, which is why width and height are read from it. Empty text makes zxing
            // throw IllegalArgumentException, which is not caught here.
            BitMatrix bitMatrix = writer.encode(text, BarcodeFormat.QR_CODE, imgWidth, imgWidth, hst);
            int width = bitMatrix.getWidth();
            int height = bitMatrix.getHeight();
            int[] pixels = new int[width * height];
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    int color = Color.WHITE;
                    if (bitMatrix.get(x, y))
                        color = Color.BLACK;
                    // Pixels are stored row by row at y * width + x, the layout setPixels expects
                    // with a stride of width.
                    pixels[y * width + x] = color;
                }
            }
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.RGB_565);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // null when encoding failed with WriterException.
        return bitmap;
    }
    /**
     * 根据业主类型获取角色drawable
     */
    public static int getOwnerRoleDrawableId(int ownerType) {
        // Types 1, 3 and 4 get their own icons; 2 and any other value fall back to the family
        // icon.
        int bgId = R.drawable.icon_owner_autho_rolefamily;
        switch (ownerType) {
            case 1:
                bgId = R.drawable.icon_owner_autho_roleowner;
                break;
            case 3:
                bgId = R.drawable.icon_owner_autho_rolemainrenter;
                break;
            case 4:
                bgId = R.drawable.icon_owner_autho_rolerenter;
                break;
            default:
                break;
        }
        return bgId;
    }


    /**
     * 根据性别获取图标
     */
    public static int getOwnerSexDrawableId(int sex) {
        // 1 maps to the women icon and every other value, 0 included, to the man icon;
        // getOwnerSexDStr uses the same rule.
        return sex == 1 ? R.drawable.icon_owner_autho_sex_women : R.drawable.icon_owner_autho_sex_man;
    }

    /**
     * 根据性别获取string
     */
    public static String getOwnerSexDStr(int sex) {
        return sex == 1 ?  "女" : "男";
    }

    /**
     * 根据头像获取图标，目前固定返回默认头像
     */
    public static int getOwnerAvatarDrawableId(int portrait) {
        // portrait is ignored.
        return R.drawable.icon_default_user_avatar;
    }

    /**
     * 是否需要请求权限
     */
    public static boolean isNeedRequestPermission() {
        // API level 23 is where runtime permission requests begin.
        return Build.VERSION.SDK_INT >= 23;
    }

    /**
     * 将unicode转为GBK
     */
    public static String unicode2GBK(String dataStr) {
        int index = 0;
        StringBuffer buffer = new StringBuffer();

        while (true) {
            int escapeIndex = dataStr.indexOf("\\u", index);
            if (escapeIndex == -1) {
                buffer.append(dataStr.substring(index));
                return buffer.toString();
            }
            buffer.append(dataStr.substring(index, escapeIndex));
            if (escapeIndex + 5 < dataStr.length()) {
                String charStr = dataStr.substring(escapeIndex + 2, escapeIndex + 6);
                buffer.append((char) Integer.parseInt(charStr, 16));
                index = escapeIndex + 6;
            } else {
                // 不完整的转义序列，原样保留剩余部分
                buffer.append(dataStr.substring(escapeIndex));
                return buffer.toString();
            }
        }
    }

    /**
     * 获取当前客户端版本信息
     */
    public static String getAppVersionName() {
        String versionName = "";
        try {
            // Reads versionName from the installed package info of the application instance; any
            // failure returns "".
            String pkName = TDApplication.getInstance().getPackageName();
            versionName = TDApplication.getInstance().getPackageManager().getPackageInfo(
                    pkName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取用户token，目前固定返回null
     */
    public static String getUserToken(TDApplication TDApplication) {

        // The argument is ignored and callers always get null.
        return null;
    }

    /**
     * 开关
     * 1为开，其余为关
     */
    public static boolean changeBoolean(int way) {
        // Only 1 maps to true; 0, negatives and any other value map to false.
        return way == 1;
    }

    /**
     * 更改收费方式
     */
    public static String changePayModeStr(int changePayMode) {
        // Codes outside 0..2 give "", unlike getChargePayMode, which falls back to a label.
        String payMode = "";
        switch (changePayMode) {
            //0：非平台收费
            case 0:
                payMode = "非平台支付";
                break;
            //1:统一到微信收费
            case 1:
                payMode = "微信支付";
                break;
            //2：统一到支付宝收费
            case 2:
                payMode = "支付宝支付";
                break;
            default:
                break;
        }
        return payMode;
    }

    // 根据权限获取权限的中文描述 存储 联系人 定位 相机
    public static String getPermissionStr(String permission) {
        String str = "";
        // 存储

        if (permission.equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Only the read-storage permission maps to the storage label. Any permission not
            // listed, write-storage included, returns "".
            str = "存储空间";
        } else if (permission.equals(Manifest.permission.CALL_PHONE) || permission.equals(Manifest.permission.READ_CONTACTS)) {
            str = "读取联系人";
        } else if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION) || permission.equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            str = "定位";
        } else if (permission.equals(Manifest.permission.CAMERA)) {
            str = "相机";
        }
        return str;
    }


    /**
     * 打开日期选择对话框，选中的日期写入textView
     *
     * @param isEnd 为true时取当天结束时间，否则取当天开始时间
     */
    public static Dialog openDatePickerDialog(Activity mActivity, final TextView textView, final boolean isEnd) {


        Calendar calendar = Calendar.getInstance();
        // The picker opens on the date already in textView. If that is empty, today's start or end
        // time is formatted and parsed back, so both paths go through dateText2Calendar. A
        // ParseException leaves calendar at the current time.
        String startDate = textView.getText().toString();
        try {
            if (StringUtils.isEmptyString(startDate)) {

                if (isEnd) {

                    startDate = StringUtils.formatDate(getDefaultEndCalendar(null).getTimeInMillis());
                } else {
                    startDate = StringUtils.formatDate(getDefaultStartCalendar(null).getTimeInMillis());
                }
            }
            calendar = StringUtils.dateText2Calendar(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        final MonthPickerDialog dialog = new MonthPickerDialog(mActivity);
        dialog.showDialog("开始日期选择", calendar, new MonthPickerDialog.DateSelectListener() {
            @Override
            public void onSelect(Calendar cTime) {
                dialog.dismiss();
                if (isEnd) {
                    // The picked day is set to 23:59:59 or 00:00:00 before display. The Calendar
                    // is also stored as the view's tag, so callers can read the exact time without
                    // parsing the text.
                    cTime = getDefaultEndCalendar(cTime);
                } else {
                    cTime = getDefaultStartCalendar(cTime);
                }
                textView.setText(StringUtils.calendar2DateText(cTime));
                textView.setTag(cTime);
            }
        });
        return dialog;
    }

    // 设置结束时间默认值
    public static Calendar getDefaultEndCalendar(Calendar cTime) {
        // null means now; otherwise the passed Calendar is changed in place and returned, so the
        // caller's instance is modified.
        if (cTime == null) {
            cTime = Calendar.getInstance();
        }
        // Only hour, minute and second are set; the date and milliseconds are kept.
        cTime.set(Calendar.HOUR_OF_DAY, 23);
        cTime.set(Calendar.MINUTE, 59);
        cTime.set(Calendar.SECOND, 59);
        return cTime;
    }

    //设置起始时间默认值
    public static Calendar getDefaultStartCalendar(Calendar cTime) {
        if (cTime == null) {
            cTime = Calendar.getInstance();
        }
        cTime.set(Calendar.HOUR_OF_DAY, 0);
        cTime.set(Calendar.MINUTE, 0);
        cTime.set(Calendar.SECOND, 0);
        return cTime;
    }


    /**
     * 获取屏幕宽度
     *
     * @return 以像素为单位
     */
    public static int getScreenWidth(Context context) {
        // Pixel width from the resources' DisplayMetrics; getScreenHeight reads heightPixels the
        // same way.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    /**
     * 获取屏幕高度
     *
     * @return 以像素为单位
     */
    public static int getScreenHeight(Context context) {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        return screenHeight;
    }

    /**
     * Scans running processes for the one named after this package. The app counts as background
     * when that process is neither foreground nor visible, or when the keyguard restricts input,
     * as on a locked screen. The loop stops at the first match, and if no process matches the
     * result stays false.
     */
    public static boolean isBackground(Context context) {

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);

        boolean isBackground = false;
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : am.getRunningAppProcesses()) {
            if (!TextUtils.equals(runningAppProcessInfo.processName, context.getPackageName())) {
                continue;
            }
            boolean notVisible = runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && runningAppProcessInfo.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
            boolean locked = keyguardManager.inKeyguardRestrictedInputMode();
            if (notVisible || locked) {//不在前台界面
                isBackground = true;
            }
            break;
        }

        return isBackground;
    }

    /**
     * 本地存储定位信息
     */
    public static void saveLocation(BDLocationBean bean) {
        // The bean is serialized to a fastjson string under one key in the application's
        // SharedPrefs, replacing any earlier location.
        TDApplication.getInstance().getPf().put("KEY_STRING_LOCATION_MSG", JSON.toJSONString(bean));
    }

    /**
     * 根据m 计算正常公里数
     * 小于1000m时以m显示，否则以km显示
     */
    public static String getDistance(Double total) {
        String result = "";
        // Below 1000 the Double is concatenated as it is, so 523.0 shows as "523.0m". Otherwise
        // CapacityFormatter.div divides by 1000 with arguments 2 and 1, and "km" is appended. A
        // null total throws NullPointerException when unboxed.
        if (total < 1000) {
            result = total + "m";
        } else {
            result = CapacityFormatter.div(total, 1000d, 2, 1) + "km";
        }
        return result;
    }

    /**
     * 截断小数点后额0，格式化保留两位小数
     */
    public static String formatTru(String value) {
        String result = "";
        try {
            // A value that does not parse as a double is returned unchanged.
            result = String.format("%.2f", Double.valueOf(value));
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
        try {
            // Drops the decimals when both are zero: "3.004" formats to "3.00" and then to "3",
            // while "3.456" becomes "3.46" and stays. If the locale's separator is not a dot,
            // indexOf returns -1, substring throws, and the two-decimal result is kept.
            if(result.substring(result.indexOf(".")).equals(".00")) {
                result =  String.format("%.0f", Double.valueOf(result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
