package com.android.debugLogUtils;

import android.content.Context;

import com.android.application.MApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Debug output to files in the app's external files folder (the internal files folder when there
 * is no external storage): a log file and a copy of the database.
 */
public class Log2FileUtil {

	public static final String LOG_FILE = "debug_log.txt";
	public static final String DB_NAME = "medicine.sqlite";

	/** Appends the line, with a time stamp, to the log file. */
	public static synchronized void saveLog2Sdcard(String msg) {
		File dir = folder();
		if (dir == null) {
			return;
		}
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()) + " " + msg
				+ "\n";
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(dir, LOG_FILE), true);
			out.write(line.getBytes("UTF-8"));
		} catch (IOException e) {
			DebugLog.w("Log2FileUtil", "log write failed: " + e);
		} finally {
			close(out);
		}
	}

	/** Copies the app database to the folder (for inspection). */
	public static synchronized void copyDBToAssert() {
		Context ctx = MApplication.getContext();
		File dir = folder();
		if (ctx == null || dir == null) {
			return;
		}
		File db = ctx.getDatabasePath(DB_NAME);
		if (!db.exists()) {
			return;
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(db);
			out = new FileOutputStream(new File(dir, DB_NAME));
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} catch (IOException e) {
			DebugLog.w("Log2FileUtil", "db copy failed: " + e);
		} finally {
			close(in);
			close(out);
		}
	}

	private static File folder() {
		Context ctx = MApplication.getContext();
		if (ctx == null) {
			return null;
		}
		File dir = ctx.getExternalFilesDir(null);
		if (dir == null) {
			dir = ctx.getFilesDir();
		}
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException ignored) {
			}
		}
	}
}
