/*
 * Converts between longs and big-endian byte arrays and parses hex strings, leaving hex output to
 * HexUtils.
 */
package com.norredor.app.mvc.global.controller.utils;

/**
 * 字节工具(大端序)
 */
public class ByteUtils {

    /**
     * 字节数组转long，高位在前
     */
    public static long toLong(byte[] b) {
        long num = 0;
        for (int i = 0; i < b.length; i++) {
            // Each step shifts the running value up one byte and ors in the next unsigned byte, so
            // {0x01, 0x02} gives 258; beyond 8 bytes the earliest ones are shifted out.
            num = (num << 8) | (b[i] & 0xff);
        }
        return num;
    }

    /**
     * long转8字节数组，高位在前
     */
    public static byte[] toByte(long num) {
        byte[] buf = new byte[8];
        for (int i = 0; i < 8; i++) {
            buf[i] = (byte) (num >>> (56 - i * 8));
        }
        return buf;
    }

    public static int toUnsignedByte(byte b) {
        return b & 0xff;
    }

    public static String toHexString(byte[] buf) {
        return HexUtils.toHexString(buf);
    }

    public static Long hexstr2long(String hex) {
        return Long.parseLong(hex, 16);
    }

    public static Integer hexstr2int(String hex) {
        // The string is parsed as a long and then cut to its low 32 bits, so "ffffffff" gives
        // 4294967295 and then -1.
        return (int) Long.parseLong(hex, 16);
    }
}
