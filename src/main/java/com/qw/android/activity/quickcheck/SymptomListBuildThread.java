/*
 * Worker for the disease class screen. It builds the list from allDiseases, sorts it in place and
 * then notifies the handler.
 */
package com.qw.android.activity.quickcheck;

import java.util.Collections;

/** Builds the letter-indexed disease list, sorted by letter: 3 when built. */
public class SymptomListBuildThread implements Runnable {
	private final DiseaseClassActivity activity;

	public SymptomListBuildThread(DiseaseClassActivity activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// The list is built and sorted before the message is sent, so the handler reads a finished
		// list.
		activity.symptomList = activity.buildSymptomList(activity.allDiseases);
		Collections.sort(activity.symptomList, activity.new SymptomComparator());
		activity.handler.sendEmptyMessage(3);
	}
}
