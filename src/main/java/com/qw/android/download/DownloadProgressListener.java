/*
 * Turns the byte counts from FileDownloader into whole percents and posts each new percent only
 * once. This avoids one handler message per buffer.
 */
package com.qw.android.download;

/** Tells the service's handler the download's percent (MSG_UPDATE 1) and its end (2 with the path). */
public class DownloadProgressListener {
	private final NotificationService.DownloadRunnable task;
	private int lastPercent = -1;

	public DownloadProgressListener(NotificationService.DownloadRunnable task) {
		this.task = task;
	}

	void onDownloadSize(int downloaded) {
		int size = task.downloader.fileSize;
		// The long multiply avoids overflow: 40,000,000 of 80,000,000 bytes gives 50. An unknown
		// size (-1) gives 0.
		int percent = size > 0 ? (int) (downloaded * 100L / size) : 0;
		if (percent != lastPercent) {
			lastPercent = percent;
			NotificationService service = (NotificationService) task.downloader.context;
			service.handler.obtainMessage(1, percent, 0).sendToTarget();
		}
	}

	void onDownloadDone(String path) {
		NotificationService service = (NotificationService) task.downloader.context;
		service.handler.obtainMessage(2, path).sendToTarget();
	}
}
