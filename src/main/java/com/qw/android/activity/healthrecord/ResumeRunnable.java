package com.qw.android.activity.healthrecord;

/** Back on the current month: its title shows, its days' counts and the selected day's records load. */
public class ResumeRunnable implements Runnable {
	private final HealthRecordActivity activity;

	public ResumeRunnable(HealthRecordActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.titleTime.setText(activity.titleText);
		showCurrentPage(activity);
	}

	/** Loads the shown month's counts and the selected day's records, once the page exists. */
	static void showCurrentPage(HealthRecordActivity activity) {
		CalendarFragment fragment = activity.pagerAdapter.getFragment(activity.viewPager.getCurrentItem());
		if (fragment == null || fragment.getActivity() == null) {
			return;
		}
		fragment.loadRecordsForDate(com.qw.android.util.CalendarUtil.calendarForPage(activity.viewPager.getCurrentItem())
				.getTime());
		fragment.loadDrugRecords(activity.getSelectedDate());
	}
}
