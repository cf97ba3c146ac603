package com.android.devDownload;

import android.content.Context;

import java.io.File;

/**
 * Entry for new downloads: checks the folder and the queue, then hands the file to the
 * DownloadManager. Problems before the start go to the listener.
 */
public class DownloadHelper {

	public static final int ERROR_NO_STORAGE = 1;
	public static final int ERROR_STORAGE_NOT_WRITABLE = 2;
	public static final int ERROR_TOO_MANY_TASKS = 3;

	/** Failures before a download starts. */
	public interface PreDownloadStatusListener {
		void sdCardCannotWriteOrRead(int errorCode, String errorInfo);

		void notFoundSDCard(int errorCode, String errorInfo);

		void moreTaskCount(int errorCode, String errorInfo);
	}

	public static void addNewTask(Context context, DLFileInfo info, PreDownloadStatusListener listener) {
		if (context == null || info == null || info.getFileUrl() == null || info.getFileUrl().length() == 0) {
			return;
		}
		if (info.getFilePath() == null) {
			if (listener != null) {
				listener.notFoundSDCard(ERROR_NO_STORAGE, "no download folder");
			}
			return;
		}
		File dir = new File(info.getFilePath());
		if (!dir.exists() && !dir.mkdirs() || !dir.canWrite()) {
			if (listener != null) {
				listener.sdCardCannotWriteOrRead(ERROR_STORAGE_NOT_WRITABLE, "cannot write " + dir);
			}
			return;
		}
		DownloadManager manager = DownloadManager.getInstance(context);
		if (manager.taskCount() >= DownloadManager.MAX_TASKS) {
			if (listener != null) {
				listener.moreTaskCount(ERROR_TOO_MANY_TASKS, "too many downloads");
			}
			return;
		}
		manager.addTask(info);
	}
}
