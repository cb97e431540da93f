/*
 * Turns byte arrays and long values into hex text, two digits per byte. toHexString upper-cases
 * its result, while long2hexstr keeps the lowercase digits that Integer.toHexString produces.
 */
package com.norredor.app.mvc.global.controller.utils;

/**
 * Hex utils
 */

public class HexUtils {

    /**
     * toHexString(add 0 to single-digit bytes)
     *
     * @param buf 字节
     * @return 结果字符
     */
    public static String toHexString(byte[] buf) {
        // Delegates with zero padding switched on, so every byte becomes exactly two characters.
        return toHexString(buf, " ", true, true);
    }


    /**
     * 将byte数组转成hex字符串
     *
     * @param buf         字节
     * @param sep         分隔符(未使用)
     * @param start       未使用
     * @param leadingZero 单个字符时是否补0
     * @return 结果字符
     */
    public static String toHexString(byte[] buf, String sep, boolean start, boolean leadingZero) {
        StringBuilder result = new StringBuilder();
        // A null array yields an empty string rather than an exception.
        if (buf == null) {
            return "";
        } else {
            for (int i = 0; i < buf.length; i++) {
                // 把每字节和0xff进行与运算，得到的是一个正整数
                String s = Integer.toHexString(0xff & buf[i]);
                if (start) {
                    result.insert(0, "");
                }
                if (leadingZero) {
                    // Without padding, 0x0A followed by 0xFF would give "aff", which cannot be
                    // split back into bytes; with it, {0x0A, (byte) 0xFF} gives "0AFF".
                    if (s.length() == 1) {
                        result.append(0).append(s); // 不足两位时补0
                    } else {
                        result.append(s);
                    }
                } else {
                    result.append(s);
                }
                if (i < buf.length) {
                    result.insert(0, "");
                }
            }
            return result.toString().toUpperCase().replaceAll("X", "x");
        }
    }

    /**
     * 将long值转成字符串hex值(无任何字符,紧致型)
     *
     * @param num long值
     * @return 结果字符
     */
    public static String long2hexstr(long num) {
        String str = "";
        byte[] buf = ByteUtils.toByte(num); // 将long值转为字节数组
        for (int i = 0; i < buf.length; i++) {
            String s = Integer.toHexString(ByteUtils.toUnsignedByte(buf[i]));
            // Pads single digits so each byte contributes exactly two characters, e.g. 5 becomes
            // "05".
            if (s.length() < 2) {
                s = "0" + s;
            }
            str = str + s;
        }
        return str;
    }

}
