package com.qw.android.activity.smartmedicine;

/** Offline: reads the kept first page of the category's questions. */
public class AskDrugCachedPageLoader extends AskDrugPageLoader {

	public AskDrugCachedPageLoader(AskDrugActivity activity, String classId) {
		super(activity, classId, true);
	}
}
