/*
 * Downloads the URL of one DLFileInfo on a DownloadManager pool thread. The body goes to
 * "<name>.tmp" in the file's folder and is renamed to the real name once complete. The finished
 * download is then stored with DL_Util.saveURL. Last, the manager is told of success or failure,
 * which frees the URL for queuing again and messages the handlers.
 */
package com.android.devDownload;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file to a temporary name and renames it when complete.
 */
public class DownloadTask implements Runnable {

	private final Context context;
	private final DLFileInfo info;
	private final DownloadManager manager;

	DownloadTask(Context context, DLFileInfo info, DownloadManager manager) {
		this.context = context;
		this.info = info;
		this.manager = manager;
	}

	public DLFileInfo getDLFileInfo() {
		return info;
	}

	@Override
	public void run() {
		try {
			download();
			DL_Util.saveURL(context, info);
			manager.finished(this, true);
		} catch (IOException | RuntimeException e) {
			// Any IO or runtime failure, including one from saveURL, is reported as a failed
			// download.
			manager.finished(this, false);
		}
	}

	private void download() throws IOException {
		File target = new File(info.getFilePath(), info.getFileName());
		File tmp = new File(info.getFilePath(), info.getFileName() + ".tmp");
		HttpURLConnection conn = (HttpURLConnection) new URL(info.getFileUrl()).openConnection();
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(30000);
		InputStream in = null;
		OutputStream out = null;
		try {
			// Only 2xx answers are kept: 404 / 100 is 4, so it fails here, before any file is
			// opened.
			if (conn.getResponseCode() / 100 != 2) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			in = conn.getInputStream();
			out = new FileOutputStream(tmp);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			if (in != null) {
				in.close();
			}
			if (out != null) {
				out.close();
			}
			conn.disconnect();
		}
		// The target is touched only after the whole body is in the temporary file, so a failed
		// transfer leaves an older file of that name in place.
		if (target.exists()) {
			target.delete();
		}
		if (!tmp.renameTo(target)) {
			throw new IOException("cannot rename " + tmp);
		}
	}
}
