/*
 * Recursively empties a directory; given a plain file, it deletes that file.
 */
package com.android.medicine.utils;

import java.io.File;

/**
 * 清除缓存
 */
public class DataCleanManager {

	/**
	 * 删除目录里的所有文件和子目录，目录本身保留
	 */
	public static void DeleteFile(File file) {
		if (file == null || !file.exists()) {
			return;
		}
		if (file.isFile()) {
			file.delete();
			return;
		}
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				// Subdirectories are emptied first, because delete removes only an empty
				// directory.
				if (child.isDirectory()) {
					DeleteFile(child);
				}
				child.delete();
			}
		}
	}
}
