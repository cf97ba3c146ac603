package com.qw.android.activity.quickcheck;

/** Once the detail is laid out, shows it from the top. */
public class PostLayoutRunnable implements Runnable {
	private final DiseaseDetailActivity activity;

	public PostLayoutRunnable(DiseaseDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.scrollView.scrollTo(0, 0);
	}
}
