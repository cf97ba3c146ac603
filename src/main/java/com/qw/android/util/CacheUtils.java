/*
 * deleteFolder lets FileUtils.cleanDirectory empty the directory, then returns the result of
 * deleting the directory itself.
 */
package com.qw.android.util;

import java.io.File;

/**
 * SD 卡上图片缓存的清理。
 */
public class CacheUtils {

	/** 清空并删除目录；目录不存在或里面没有文件时返回 false */
	public static boolean deleteFolder(String path) {
		File dir = new File(path);
		String[] names = dir.list();
		if (names == null || names.length == 0) {
			return false;
		}
		FileUtils.cleanDirectory(dir);
		return dir.delete();
	}
}
