package com.qw.android.activity.smartmedicine;

/** Offline: reads the kept question categories of the module. */
public class AskDrugCachedListLoader extends AskDrugListLoader {

	public AskDrugCachedListLoader(AskDrugActivity activity) {
		super(activity, true);
	}
}
