package com.android.devDownload;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.io.File;

/**
 * Download folder and the record of finished downloads. A finished download is stored as
 * DLFileInfo JSON under Integer.toHexString(fileUrl.hashCode()) in the "download_info"
 * preferences.
 */
public class DL_Util {

	private static final String SP_NAME = "download_info";
	private static final String FOLDER = "download";

	/** The download folder, ending with a separator; set by InitPath. */
	public static String FILE_PATH;

	/** Sets FILE_PATH (external files folder, else internal) and creates the folder. */
	public static void InitPath(Context context) {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File dir = new File(base, FOLDER);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		FILE_PATH = dir.getAbsolutePath() + File.separator;
	}

	/** The stored DLFileInfo JSON of the key (hex hash of the URL), or null if none. */
	public static String getURL(Context context, String key) {
		return prefs(context).getString(key, null);
	}

	/** The key under which a URL's download is stored. */
	static String keyOf(String fileUrl) {
		return Integer.toHexString(String.valueOf(fileUrl).hashCode());
	}

	/** Stores a finished download. */
	static void saveURL(Context context, DLFileInfo info) {
		prefs(context).edit().putString(keyOf(info.getFileUrl()), new Gson().toJson(info)).commit();
	}

	/** Deletes every downloaded file and record. */
	public static void cleanAllData(Context context) {
		if (FILE_PATH == null) {
			InitPath(context);
		}
		File[] files = new File(FILE_PATH).listFiles();
		if (files != null) {
			for (File f : files) {
				if (f.isFile()) {
					f.delete();
				}
			}
		}
		prefs(context).edit().clear().commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
	}
}
