/*
 * Sets up the Universal Image Loader singleton and loads URLs into ImageViews with preset display
 * options. initLoader must run before any show method, because the loader rejects display calls
 * made before init; the show methods catch every Exception and only print it. Each options factory
 * builds a fresh DisplayImageOptions that skips the memory cache, caches on disk and sets
 * placeholder drawables for an empty URI and for a failed load. The show methods differ only in
 * which factory they use.
 */
package com.norredor.app.utils;

import android.content.Context;
import android.widget.ImageView;

import com.norredor.app.R;
import com.norredor.app.mvc.global.AppConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class ImageLoaderUtils {
	/**
	 * An empty URI shows icon_default_user_avatar; a failed load shows default_image_bg.
	 */
	public static void showDefaultCommentAvatar(String url, ImageView view) {
		try {
			ImageLoader.getInstance().displayImage(url, view, getDefaultOptionComment());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses getRepairtWorkerOption, so default_repairworker_avatar covers both empty and failed
	 * loads.
	 */
	public static void showDefaultAdminAvatar(String url, ImageView view) {
		try {
			ImageLoader.getInstance().displayImage(url, view, getRepairtWorkerOption());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showDefaultUserAdminAvatar(String url,ImageView view,int  userSex) {
		DisplayImageOptions option = null;
		// userSex 0 picks getUserAvatarOption and any other value picks getUserAvatarGirlOption;
		// both use icon_default_user_avatar for empty and failed loads, so the image shown is the
		// same.
		if(userSex == 0){
			option = getUserAvatarOption();
		}else{
			option = getUserAvatarGirlOption();
		}
		try {
			ImageLoader.getInstance().displayImage(url, view,option );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Without a userSex argument, the getUserAvatarGirlOption options apply.
	 */
	public static void showDefaultUserAdminAvatar(String url,ImageView view) {
		DisplayImageOptions option = getUserAvatarGirlOption();
		try {
			ImageLoader.getInstance().displayImage(url, view,option );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void showDefaultAdsAdminAvatar(String url, ImageView view) {
		try {
			ImageLoader.getInstance().displayImage(url, view, getAdsOption());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * default_thumb_160 stands in for both empty and failed loads.
	 */
	public static void showRepairPic(String url, ImageView view) {
		try {
			ImageLoader.getInstance().displayImage(url, view, getRepairtOption());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * default_image_bg covers both the empty-URI and the failure case.
	 */
	public static DisplayImageOptions getDefaultOption(){
		DisplayImageOptions options = new DisplayImageOptions.Builder()
		.cacheInMemory(false)
		.cacheOnDisk(true)
		.showImageForEmptyUri(R.drawable.default_image_bg)
		.showImageOnFail(R.drawable.default_image_bg)
		.build();
		return options;
	}
	
	public static DisplayImageOptions getDefaultOptionComment() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true).showImageForEmptyUri(R.drawable.icon_default_user_avatar).showImageOnFail(R.drawable.default_image_bg).build();
		return options;
	}
	
	/**
	 * Differs from getRepairtWorkerOption only in showing default_image_bg on failure.
	 */
	public static DisplayImageOptions getDefaultOptionAdmin() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.default_repairworker_avatar)
				.showImageOnFail(R.drawable.default_image_bg).build();
		return options;
	}

	public static DisplayImageOptions getRepairtOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
			.showImageForEmptyUri(R.drawable.default_thumb_160)
			.showImageOnFail(R.drawable.default_thumb_160).build();
		return options;
	}

	public static DisplayImageOptions getRepairtWorkerOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.default_repairworker_avatar)
				.showImageOnFail(R.drawable.default_repairworker_avatar).build();
		return options;
	}
	
	public static DisplayImageOptions getUserAvatarOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.icon_default_user_avatar)
				.showImageOnFail(R.drawable.icon_default_user_avatar).build();
		return options;
	}
	
	public static DisplayImageOptions getUserAvatarGirlOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.icon_default_user_avatar)
				.showImageOnFail(R.drawable.icon_default_user_avatar).build();
		return options;
	}
	
	public static DisplayImageOptions getAdsOption() {
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.showImageForEmptyUri(R.drawable.ad_owner_redpacket_result)
				.showImageOnFail(R.drawable.ad_owner_redpacket_result).build();
		return options;
	}

	/**
	 * Keeps disk cache files under the app's own cache directory named by AppConfig.imageDir.
	 */
	public static void initLoader(Context ctx) {
		File cacheDir = StorageUtils.getOwnCacheDirectory(ctx.getApplicationContext(), AppConfig.imageDir);
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(ctx);
		// Priority 3, two below normal, so loader threads run below normal priority.
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		builder.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		// 500 * 1024 * 1024 = 524,288,000 bytes, which fits in an int.
		builder.diskCacheSize(500 * 1024 * 1024);
		try {
			// LruDiskCache names its files by the MD5 of each URL and caps the cache at the same
			// 500 MB.
			builder.diskCache(new com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache(cacheDir,
					new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator(), 500 * 1024 * 1024));
		} catch (IOException e) {
			// If LruDiskCache can't be created, the error is printed and the builder goes on
			// without the explicit cache.
			e.printStackTrace();
		}
		// LIFO loads the most recently requested images first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.writeDebugLogs();
		// WeakMemoryCache lets the garbage collector reclaim cached bitmaps.
		builder.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
		ImageLoader.getInstance().init(builder.build());

	}

}
