package com.qw.android.activity.selector;

import com.qw.android.widget.SideBar;

import model.SpmInfo;

/** Scrolls the symptom list to the first symptom filed under the touched letter. */
public class LetterChangedListener implements SideBar.OnLetterChangedListener {
	private final SymptomOfBodyPartActivity activity;

	public LetterChangedListener(SymptomOfBodyPartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLetterChanged(String letter) {
		if (activity.adapter == null) {
			return;
		}
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			SpmInfo info = activity.adapter.getItem(i);
			String sort = info.getType() == 1 || info.getSortLetter() == null ? info.getPinyin() : info.getSortLetter();
			if (sort != null && sort.toUpperCase().startsWith(letter)) {
				activity.listView.setSelection(i);
				return;
			}
		}
	}
}
