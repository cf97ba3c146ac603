/*
 * Feeds a list view with body-part rows. Each row is an IV_BodyPart view: it is reused when the
 * list hands one back and otherwise made by IV_BodyPart_.build, then bound to the item at that
 * position.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.disease.BN_BodyPartBodyData;

@SuppressWarnings("rawtypes")
public class AD_BodyPart extends AD_MedicineBase<BN_BodyPartBodyData> {
	
	private Context context;

	public AD_BodyPart(Context context) {
		super(context);
		this.context = context;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_BodyPart itemView;
		// The cast holds because this adapter only ever returns IV_BodyPart views.
		if (convertView != null) {
			itemView = (IV_BodyPart) convertView;
		} else {
			itemView = IV_BodyPart_.build(context);
		}

		itemView.bind(getItem(position));

		return itemView;
	}

	@Override
	public BN_BodyPartBodyData getItem(int position) {
		return ts.get(position);
	}
    
    @Override
    public int getCount() {
    	// A list that was never set counts as empty, so the view shows no rows.
    	return ts == null ? 0 : ts.size();
    }
}
