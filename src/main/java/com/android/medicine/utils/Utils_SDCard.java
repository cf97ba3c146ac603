/*
 * Returns the external storage root path ending in a separator, so a file name can be appended
 * directly.
 */
package com.android.medicine.utils;

import android.os.Environment;

import java.io.File;

/**
 * SD 卡
 */
public class Utils_SDCard {

	/**
	 * SD 卡根目录，以分隔符结尾
	 */
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
	}
}
