/*
 * Provides two image helpers. One decodes an image from a content Uri, lowers JPEG quality until
 * it fits a size limit and writes it to the cache directory on a background thread, reporting
 * through PictureCompressListener. The other writes a bitmap as a full-quality JPEG into the app's
 * picture directory and returns the file.
 */
package com.norredor.app.mvc.global.controller.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 在子线程中把图片压缩到maxSizeKb以内(JPEG)，存到应用缓存目录，回调压缩后文件的Uri
     */
    public static void doCompressPicture(final Activity activity, final Uri uri, final int maxSizeKb, final PictureCompressListener listener) {
        // onStart runs on the caller's thread before the worker starts, while onSuccess and
        // onError run on the worker thread, so a listener that touches views must switch threads
        // itself.
        listener.onStart();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = activity.getContentResolver().openInputStream(uri);
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    if (bitmap == null) throw new IOException("decode fail: " + uri);
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    int quality = 100;
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                    // 每次降低10的质量，直到小于maxSizeKb
                    while (bos.size() / 1024 > maxSizeKb && quality > 10) {
                        bos.reset();
                        quality -= 10;
                        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);
                    }
                    File out = new File(activity.getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
                    FileOutputStream fos = new FileOutputStream(out);
                    bos.writeTo(fos);
                    fos.close();
                    listener.onSuccess(Uri.fromFile(out));
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(e);
                }
            }
        }).start();
    }

    /**
     * 保存图片到图片目录，返回保存的文件
     */
    public static File saveFile(Context context, Bitmap bitmap) throws IOException {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when external storage is unavailable, so internal
        // storage is used instead.
        if (dir == null) dir = context.getFilesDir();
        if (!dir.exists()) dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
        return file;
    }

    public interface PictureCompressListener {
        void onStart();

        void onSuccess(Uri uri);

        void onError(Exception e);
    }
}
