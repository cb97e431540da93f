/*
 * Sets a push alias and tag set on the JPush SDK through a lazily created singleton, routing each
 * request through a Handler message with code 1001. setAliasAndTags stores the tag set and posts
 * the alias. The handler passes the alias to JPushInterface.setAliasAndTags with the application
 * context and the shared callback. The callback logs success, reposts the same alias a minute
 * later on code 6002, and logs any other code as an error.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norredor.app.main.TDApplication;

import java.util.HashSet;
import java.util.Set;

/**
 * Jpush
 */

public class JPushManager {

    /**
     * 推送实例
     */
    private static JPushManager instance;
    /**
     * Kept between calls so a delayed retry reuses the tag set from the latest setAliasAndTags
     * call.
     */
    private Set<String> aliases;
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    Log.d("ROBIN: JPUSHUTILS", "Set alias in handler.");
                    // Tags come from getAliases, so a null or empty set never reaches the SDK.
                    JPushInterface.setAliasAndTags(getContext(), (String) msg.obj, getAliases(), callback);
                    break;
                default:
                    Log.i("ROBIN: JPUSHUTILS", "Unhandled msg - " + msg.what);
            }
        }
    };
    private final TagAliasCallback callback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0 :
                    LogUtils.logDebug("PUBLIC_TEXT_DEVELOPER_ROBIN", "JpushUtils(gotResult<98>):Set tag and alias success(" + alias + ":" + tags.toString() + ")");
                    break;
                case 6002 : // 设置失败，一分钟后重试
                    // The retry message carries only the alias; tags are read again when it is
                    // handled, so a newer setAliasAndTags call in the meantime changes the tags
                    // that are retried.
                    handler.sendMessageDelayed(handler.obtainMessage(1001, alias), 60000L);
                    break;
                default :
                    Log.e("ROBIN: JPUSHUTILS", "Failed with errorCode = " + code);
                    break;
            }
        }
    };

    /**
     * 获取推送的实例
     */
    public static JPushManager getInstance() {
        if (instance == null) { // 初始化
            synchronized (JPushManager.class) { // 上锁
                if (instance == null) {
                    instance = new JPushManager();
                }
            }
        }
        return instance;
    }

    private Set<String> getAliases() {
        // A null or empty set is replaced with a one-element set holding "0", so the SDK always
        // gets at least one tag.
        if (aliases == null || aliases.size() == 0) {
            aliases = new HashSet<String>();
            aliases.add("0");
        }
        return aliases;
    }

    private void setAliases(Set<String> aliases) {
        this.aliases = aliases;
    }

    public void setAliasAndTags(String alias, Set<String> tags) {
        // The tags parameter is stored in the aliases field, which getAliases later hands to the
        // SDK as the tag set.
        setAliases(tags);
        handler.sendMessage(handler.obtainMessage(1001, alias));
    }

    private Context getContext() {
        // Uses the application object as the context, so no caller's context is needed or held.
        return TDApplication.getInstance();
    }
}
