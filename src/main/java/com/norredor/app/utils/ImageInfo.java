/*
 * Holds one local image file path, set at construction and only read afterwards.
 */
package com.norredor.app.utils;

/**
 * 图片文件信息(本地路径)
 */
public class ImageInfo {
	private String path;

	public ImageInfo(String path) {
		this.path = path;
	}

	public String getPath() {
		return path;
	}
}
