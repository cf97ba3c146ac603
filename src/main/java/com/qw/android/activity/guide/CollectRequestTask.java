/*
 * Picks the method from the list entry with the given id: "3" when its collect status is 1,
 * otherwise "2", including when no entry matches.
 */
package com.qw.android.activity.guide;

import bo.DrugGuideInfo;

/** Collects the message, or cancels it when it is collected already. */
public class CollectRequestTask extends ActionRequestTask {

	public CollectRequestTask(HealthGuideDetailListActivity activity, String guideId) {
		super(activity, isCollected(activity, guideId) ? "3" : "2");
		// guideId is set after super returns; run reads it only once the thread is started.
		this.guideId = guideId;
	}

	private static boolean isCollected(HealthGuideDetailListActivity activity, String guideId) {
		for (DrugGuideInfo guide : activity.guideList) {
			if (guide.getId() != null && guide.getId().equals(guideId)) {
				return guide.getCollectStatus() == 1;
			}
		}
		return false;
	}
}
