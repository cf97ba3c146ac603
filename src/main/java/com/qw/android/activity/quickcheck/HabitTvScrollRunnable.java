package com.qw.android.activity.quickcheck;

/** The same scroll when the section is opened from its title (see {@link HabitRlScrollRunnable}). */
public class HabitTvScrollRunnable extends HabitRlScrollRunnable {
	public HabitTvScrollRunnable(DiseaseDetailActivity activity) {
		super(activity);
	}
}
