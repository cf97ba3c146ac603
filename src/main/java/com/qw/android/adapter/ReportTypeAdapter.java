/*
 * Tracks the one ticked reason as a position; bind ticks only the checkbox whose position matches,
 * so at most one box is ticked.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import bn.ReportType;
import com.qw.android.R;
import java.util.List;

/** The reasons to report a pharmacy; one may be ticked (-1 for none). */
public class ReportTypeAdapter extends ItemAdapter<ReportType> {
	/**
	 * -1, or any position outside the list, ticks nothing.
	 */
	private int selectedIndex = -1;

	public ReportTypeAdapter(Context context, List<ReportType> types) {
		super(context, types, R.layout.item_report_type_list);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		// Redraws so the old tick clears and the new one shows.
		notifyDataSetChanged();
	}

	@Override
	protected void bind(View row, ReportType t, int position) {
		setText(row, R.id.report_content, t.getValue());
		((CheckBox) row.findViewById(R.id.cb)).setChecked(position == selectedIndex);
	}
}
