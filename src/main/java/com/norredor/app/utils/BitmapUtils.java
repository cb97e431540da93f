/*
 * Creates and saves photo files in the configured cache directory, and decodes and encodes
 * bitmaps. getInstance lazily builds one shared instance under the class lock. savePhotoImage asks
 * createPhotoImageInfo for a timestamped path, then writes the bitmap there. The decode helpers
 * read the image bounds first, pick a power-of-two sample size with calculateInSampleSize, then
 * decode for real; the Base64 helpers JPEG-compress in memory.
 */
package com.norredor.app.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class BitmapUtils {
	private static final String TAG = BitmapUtils.class.getSimpleName();

	private static BitmapUtils instance;

	public static synchronized BitmapUtils getInstance() {
		if (instance == null)
			instance = new BitmapUtils();
		return instance;
	}

	/**
	 * Returns null when AppConfig gives no cache directory; otherwise the path is named by the
	 * current time in milliseconds with a .jpg suffix.
	 */
	public ImageInfo createPhotoImageInfo() {
		String dirPath = AppConfig.getInstance().getPhotoCacheDir();
		if (dirPath == null) {
			return null;
		}

		String path = dirPath + File.separator + Calendar.getInstance().getTimeInMillis() + ".jpg";
		Log.i(TAG, "createPhotoImageInfo, cache file = " + path);
		ImageInfo info = new ImageInfo(path);
		return info;
	}

	public ImageInfo savePhotoImage(Bitmap bitmap) {
		ImageInfo info = createPhotoImageInfo();
		if (info == null) {
			return null;
		}
		Log.e(TAG, "保存图片");
		File f = new File(info.getPath());
		// Two saves in the same millisecond get the same path, so any existing file is removed
		// before writing.
		if (f.exists()) {
			f.delete();
		}
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(f);
			// Writes PNG-encoded data; a failure to open or write the file returns null.
			bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
			fos.flush();
			fos.close();
			Log.i(TAG, "已经保存");
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return null;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return info;
	}

	/**
	 * Doubles the sample size while both halved dimensions, divided by it, stay above the request.
	 * Example: 4000x3000 with a 1000x750 request gives halves of 2000x1500; divisor 1 passes,
	 * divisor 2 gives 1000, which isn't above 1000, so the result is 2 and the decode is
	 * 2000x1500. Images no larger than the request get 1.
	 */
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		if (height > reqHeight || width > reqWidth) {

			final int halfHeight = height / 2;
			final int halfWidth = width / 2;

			while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
				inSampleSize *= 2;
			}
		}

		return inSampleSize;
	}

	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight without allocating pixels; the second
		// pass decodes with the chosen sample size.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}

	public static Bitmap decodeSampledBitmapFromFd(String pathname, int reqWidth, int reqHeight) {

		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Same two-pass decode as for resources, but reading from a file path.
		BitmapFactory.decodeFile(pathname, options);

		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(pathname, options);
	}
	
	/**
	 * Compresses to JPEG at quality 30 and encodes with Base64.DEFAULT, which wraps the output
	 * with line breaks; BitmapToBase64 does the same.
	 */
	public static String BitmapToString(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}

	public static String BitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
	
	/**
	 * Uses quality 100 instead of 30, giving larger output.
	 */
	public static String BitmapToBase64NoCompress(Bitmap bitmap) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] b = baos.toByteArray();
		return Base64.encodeToString(b, Base64.DEFAULT);
	}
}
