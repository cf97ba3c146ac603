/*
 * Sums the byte lengths of a file or of a whole directory tree; missing or null input gives 0.
 */
package com.android.medicine.utils;

import java.io.File;

/**
 * 文件大小
 */
public class Utils_File {

	/**
	 * 文件或目录（含子目录）的字节数
	 */
	public static long getFolderSize(File file) {
		if (file == null || !file.exists()) {
			return 0;
		}
		if (file.isFile()) {
			return file.length();
		}
		long size = 0;
		File[] children = file.listFiles();
		// listFiles returns null for an unreadable directory, which then adds nothing.
		if (children != null) {
			for (File child : children) {
				size += getFolderSize(child);
			}
		}
		return size;
	}
}
