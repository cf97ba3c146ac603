/*
 * Lists the diseases linked to a symptom, one numbered row per item showing its name and
 * description. Each row's badge takes a color from its rank and shows a number at least two digits
 * wide. Both texts are resized by the factor set through setTextSizeScale, which is read each time
 * a row is bound.
 */
package com.android.medicine.activity.quickCheck.symptom;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.quickCheck.TextSizeChangeImpl;
import com.android.medicine.bean.quickCheck.symptom.BN_AssociationDiseaseBodyData;
import com.qw.android.R;

public class AD_SymptomDetail_Disease extends AD_MedicineBase<BN_AssociationDiseaseBodyData> {
	
	/**
	 * 1.0 is the default factor until a caller sets another.
	 */
	float textSizeScale = 1.0f;
	
	public AD_SymptomDetail_Disease(Context context) {
		super(context);
	}
	
	public void setTextSizeScale(float textSizeScale) {
		this.textSizeScale = textSizeScale;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHolder = null;
		
		if (convertView == null) {
			viewHolder = new ViewHold();
			convertView = inflater.inflate(R.layout.item_symptom, null);
			viewHolder.image = (TextView) convertView.findViewById(R.id.image);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHold) convertView.getTag();
		}
		
		// The first three rows each get their own color. From the fourth row on, all rows share
		// one.
		if(position == 0) {
			viewHolder.image.setBackgroundResource(R.drawable.q_red);
		} else if(position == 1) {
			viewHolder.image.setBackgroundResource(R.drawable.q_blue);
		} else if(position == 2) {
			viewHolder.image.setBackgroundResource(R.drawable.q_yellow);		
		} else {
			viewHolder.image.setBackgroundResource(R.drawable.q_hui);	
		}
		
		// Positions below 9 are zero-padded: position 0 shows 01, position 8 shows 09 and position
		// 9 shows 10.
		if(position < 9) {
			viewHolder.image.setText("0"+(position+1));
		} else {
			viewHolder.image.setText((position + 1) + "");
		}
		
		BN_AssociationDiseaseBodyData data = ts.get(position);
		viewHolder.title.setText(data.getName());
		viewHolder.content.setText(data.getDesc());
		
		// Applied on every bind, recycled rows included.
		TextSizeChangeImpl.textSizeChange(viewHolder.title, this.textSizeScale);
		TextSizeChangeImpl.textSizeChange(viewHolder.content, this.textSizeScale);
		
		return convertView;
	}

	static final class ViewHold {
		
		public TextView image;
		public TextView title;
		public TextView content;
	}
	
}
