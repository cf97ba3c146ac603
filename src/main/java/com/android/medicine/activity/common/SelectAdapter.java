package com.android.medicine.activity.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.qw.android.R;

import java.util.List;

/**
 * Rows of a choice list; the row whose text equals the text of the given TextView (the current
 * choice, may be null) is shown as selected.
 */
public class SelectAdapter extends AD_MedicineBase<String> {

	private final TextView selectedTv;
	private final int normalColor;
	private final int selectedColor;

	public SelectAdapter(Context context, List<String> items, TextView selectedTv) {
		super(context);
		this.selectedTv = selectedTv;
		normalColor = context.getResources().getColor(R.color.ui_head_text_default);
		selectedColor = context.getResources().getColor(R.color.ui_head_bg_red);
		setDatas(items);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.ui_item_select, parent, false);
		}
		TextView textTv = (TextView) convertView.findViewById(R.id.ui_select_text);
		String item = getItem(position);
		textTv.setText(item);
		boolean selected = selectedTv != null && item != null && item.equals(selectedTv.getText().toString());
		textTv.setTextColor(selected ? selectedColor : normalColor);
		return convertView;
	}
}
