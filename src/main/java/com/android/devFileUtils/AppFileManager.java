package com.android.devFileUtils;

import android.content.Context;

import java.io.File;

/**
 * The app's own file folder (external files folder, or the internal one without external
 * storage) and files inside it.
 */
public class AppFileManager {

	private static final String ROOT = "files";

	private static AppFileManager instance;

	private final Context context;

	private AppFileManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized AppFileManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppFileManager(context);
		}
		return instance;
	}

	/** The app's file folder, created if missing. Clearing the cache deletes its content. */
	public File createFileDir() {
		File base = context.getExternalFilesDir(null);
		if (base == null) {
			base = context.getFilesDir();
		}
		File dir = new File(base, ROOT);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/** The file "name" in the sub folder of the app's file folder (the folder is created). */
	public File createFile(String subDir, String name) {
		File dir = subDir == null || subDir.length() == 0 ? createFileDir() : new File(createFileDir(), subDir);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return new File(dir, name);
	}
}
