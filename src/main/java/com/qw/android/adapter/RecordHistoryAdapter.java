/*
 * Each item is a whole group of records, and bind shows the group's first record with its month
 * and day, plus a "more" marker when the group holds several records.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.DrugRecord;

/** A person's record history, one row per group of records of a day (its first record shown). */
public class RecordHistoryAdapter extends ItemAdapter<List<DrugRecord>> {

	public RecordHistoryAdapter(Context context, List<List<DrugRecord>> groups) {
		super(context, groups, R.layout.item_drug_history_list_cell);
	}

	@Override
	protected void bind(View row, List<DrugRecord> group, int position) {
		// An empty group binds a freshly built DrugRecord, so the getters below still have an
		// object to read.
		DrugRecord r = group.isEmpty() ? new DrugRecord() : group.get(0);
		setText(row, R.id.dose_name_text, r.getDoseName());
		setText(row, R.id.treat_day_txt, r.getTreatDays() != null ? r.getTreatDays() + "天" : "");
		setText(row, R.id.treat_content_text, r.getTreatContent());
		setText(row, R.id.remark_text, r.getRemark());
		String date = r.getDate() != null ? r.getDate() : "";
		// Reads a yyyy-MM-dd style string: characters 5 to 6 are the month and 8 to 9 the day; a
		// string too short for either part leaves that part blank.
		setText(row, R.id.month_txt, date.length() >= 7 ? date.substring(5, 7) + "月" : "");
		setText(row, R.id.day_txt, date.length() >= 10 ? date.substring(8, 10) : "");
		row.findViewById(R.id.drug_more_layout).setVisibility(group.size() > 1 ? View.VISIBLE : View.GONE);
	}
}
