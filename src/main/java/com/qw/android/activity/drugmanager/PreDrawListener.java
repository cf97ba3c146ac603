package com.qw.android.activity.drugmanager;

/** Loads the drug units: 2 when they came, 3 when not. */
public class PreDrawListener implements Runnable {
	private final DrugManagerActivity activity;

	public PreDrawListener(DrugManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		boolean loaded = BoxCache.loadUnits(activity.unitListUrl);
		activity.handler.obtainMessage(loaded ? 2 : 3, loaded ? null : "单位加载失败").sendToTarget();
	}
}
