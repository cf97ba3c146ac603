/*
 * Side-bar letter listener for the body-part symptom list; it scrolls only once the adapter
 * exists, so letters chosen before the data loads are ignored.
 */
package com.qw.android.activity.quickcheck;

import com.qw.android.widget.SideBar;

/** Scrolls the body part's symptom list to the chosen letter. */
public class BodyPartHandler implements SideBar.OnLetterChangedListener {
	private final SymptomOfBodyPartActivity activity;

	public BodyPartHandler(SymptomOfBodyPartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		if (activity.bodyPartAdapter != null) {
			SymptomHandler.scrollToLetter(activity.bodyPartListView, activity.bodyPartAdapter.getData(), letter);
		}
	}
}
