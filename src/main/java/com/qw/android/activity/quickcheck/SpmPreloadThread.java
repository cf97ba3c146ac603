package com.qw.android.activity.quickcheck;

import com.qw.android.util.AppCache;

/** Indexes the cached diseases by letter ahead of the disease screens. */
public class SpmPreloadThread implements Runnable {
	private final QuickCheckActivity activity;

	public SpmPreloadThread(QuickCheckActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.letterGroups = activity.buildLetterGroups(AppCache.diseaseList);
		AppCache.diseaseLetterList = activity.letterGroups;
	}
}
