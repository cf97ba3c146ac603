package com.qw.android.activity.smartmedicine;

/** Offline: reads the kept first page of the question's thread. */
public class CachedDetailLoader extends DetailLoader {

	public CachedDetailLoader(AskDrugDetailActivity activity) {
		super(activity, true);
	}
}
