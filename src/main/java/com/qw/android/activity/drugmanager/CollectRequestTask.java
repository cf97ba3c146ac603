/*
 * Background load of the drug boxes through BoxCache, which also fills the shared cache. The
 * handler hears 1 with the list, or 3 with the error message.
 */
package com.qw.android.activity.drugmanager;

import java.util.ArrayList;

import bo.DrugBox;

/** Loads the member's drug boxes: 1 with them, 3 with the message. */
public class CollectRequestTask implements Runnable {
	private final DrugManagerActivity activity;

	public CollectRequestTask(DrugManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String[] error = new String[1];
		ArrayList<DrugBox> boxes = BoxCache.loadBoxes(activity.drugBoxListUrl, error);
		activity.handler.obtainMessage(boxes != null ? 1 : 3, boxes != null ? boxes : error[0]).sendToTarget();
	}
}
