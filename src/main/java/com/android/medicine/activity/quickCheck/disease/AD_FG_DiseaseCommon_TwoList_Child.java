/*
 * Fills the right-hand list of the disease-knowledge screen with one disease name per row, taken
 * from the base adapter's item at that position.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommonBodyDataSubclass;
import com.qw.android.R;

/**
 * 疾病常识右侧listview: the diseases of the class chosen on the left, one name per row.
 */
public class AD_FG_DiseaseCommon_TwoList_Child extends AD_MedicineBase<BN_DiseaseCommonBodyDataSubclass> {

	public AD_FG_DiseaseCommon_TwoList_Child(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_disease_wiki, parent, false);
		}
		// The wiki row layout also carries a catalog part. It is hidden and the title shown again
		// on every bind, so a recycled row never shows anything but the name.
		convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setText(getItem(position).getName());
		return convertView;
	}
}
