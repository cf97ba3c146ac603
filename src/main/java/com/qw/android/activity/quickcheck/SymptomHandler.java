/*
 * One handler class backs two screens: each constructor sets one field, and handleMessage branches
 * on which field is set. For the body-part symptom screen it builds the list or reports no data.
 * For the main symptom screen it first lets SpmBodyQuery consume body-map answers, then builds the
 * letter-indexed list. The first time, it wires the side bar and row taps to this same object.
 */
package com.qw.android.activity.quickcheck;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.adapter.BodyPartAdapter;
import com.qw.android.adapter.PinnedSymptomAdapter;
import com.qw.android.widget.PinnedHeaderListView;
import com.qw.android.widget.SideBar;

import java.util.ArrayList;
import java.util.List;

import model.CityItem;
import model.SpmInfo;

/**
 * 0: lists the symptoms under their letters; 1: there are none. On the body map, the answers of a
 * body-part query (2 to 5) open the part's sub-parts or symptoms.
 */
public class SymptomHandler extends Handler implements AdapterView.OnItemClickListener, SideBar.OnLetterChangedListener {
	/**
	 * Exactly one of these two fields is non-null.
	 */
	private SymptomActivity symptomActivity;
	private SymptomOfBodyPartActivity bodyPartActivity;

	public SymptomHandler(SymptomActivity activity) {
		this.symptomActivity = activity;
	}

	public SymptomHandler(SymptomOfBodyPartActivity activity) {
		this.bodyPartActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (bodyPartActivity != null) {
			// Any code other than 0 counts as no data here.
			if (msg.what == 0) {
				bodyPartActivity.bodyPartAdapter = new BodyPartAdapter(bodyPartActivity,
						bodyPartActivity.buildIndexItems(names(bodyPartActivity.symptoms)), false, null);
				bodyPartActivity.bodyPartListView.setAdapter(bodyPartActivity.bodyPartAdapter);
			} else {
				bodyPartActivity.showNoDataToast();
			}
			return;
		}
		SymptomActivity activity = symptomActivity;
		// Codes 2 to 5 are consumed here, while 0 and 1 continue below.
		if (SpmBodyQuery.show(activity, msg, activity.selectedPartName, activity.selectedBodyCode,
				activity.sexValue, activity.populationValue, activity.positionValue)) {
			return;
		}
		activity.dismissLoadingDialog();
		if (msg.what != 0) {
			activity.showNoDataToast();
			return;
		}
		activity.symptomItems = activity.buildSymptomItems(names(activity.symptomEntries));
		// Views are looked up and listeners set only for the first list; later reloads just swap
		// the adapter.
		if (activity.symptomListView == null) {
			activity.symptomListView = (PinnedHeaderListView) activity.findViewById(R.id.country_lvcountry);
			activity.sideBar = (SideBar) activity.findViewById(R.id.sidebar);
			activity.sideBar.setHintView((TextView) activity.findViewById(R.id.dialog));
			activity.sideBar.setOnLetterChangedListener(this);
			activity.symptomListView.setOnItemClickListener(this);
		}
		activity.symptomAdapter = new PinnedSymptomAdapter(activity, activity.symptomItems);
		activity.symptomListView.setAdapter(activity.symptomAdapter);
	}

	/**
	 * Returns one name per symptom, in the list's order.
	 */
	static ArrayList<String> names(List<SpmInfo> symptoms) {
		ArrayList<String> names = new ArrayList<String>();
		for (SpmInfo symptom : symptoms) {
			names.add(symptom.getName());
		}
		return names;
	}

	/** Scrolls list to the first of items under letter. */
	static void scrollToLetter(ListView list, List<?> items, String letter) {
		for (int i = 0; i < items.size(); i++) {
			Object item = items.get(i);
			// Only CityItem entries carry a sort letter, so other items are skipped; with no
			// match, the list does not move.
			if (item instanceof CityItem && letter.equals(((CityItem) item).getSortLetter())) {
				list.setSelection(i);
				return;
			}
		}
	}

	@Override
	public void onLetterChanged(String letter) {
		// Only the SymptomActivity form registers as the letter listener, so symptomActivity is
		// set whenever this is called.
		scrollToLetter(symptomActivity.symptomListView, symptomActivity.symptomItems, letter);
	}

	/** Opens the tapped symptom's detail (flg: id, flg2: name). */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position indexes symptomEntries directly, not symptomItems.
		SpmInfo symptom = symptomActivity.symptomEntries.get(position);
		symptomActivity.startActivityWithFlags(symptomActivity, SymptomDetailActivity.class, false, "in",
				symptom.getId(), symptom.getName());
	}
}
