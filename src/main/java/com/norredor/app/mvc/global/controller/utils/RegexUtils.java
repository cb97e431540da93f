/*
 * Validates and filters user-entered text with regular expressions. It covers phone numbers,
 * emails, passwords, six-digit codes, names and money amounts. It also filters text down to
 * letters, digits and CJK characters.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Regex验证工具类
 * 正则：\符合一个转义字符，或进入一个字符组模式
 */

public class RegexUtils {

    /**
     * 过滤特殊字符(只保留数字和字母)
     *
     * @param inputStr 输入字符串
     * @return 返回过滤后的字符串
     */
    public static String filterNumAndLetters(String inputStr) {
        String regEx = "[^a-zA-Z0-9]"; // 正则表达式，去除括号里内容 a-zA-Z0-9 以外的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(inputStr);
        // Removes every character outside ASCII letters and digits, e.g. "a-b 1" becomes "ab1".
        return m.replaceAll("").trim();
    }

    /**
     * 纯数字验证(空字符串也视为匹配)
     *
     * @param inputStr 输入字符串
     * @return 布尔值，是否只含有数字
     */
    public static boolean isNum(String inputStr) {
        Pattern pattern = Pattern.compile("^[0-9]*$"); // 0-9
        Matcher matcher = pattern.matcher(inputStr);
        // matches() needs the whole string to fit, and * allows zero digits, so "" gives true and
        // "12a" gives false.
        return matcher.matches();
    }

    /**
     * 手机号验证
     */
    public static boolean isMobileNO(String mobiles) {
        // A three-digit prefix (130-139, 147, 150-159 or 170-189) plus eight digits makes exactly
        // 11 digits; "13800000000" passes, "14600000000" fails.
        String regExp = "^((13[0-9])|(147)|(15[0-9])|(18[0-9])|(17[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(regExp);
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * 手机号或电话号码验证(以1开头按手机号验证，否则长度大于4即可)
     */
    public static boolean isMobOrTel(String mobiles) {
        boolean isMobNo = false;
        if (!TextUtils.isEmpty(mobiles)) {
            // Numbers starting with 1 get the strict mobile check. Any other non-empty text longer
            // than four characters passes without checking its characters, e.g. "01234" or
            // "abcde".
            if (mobiles.startsWith("1")) {
                isMobNo = isMobileNO(mobiles);
            } else {
                if (mobiles.length() > 4) {
                    isMobNo = true;
                }
            }
        }
        return isMobNo;
    }

    /**
     * 邮箱验证(长度不超过35)
     */
    public static boolean isEmail(String email) {
        boolean flag = false;
        // The length limit is checked before the try block, so a null email throws here instead of
        // returning false.
        if (email.length() > 35) {
            return false;
        }
        try {
            String regex = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(email);
            flag = matcher.matches();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 密码验证(首位为字母或数字，共6-16位)
     */
    public static boolean isPasswordNum(String num) {
        // One letter or digit followed by 5-15 word characters (letters, digits, underscore) gives
        // 6-16 in total; "_abcde" fails on its first character.
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9]\\w{5,15}$");
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();
    }

    /**
     * 验证码验证
     */
    public static boolean is6Num(String num) {
        // With matches() the whole string must be six digits, so "123456" passes and "1234567"
        // fails.
        Pattern pattern = Pattern.compile("\\d{6}$");
        Matcher matcher = pattern.matcher(num);
        return matcher.matches();
    }

    /**
     * 名字验证
     */
    public static boolean isName(String name) {
        // Two to ten characters from the CJK range, ASCII letters or the dot; "A.B" passes, "A"
        // fails.
        Pattern pattern = Pattern.compile("[\u4e00-\u9fa5A-Za-z.]{2,10}$");
        Matcher matcher = pattern.matcher(name);
        return matcher.matches();
    }

    /**
     * 过滤特殊字符(找到为空)
     * 含有汉字、字母、数字等。
     *
     * @param str 要过滤的字符串
     * @return 是否为空
     */
    public static boolean isOnlyWord(String str) {
        String regEx = "^[\u4e00-\u9fa5a-zA-Z0-9]+"; // 正则表达式，包括汉字    \u4e00-\u9fa5
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // The ^ anchor makes replaceAll remove only the leading run of allowed characters, so what
        // remains is empty only when every character is allowed. "ab12" gives true, "ab-12" leaves
        // "-12" and gives false, and "" gives true.
        return TextUtils.isEmpty(m.replaceAll(""));
    }
    /**
     * 过滤特殊字符(找到为空)
     * 只包含字母、数字等。
     *
     * @param str 要过滤的字符串
     * @return 是否为空
     */
    public static boolean isOnlyEnglishWord(String str) {
        String regEx = "^[a-zA-Z0-9]+"; // 正则表达式，只包括字母和数字
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Same leading-run check, limited to ASCII letters and digits.
        return TextUtils.isEmpty(m.replaceAll(""));
    }

    /**
     * 过滤特殊字符(保留汉字、字母、数字及/-~[]()+)
     *
     * @param source 要过滤的字符串
     * @return 过滤后的字符串
     */
    public static String getSpecialRulesToJobTitle(String source) {
        Pattern pattern = Pattern.compile("[^\u4e00-\u9fa5a-zA-Z0-9/\\-~\\[\\]()+]");
        // Drops every character outside the allowed set, spaces included, so "Dev@Ops (2)" becomes
        // "DevOps(2)".
        return pattern.matcher(source).replaceAll("");
    }

    /**
     * 货币规范(限制首位不能为0和.)
     * 会返回“”和“0”
     *
     * @param text 输入的字符串
     * @return 过滤后的字符
     */
    public static String getMoneyRightful(String text) {
        if (text.startsWith(".")) { // 如果首位是点
            return "";
        }

        // 利用正则匹配，如果是以0开头的纯数字则返回0
        String mFilterStr = "^[0]\\d*$"; // 过滤0开头的数字
        // The pattern matches only a whole string of digits starting with 0, so "0123" and "0"
        // return "0", while "0.5" or "12" come back unchanged. An empty input also returns "0",
        // because the replacement leaves it empty.
        String string = Pattern.compile(mFilterStr).matcher(text).replaceAll("");
        if (TextUtils.isEmpty(string)) {
            return "0";
        }

        return text;
    }

    /**
     * 正整数验证(去掉首位为0的正整数)
     *
     * @param n 源字符串
     * @return 返回处理后的字符串
     */
    public static String filterPositiveInteger(String n) {
        // Same whole-string test: "0", "012" and "" return "", while "120" or non-digit text such
        // as "abc" come back unchanged.
        String string = Pattern.compile("^[0]\\d*$").matcher(n).replaceAll("");
        if (TextUtils.isEmpty(string)) {
            return "";
        }
        return n;
    }

    /**
     * 过滤特殊字符(获取只包含汉字、英文、数字等)
     *
     * @param str 要过滤的字符串
     * @return 过滤后的字符
     */
    public static String filterOnlyWord(String str) {
        String regEx = "[^\u4e00-\u9fa5a-zA-Z0-9]"; // 正则表达式，包括汉字
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        // Removes each character outside the CJK range, ASCII letters and digits, e.g. "a b-中"
        // becomes "ab中".
        return m.replaceAll("");
    }

}
