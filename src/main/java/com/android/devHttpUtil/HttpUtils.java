package com.android.devHttpUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class HttpUtils {

	private static HttpUtils instance;

	private final ExecutorService executor = Executors.newCachedThreadPool();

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
