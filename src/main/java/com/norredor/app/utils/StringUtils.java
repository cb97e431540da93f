/*
 * String helpers for the app: null and empty checks, MD5 to lowercase hex, and timestamp and
 * yyyy-MM-dd conversions used by the date picker. Also joining and splitting by separators, and
 * format checks for app IDs, mobile numbers and landlines, plus two-decimal price text. Each date
 * method builds its own SimpleDateFormat, so no formatter instance is shared between calls.
 */
package com.norredor.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 *
 */
public class StringUtils {
	
	public static boolean isBooleanFalse(String value){
		// Returns true only for exactly "0"; null, empty and any other text such as "1" or "false"
		// give false.
		return isEmptyString(value)?false:"0".equals(value);
	}

	/**
	 * 
	 * 将字符串 MD5 小写
	 * 
	 * @param source
	 * @return
	 */
	public final static String MD5(String source) {
		// Returns null if MD5 is unavailable. getBytes uses the platform default charset, so
		// hashes of non-ASCII text follow that charset, and a null source throws
		// NullPointerException.
		String s = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5"); // 获得MD5摘要算法的 MessageDigest 对象
			md.update(source.getBytes());
			byte tmp[] = md.digest(); // 完成摘要计算
			s = byteArrayToHex(tmp); // 转为十六进制字符串
		} catch (NoSuchAlgorithmException e) {
		}
		return s;
	}

	public static String byteArrayToHex(byte[] byteArray) {

		// 首先初始化一个字符数组，用来存放每个16进制字符
		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
		// Two hex characters per byte, so a 16-byte MD5 digest becomes 32 characters.
		char[] resultCharArray = new char[byteArray.length * 2];
		int index = 0;

		// 遍历字节数组，通过位运算转换成字符放到字符数组中去
		for (byte b : byteArray) {
			// A negative byte is sign-extended when shifted, and masking with 0xf keeps the nibble
			// in 0..15. For example, byte 0xAB (-85) gives high 'a' and low 'b'.
			resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];
			resultCharArray[index++] = hexDigits[b & 0xf];
		}
		// 字符数组组合成字符串返回

		return new String(resultCharArray);
	}

	public static String formatDate(long timeMillis) {
		// Takes milliseconds and formats in the device's default time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		return sdf.format(new Date(timeMillis));
	}

	public static String formateTime(long timeMillis) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.format(new Date(timeMillis));
	}

	public static String formatDate(String timestampStr) {
		if (isEmptyString(timestampStr)) {
			return "";
		}
		// Takes seconds, not milliseconds, and multiplies by 1000. Non-numeric text throws
		// NumberFormatException, and empty or null returns "".
		long timestamp = Long.parseLong(timestampStr);
		return formatDate(timestamp * 1000L);
	}

	public static String formatTime(String timestampStr) {
		if (isEmptyString(timestampStr)) {
			return "";
		}
		// Same seconds-to-milliseconds rule as formatDate(String), but the output includes the
		// time.
		long timestamp = Long.parseLong(timestampStr);
		return formateTime(timestamp * 1000L);
	}

	/**
	 * 是否为空字符串
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isEmptyString(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * 是否为空Array
	 *
	 * @param array
	 * @return
	 */
	public static boolean isEmptyArray(Object[] array) {
		return array == null || array.length == 0;
	}

	/**
	 * 是否为空Collection
	 *
	 * @param collection
	 * @return
	 */
	public static boolean isEmptyCollection(Collection collection) {
		return collection == null || collection.size() == 0;
	}

	/**
	 * 把数组元素用split链接起来
	 * 
	 * @param arr
	 * @param split
	 * @return
	 */
	public static String join(String[] arr, String split) {
		StringBuffer sb = new StringBuffer();
		if (arr != null) {
			int len = arr.length;
			for (int i = 0; i < len; i++) {
				// The separator goes only between elements: {"a","b","c"} with "," gives "a,b,c".
				// A null array gives "", and null elements appear as "null".
				sb.append(arr[i]);
				if (i == len - 1) {
					break;
				}
				sb.append(split);
			}
		}
		return sb.toString();
	}

	/**
	 * 将字符串数组用 "," 链接
	 * 
	 * @param arr
	 * @return
	 */
	public static String join(String[] arr) {
		return join(arr, ",");
	}

	/**
	 * 将数字数组用split链接
	 * 
	 * @param arr
	 * @return
	 */
	public static String join(Number[] arr, String split) {
		StringBuffer sb = new StringBuffer();
		if (arr != null) {
			int len = arr.length;
			for (int i = 0; i < len; i++) {
				// Concatenating with "" turns each number, or a null element, into its text.
				sb.append(arr[i] + "");
				if (i == len - 1) {
					break;
				}
				sb.append(split);
			}
		}
		return sb.toString();
	}

	/**
	 * 将数字数组用 "," 链接
	 * 
	 * @param arr
	 * @return
	 */
	public static String join(Number[] arr) {
		return join(arr, ",");
	}

	/**
	 * 把字符串按照split分割成数组
	 * 
	 * @param value
	 * @param split
	 * @return
	 */
	public static String[] split(String value, String split) {
		// StringTokenizer treats every character of split as a delimiter and drops empty tokens,
		// so "a,,b" gives {"a","b"}. A null value throws.
		StringTokenizer st = new StringTokenizer(value, split);
		String[] arr = new String[st.countTokens()];
		int i = 0;
		while (st.hasMoreTokens()) {
			arr[i] = st.nextToken();
			i++;
		}
		return arr;
	}

	/**
	 * 把字符串按照 "," 分割成数组
	 * 
	 * @param value
	 * @return
	 */
	public static String[] split(String value) {
		return split(value, ",");
	}

	/**
	 * 将c标准时间戳(单位为ms)转换成http请求的时间戳(单位为s)
	 * 
	 * @param timestamp
	 * @return
	 */
	public static String toWebTimestamp(long timestamp) {
		// Integer division drops sub-second parts, so 1500 ms gives "1". The int cast keeps only
		// the low 32 bits, so counts above Integer.MAX_VALUE seconds wrap.
		return Integer.toString((int) (timestamp / 1000L));
	}

	/**
	 * 将2012-11-1格式的字符串转成Calendar
	 * 
	 * @param date
	 * @return
	 * @throws ParseException
	 */
	public static Calendar dateText2Calendar(String date) throws ParseException {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// SimpleDateFormat is lenient by default, so single-digit parts parse and out-of-range
		// parts roll over; the resulting time is local midnight. Text that does not match throws
		// ParseException.
		java.util.Date d = sdf.parse(date);
		Calendar cal = Calendar.getInstance();
		cal.setTime(d);
		return cal;
	}

	/**
	 * 将Calendar转换成2012-11-1格式的字符串
	 * 
	 * @param c
	 * @return
	 */
	public static String calendar2DateText(Calendar c) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// Output is zero-padded, giving two-digit month and day.
		return sdf.format(c.getTime());
	}

	/**
	 * int[]转Integer[]
	 * 
	 * @param i
	 * @return
	 */
	public static Integer[] intArray2IntegerArray(int[] i) {
		Integer[] iValues = null;
		// A null input returns null rather than an empty array; each element is autoboxed.
		if (i == null) {
			iValues = null;
		} else {
			iValues = new Integer[i.length];
			for (int k = 0; k < iValues.length; k++) {
				iValues[k] = i[k];
			}
		}
		return iValues;
	}

	/**
	 * 判断appId合法性
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isValidAppId(String value) {
		if (isEmptyString(value)) {
			return false;
		}
		// Only the length is checked; any 16 characters pass.
		if (value.length() != 16) { // 门禁机的appId长度是16位
			return false;
		}
		return true;
	}

	/**
	 * 判断手机号格式合法性
	 * 
	 * @param value
	 * @return
	 */
	public static boolean isValidMobile(String value) {
		// Matches exactly 11 digits starting with 1 and then one of 3, 4, 5, 7 or 8, so a second
		// digit of 6 fails. A null value throws.
		Pattern p = Pattern.compile("^[1][34578][0-9]{9}$"); // 验证手机号
		Matcher m = p.matcher(value);
		return m.matches();
	}

	public static boolean isValidPhone(String phoneNo) {

		Pattern p1 = Pattern.compile("^[0][1-9]{2,3}-[0-9]{5,10}$"); // 验证带区号的

		Pattern p2 = Pattern.compile("^[1-9]{1}[0-9]{5,8}$"); // 验证没有区号的

		// Length picks the pattern. Over 9 characters needs an area code: "0571-1234567" has 0,
		// then "571", a hyphen and 7 digits, and passes. Shorter input must be 6 to 9 digits not
		// starting with 0.
		if (phoneNo.length() > 9) {

			Matcher m1 = p1.matcher(phoneNo);

			return m1.matches();

		} else {

			Matcher m2 = p2.matcher(phoneNo);

			return m2.matches();

		}

	}
	
	public static String formatPrice(float price){
		// Always two decimals using the default locale's symbols and DecimalFormat's half-even
		// rounding, so 3.5f gives "3.50".
		DecimalFormat df = new DecimalFormat("0.00");
		return   df.format(price);//返回的是String类型的
	}

}
