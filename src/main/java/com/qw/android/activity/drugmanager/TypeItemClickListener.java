package com.qw.android.activity.drugmanager;

import android.view.View;
import android.widget.AdapterView;

import com.qw.android.util.SymptomCache;

/** A box of the popup becomes the list's box, whose drugs load from the first page. */
public class TypeItemClickListener implements AdapterView.OnItemClickListener {
	private final BoxDrugListActivity activity;

	public TypeItemClickListener(BoxDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.typePopup.dismiss();
		activity.typeText.setText(SymptomCache.items.get(position).getName());
		activity.selectedSource = SymptomCache.items.get(position).getTypeId();
		DrugListLoadTask.reload(activity);
	}
}
