/*
 * Holds shared constants. versionCode is read from string resources through
 * TDApplication.getInstance() when the class first loads, so that instance must already exist at
 * that point.
 */
package com.norredor.app.mvc.global;

import com.norredor.app.R;
import com.norredor.app.main.TDApplication;

import java.io.File;

public class AppConfig {

    public static final String imageDir = "trudian"+ File.separator+"image";
    public static final String versionCode = TDApplication.getInstance().getString(R.string.version_code);


    public static final Object errorCode = -2;   //接口返回容错状态码
    public static final Object successCode = 0;   //接口返回成功状态码
}
