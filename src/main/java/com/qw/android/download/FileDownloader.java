/*
 * Streams the URL into one file with 8 KB reads and reports the running byte count after each
 * write. A cancel from another thread stops the loop before the next read, deletes the partial
 * file and skips the done callback.
 */
package com.qw.android.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Downloads url into dir/fileName and reports the bytes so far to a DownloadProgressListener. */
public class FileDownloader {
	/**
	 * The listener casts this context to NotificationService to reach that service's handler.
	 */
	final Context context;
	private final String url;
	private final File file;
	/**
	 * Set from Content-Length before any reading starts; it is -1 when the server sends none.
	 */
	int fileSize;
	private volatile boolean cancelled;

	public FileDownloader(Context context, String url, File dir, int threadCount, String fileName) {
		this.context = context;
		this.url = url;
		this.file = new File(dir, fileName);
	}

	public void download(DownloadProgressListener listener) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(20000);
		fileSize = connection.getContentLength();
		InputStream in = connection.getInputStream();
		OutputStream out;
		try {
			out = new FileOutputStream(file);
		} catch (IOException e) {
			in.close();
			connection.disconnect();
			throw e;
		}
		try {
			byte[] buffer = new byte[8192];
			int downloaded = 0;
			int read;
			while (!cancelled && (read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
				downloaded += read;
				listener.onDownloadSize(downloaded);
			}
		} finally {
			out.close();
			in.close();
			connection.disconnect();
		}
		if (cancelled) {
			file.delete();
		} else {
			listener.onDownloadDone(file.getAbsolutePath());
		}
	}

	public void cancel() {
		cancelled = true;
	}
}
