/*
 * Static file helpers: one empties a directory tree recursively, two look up or delete a named
 * file in the app's private files directory through the Context.
 */
package com.qw.android.util;

import android.content.Context;

import java.io.File;

/**
 * 缓存目录清理和应用私有文件的查询/删除。
 */
public class FileUtils {

	/** 删除目录里的所有内容（目录本身保留） */
	public static void cleanDirectory(File dir) {
		// A null dir, a plain file or an unreadable directory yields null children, so nothing
		// happens.
		File[] children = dir == null ? null : dir.listFiles();
		if (children == null) {
			return;
		}
		for (File child : children) {
			// Subdirectories are emptied first because File.delete cannot remove a non-empty
			// directory.
			if (child.isDirectory()) {
				cleanDirectory(child);
			}
			child.delete();
		}
	}

	public static void cleanExternalDirectory(File dir) {
		cleanDirectory(dir);
	}

	public static boolean fileExists(Context context, String name) {
		return context.getFileStreamPath(name).exists();
	}

	public static boolean deleteFile(Context context, String name) {
		return context.deleteFile(name);
	}
}
