package com.qw.android.activity.selector;

/** Loads the once-used drugs again from the first page after a filter changed. */
final class OnceDrugFilter {
	private OnceDrugFilter() {
	}

	static void reload(OnceDrugActivity activity) {
		activity.onceDrugList.clear();
		activity.filteredDrugList.clear();
		if (activity.onceDrugAdapter != null) {
			activity.onceDrugAdapter.notifyDataSetChanged();
		}
		activity.pageIndex = 1;
		activity.hasMore = true;
		if (activity.checkNetwork()) {
			activity.progressDialog.show();
			new Thread(activity.loadDataTask).start();
		}
	}
}
