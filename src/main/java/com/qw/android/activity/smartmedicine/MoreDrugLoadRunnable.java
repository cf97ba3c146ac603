package com.qw.android.activity.smartmedicine;

/** Loads the next page of recommended drugs: 1 with them, 5 with the failure message. */
public class MoreDrugLoadRunnable extends DrugLoadRunnable {

	public MoreDrugLoadRunnable(RecommendSmallClassActivity activity) {
		super(activity);
	}
}
