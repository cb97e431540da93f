/*
 * Wraps one SharedPreferences file and a single editor, offering typed put and get calls plus
 * encrypted variants. Encrypted writes store the key through CryptoUtils.encryptTripleDes and the
 * value through CryptoUtils.encryptAes. Encrypted reads look up the encrypted key, then decrypt
 * and parse the value, falling back to the plain key when nothing is stored under the encrypted
 * one. getInstance shares an instance bound to the "trulibs" file, while the public constructor
 * opens any named file.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * 文件本地简单存储
 */

public class SharedPrefs {
    private static volatile SharedPrefs instance;
    private SharedPreferences prefs;
    /**
     * Created once in the constructor and reused by every write, so all callers of an instance
     * share its pending edits.
     */
    private SharedPreferences.Editor editor;

    private SharedPrefs() {
    }

    /**
     * 构造方法，将SharedPreferences的值放置
     */
    public SharedPrefs(Context context, String fileName) {
        prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        context.getPackageName();
        editor = prefs.edit();
    }

    /**
     * The context is used only on the first call, and its application context is taken so the
     * singleton holds no activity. Later calls return the same instance whatever context they
     * pass.
     */
    public static SharedPrefs getInstance(Context context) {
        if (instance == null) { // 初始化
            synchronized (SharedPrefs.class) { // 上锁
                if (instance == null) {
                    instance = new SharedPrefs(context.getApplicationContext(), "trulibs");
                }
            }
        }
        return instance;
    }

    /**
     * 返回系统工具
     */
    public SharedPreferences getSpf() {
        return prefs;
    }

    /**
     * 返回系统工具
     */
    public SharedPreferences.Editor getEditor() {
        return editor;
    }

    /**
     * 加密(将key和value转换为加密的字符串后存入)
     * @param key   键
     * @param value 值
     * @return 当前实例
     */
    public SharedPrefs putEncrypt(String key, Object value) {
        try {
            editor.putString(CryptoUtils.encryptTripleDes(key), CryptoUtils.encryptAes(String.valueOf(value)));
            // commit writes synchronously, while put uses apply. If encryption throws, nothing is
            // written and the error is only printed.
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;
    }

    /**
     * 添加值(自动处理类型)
     *
     * @param key   对象key(由于xml文件的key值必须为字符串，这里需传入字符串)
     * @param value 需要传入的值(支持String、Boolean、Long、Integer、Float)
     */
    public SharedPrefs put(String key, Object value) {
        // A null value leaves the file untouched and still returns this for chaining.
        if (value != null) { // 只要有值的时候处理
            if (value instanceof String) {
                editor.putString(key, (String) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean(key, (boolean) value);
            } else if (value instanceof Long) {
                editor.putLong(key, (long) value);
            } else if (value instanceof Integer) {
                editor.putInt(key, (int) value);
            } else if (value instanceof Float) {
                editor.putFloat(key, (float) value);
            } else { // json数据肯定不能存入，需要转字符串
                // An unsupported type, such as a Double or a Map, stores nothing, yet apply below
                // still runs and flushes any other pending edits on the shared editor.
                try {
                    throw new Exception("your data type is wrong!");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            editor.apply();
        }
        return this;
    }

    /**
     * 读取String值
     *
     * @param key 键
     * @return 返回值
     */
    public String getString(String key) {
        // Missing keys read as "", false, -1, -1f and -1L in these plain getters.
        return prefs.getString(key, "");
    }
    /**
     * 读取boolean值
     *
     * @param key 键
     * @return 返回值
     */
    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }
    /**
     * 读取int值
     *
     * @param key 键
     * @return 返回值
     */
    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }
    /**
     * 读取float值
     *
     * @param key 键
     * @return 返回值
     */
    public float getFloat(String key) {
        return prefs.getFloat(key, -1f);
    }
    /**
     * 读取long值
     *
     * @param key 键
     * @return 返回值
     */
    public long getLong(String key) {
        return prefs.getLong(key, -1l);
    }

    /**
     * 得到加密的string之键值
     *
     * @param key 键
     * @return 返回值
     */
    public String getStringEncrypt(String key) {
        try {
            // The lookup only finds the value if encryptTripleDes turns the same key into the same
            // text as it did in putEncrypt.
            String valueAes = getString(CryptoUtils.encryptTripleDes(key));
            // 如果不是加密后的字符,返回普通的字符
            return TextUtils.isEmpty(valueAes) ? getString(key) : CryptoUtils.decryptAes(valueAes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 得到加密的boolean之键值
     *
     * @param key 键
     * @return 返回值
     */
    public boolean getBooleanEncrypt(String key) {
        try {
            String valueAes = getString(CryptoUtils.encryptTripleDes(key));
            // 如果不是加密后的字符,返回普通的字符
            return TextUtils.isEmpty(valueAes) ? getBoolean(key) : Boolean.parseBoolean(CryptoUtils.decryptAes(valueAes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Boolean.parseBoolean does not throw; any decrypted text other than "true" (case ignored)
        // already gives false above.
        return false;
    }
    /**
     * 得到加密的long之键值
     *
     * @param key 键
     * @return 返回值
     */
    public long getLongEncrypt(String key) {
        try {
            String valueAes = getString(CryptoUtils.encryptTripleDes(key));
            // 如果不是加密后的字符,返回普通的字符
            return TextUtils.isEmpty(valueAes) ? getLong(key) : Long.parseLong(CryptoUtils.decryptAes(valueAes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Failure defaults differ from the plain fallback. getLongEncrypt for a key never stored
        // returns getLong's -1, while a value that fails to decrypt or parse returns 0.
        return 0l;
    }
    /**
     * 得到加密的int之键值
     *
     * @param key 键
     * @return 返回值
     */
    public int getIntEncrypt(String key) {
        try {
            String valueAes = getString(CryptoUtils.encryptTripleDes(key));
            // 如果不是加密后的字符,返回普通的字符
            return TextUtils.isEmpty(valueAes) ? getInt(key) : Integer.parseInt(CryptoUtils.decryptAes(valueAes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decrypted text such as "1.5" makes Integer.parseInt throw, so the result is 0, not -1.
        return 0;
    }
    /**
     * 得到加密的float之键值
     *
     * @param key 键
     * @return 返回值
     */
    public float getFloatEncrypt(String key) {
        try {
            String valueAes = getString(CryptoUtils.encryptTripleDes(key));
            // 如果不是加密后的字符,返回普通的字符
            return TextUtils.isEmpty(valueAes) ? getFloat(key) : Float.parseFloat(CryptoUtils.decryptAes(valueAes));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Decrypted text such as "abc" makes Float.parseFloat throw and ends here with 0.0.
        return 0.0F;
    }

}
