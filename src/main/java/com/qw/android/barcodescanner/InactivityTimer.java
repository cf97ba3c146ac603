/*
 * Keeps at most one scheduled task that finishes the activity. Each onActivity or onResume call
 * cancels it and schedules a fresh five-minute one, and onPause cancels it without rescheduling.
 * shutdown stops the executor for good, after which onActivity schedules nothing.
 */
package com.qw.android.barcodescanner;

import android.app.Activity;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** Closes the capture screen after five minutes without a scan while it is shown. */
public final class InactivityTimer {
	private static final long INACTIVITY_MINUTES = 5;
	private final Activity activity;
	private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
	private ScheduledFuture<?> pending;

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	public synchronized void onActivity() {
		cancel();
		// After shutdownNow, schedule would throw RejectedExecutionException, so the check is
		// needed.
		if (!executor.isShutdown()) {
			pending = executor.schedule(new Runnable() {
				@Override
				public void run() {
					activity.finish();
				}
			}, INACTIVITY_MINUTES, TimeUnit.MINUTES);
		}
	}

	public synchronized void onPause() {
		cancel();
	}

	public synchronized void onResume() {
		onActivity();
	}

	public synchronized void shutdown() {
		cancel();
		executor.shutdownNow();
	}

	private void cancel() {
		if (pending != null) {
			// Passing true also interrupts the task if finish is already running.
			pending.cancel(true);
			pending = null;
		}
	}
}
