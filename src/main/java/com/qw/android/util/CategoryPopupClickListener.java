/*
 * Loops until interrupted: it sends MSG_TICK to receiver.handler, calls receiver.worker.run
 * directly on this thread, then sleeps ten minutes. An interrupt during the sleep ends the thread
 * at once; one between steps ends it at the next check.
 */
package com.qw.android.util;

/**
 * MyReceiver 的轮询线程：每隔 POLL_INTERVAL_MS 发一次节拍并重新取消息，直到线程被中断。
 */
public class CategoryPopupClickListener extends Thread {

	private static final int MSG_TICK = 1;
	private static final long POLL_INTERVAL_MS = 10 * 60 * 1000;

	private final MyReceiver receiver;

	public CategoryPopupClickListener(MyReceiver receiver) {
		this.receiver = receiver;
	}

	@Override
	public void run() {
		while (!isInterrupted()) {
			receiver.handler.sendEmptyMessage(MSG_TICK);
			receiver.worker.run();
			try {
				Thread.sleep(POLL_INTERVAL_MS);
			} catch (InterruptedException e) {
				return;
			}
		}
	}
}
