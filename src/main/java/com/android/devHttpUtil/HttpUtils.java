/*
 * Keeps one lazily created, process-wide cached thread pool whose daemon threads, named
 * "background", run the tasks given to exeBackgroundTask; a null task is ignored.
 */
package com.android.devHttpUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Runs work off the main thread.
 */
public class HttpUtils {

	private static HttpUtils instance;

	/**
	 * A cached pool reuses idle threads and starts a new one when all are busy.
	 */
	private final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "background");
			t.setDaemon(true);
			return t;
		}
	});

	private HttpUtils() {
	}

	public static synchronized HttpUtils getInstance() {
		if (instance == null) {
			instance = new HttpUtils();
		}
		return instance;
	}

	/** Runs the task on a background thread. */
	public void exeBackgroundTask(Runnable task) {
		if (task != null) {
			executor.execute(task);
		}
	}
}
