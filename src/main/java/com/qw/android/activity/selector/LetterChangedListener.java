/*
 * Maps a side-bar letter to a list position by scanning the adapter's SpmInfo items in order and
 * selecting the first whose sort key starts with that letter. Either constructor fixes the list
 * source: the activity's list, read at touch time, or a given ListView.
 */
package com.qw.android.activity.selector;

import android.widget.Adapter;
import android.widget.ListView;

import com.qw.android.widget.SideBar;

import model.SpmInfo;

/** Scrolls a symptom list to the first symptom filed under the touched letter. */
public class LetterChangedListener implements SideBar.OnLetterChangedListener {
	private SymptomOfBodyPartActivity activity;
	private ListView listView;

	public LetterChangedListener(SymptomOfBodyPartActivity activity) {
		this.activity = activity;
	}

	public LetterChangedListener(ListView listView) {
		this.listView = listView;
	}

	@Override
	public void onLetterChanged(String letter) {
		ListView list = activity != null ? activity.listView : listView;
		Adapter adapter = list.getAdapter();
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			SpmInfo info = (SpmInfo) adapter.getItem(i);
			// The sort letter wins, and pinyin is the fallback; items with neither are skipped,
			// and keys are compared in uppercase.
			String sort = info.getSortLetter() != null ? info.getSortLetter() : info.getPinyin();
			if (sort != null && sort.toUpperCase().startsWith(letter)) {
				list.setSelection(i);
				return;
			}
		}
	}
}
