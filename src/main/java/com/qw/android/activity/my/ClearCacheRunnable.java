package com.qw.android.activity.my;

import android.content.Context;
import android.os.Environment;

import com.qw.android.util.ImageLoader;

import java.io.File;

/** Deletes the app's cached files (cache folders and the downloaded images), then 2. */
public class ClearCacheRunnable implements Runnable {
	private final SetActivity activity;

	public ClearCacheRunnable(SetActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		for (File dir : cacheDirs(activity)) {
			walk(dir, true);
		}
		activity.handler.sendEmptyMessage(2);
	}

	static File[] cacheDirs(Context context) {
		return new File[] { context.getCacheDir(), context.getExternalCacheDir(),
				new File(Environment.getExternalStorageDirectory(), ImageLoader.CACHE_DIR) };
	}

	/** The bytes under file; with delete, the files go too (the folder itself stays). */
	static long walk(File file, boolean delete) {
		if (file == null || !file.exists()) {
			return 0;
		}
		long size = 0;
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				size += walk(child, delete);
				if (delete && child.isDirectory()) {
					child.delete();
				}
			}
		} else {
			size = file.length();
			if (delete) {
				file.delete();
			}
		}
		return size;
	}
}
