package com.android.devDownload;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs download tasks (three at a time) and tells the registered handlers: message what
 * DOWNLOAD_COMPLETE (36865) or DOWNLOAD_FAILED (36866) with the DownloadTask as obj.
 */
public class DownloadManager {

	public static final int DOWNLOAD_COMPLETE = 0x9001;
	public static final int DOWNLOAD_FAILED = 0x9002;
	/** Most tasks waiting or running at once. */
	public static final int MAX_TASKS = 30;

	private static DownloadManager instance;

	private final Context context;
	private final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "download");
			t.setDaemon(true);
			return t;
		}
	});
	private final List<Handler> handlers = new ArrayList<Handler>();
	private final Set<String> pending = new HashSet<String>();

	private DownloadManager(Context context) {
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	public static synchronized DownloadManager getInstance(Context context) {
		if (instance == null) {
			instance = new DownloadManager(context);
		}
		return instance;
	}

	/** Registers a handler for the download messages. */
	public synchronized void addHandler(Handler handler) {
		if (handler != null && !handlers.contains(handler)) {
			handlers.add(handler);
		}
	}

	/** Removes the handler. */
	public synchronized void clearHandler(Handler handler) {
		handlers.remove(handler);
	}

	synchronized int taskCount() {
		return pending.size();
	}

	/** Queues the download unless the same URL is already queued. */
	synchronized void addTask(DLFileInfo info) {
		if (!pending.add(info.getFileUrl())) {
			return;
		}
		executor.execute(new DownloadTask(context, info, this));
	}

	void finished(DownloadTask task, boolean ok) {
		List<Handler> targets;
		synchronized (this) {
			pending.remove(task.getDLFileInfo().getFileUrl());
			targets = new ArrayList<Handler>(handlers);
		}
		for (Handler h : targets) {
			h.obtainMessage(ok ? DOWNLOAD_COMPLETE : DOWNLOAD_FAILED, task).sendToTarget();
		}
	}
}
