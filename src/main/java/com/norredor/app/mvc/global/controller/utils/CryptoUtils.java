/*
 * Encrypts and decrypts strings with a key derived from a fixed seed. The seed's SHA-256 digest is
 * cut to 24 bytes for DESede or 16 for AES and used in ECB mode with PKCS5 padding. Ciphertext
 * travels as unwrapped Base64, and text is encoded and decoded as UTF-8.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.util.Base64;

import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 本地存储加解密(SharedPrefs)：3DES用于键(结果固定)，AES用于值；密文为Base64
 */
public class CryptoUtils {

    private static final String SEED = "com.norredor.app";

    private static byte[] keyBytes(int length) throws Exception {
        // SHA-256 yields 32 bytes, so both lengths, 24 and 16, are prefixes of the same digest.
        return Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(SEED.getBytes("UTF-8")), length);
    }

    private static byte[] doFinal(String algorithm, int keyLength, int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(keyBytes(keyLength), algorithm));
        return cipher.doFinal(data);
    }

    public static String encryptTripleDes(String plain) throws Exception {
        return Base64.encodeToString(doFinal("DESede", 24, Cipher.ENCRYPT_MODE, plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    public static String encryptAes(String plain) throws Exception {
        return Base64.encodeToString(doFinal("AES", 16, Cipher.ENCRYPT_MODE, plain.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    /**
     * Expects text produced by encryptAes; malformed Base64, a wrong key or bad padding reach the
     * caller as an exception.
     */
    public static String decryptAes(String cipherText) throws Exception {
        return new String(doFinal("AES", 16, Cipher.DECRYPT_MODE, Base64.decode(cipherText, Base64.NO_WRAP)), "UTF-8");
    }
}
