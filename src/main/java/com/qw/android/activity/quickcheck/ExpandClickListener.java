/*
 * Click listener with two modes. In symptom-detail mode it toggles a property's text. In
 * disease-class mode it keeps one open class on the activity and has the adapter redraw.
 */
package com.qw.android.activity.quickcheck;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.widget.MyListView;

/**
 * Expands or folds a row: a property's text on the symptom detail, or a disease class's sub-list
 * (only one class open at a time).
 */
public class ExpandClickListener implements View.OnClickListener {
	/**
	 * A non-null value here selects the symptom-detail mode; the class-mode constructor leaves it
	 * null.
	 */
	private SymptomDetailActivity detail;
	private TextView content;
	private TextView moreDesc;
	private ImageView arrow;
	private DiseaseClassActivity.ExpandableClassAdapter adapter;
	private MyListView subList;
	/**
	 * Holds the row index of this class in the adapter.
	 */
	private int position;

	public ExpandClickListener(SymptomDetailActivity detail, TextView content, TextView moreDesc, ImageView arrow) {
		this.detail = detail;
		this.content = content;
		this.moreDesc = moreDesc;
		this.arrow = arrow;
	}

	public ExpandClickListener(DiseaseClassActivity.ExpandableClassAdapter adapter, MyListView subList, int position) {
		this.adapter = adapter;
		this.subList = subList;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// Symptom mode hands the toggle to the activity and skips the class-mode logic.
		if (detail != null) {
			detail.toggleDescription(content, moreDesc, arrow);
			return;
		}
		DiseaseClassActivity activity = (DiseaseClassActivity) subList.getContext();
		// Tapping the open row closes it.
		if (activity.expanded && activity.selectedIndex == position) {
			activity.expanded = false;
			subList.setVisibility(View.GONE);
		} else {
			// Any other tap makes this row the open one, replacing the previous one. For example,
			// with row 2 open, a tap on row 5 sets selectedIndex 5, and a second tap on row 5 sets
			// expanded false.
			activity.expanded = true;
			activity.selectedIndex = position;
			activity.expandedListView = subList;
		}
		// The redraw is what applies the new expanded state to the rows.
		adapter.notifyDataSetChanged();
	}
}
