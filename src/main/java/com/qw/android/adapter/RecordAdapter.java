/*
 * Binds one health record per row; setRecords swaps the list through the inherited setData.
 */
package com.qw.android.adapter;

import android.content.Context;
import android.view.View;
import com.qw.android.R;
import java.util.List;
import model.DrugRecord;

/** A day's health records: drug or check, days, treatment and remark. */
public class RecordAdapter extends ItemAdapter<DrugRecord> {

	public RecordAdapter(Context context, List<DrugRecord> records) {
		super(context, records, R.layout.item_drug_history_sub_list_cell);
	}

	public void setRecords(List<DrugRecord> records) {
		setData(records);
	}

	@Override
	protected void bind(View row, DrugRecord r, int position) {
		// A drug record shows its dose name; one without a dose name falls back to the treatment
		// name.
		setText(row, R.id.dose_name_text, r.getDoseName() != null ? r.getDoseName() : r.getTreatName());
		// Seven treatment days show as "7天"; null days leave the field empty.
		setText(row, R.id.treat_day_txt, r.getTreatDays() != null ? r.getTreatDays() + "天" : "");
		setText(row, R.id.treat_content_text, r.getTreatContent());
		setText(row, R.id.remark_text, r.getRemark());
	}
}
