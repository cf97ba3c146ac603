/*
 * Single row layout shared by symptom and disease entries, with two bind overloads that fill the
 * same title and description views. Symptom descriptions are set as plain text, while disease
 * descriptions are parsed as HTML.
 */
package com.android.medicine.activity.my.collection;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.collection.BN_DiseaseCollectionBodyData;
import com.android.medicine.bean.my.collection.BN_SymptomCollectionBodyData;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 症状、疾病收藏Item
 */

@EViewGroup(R.layout.item_symptomscollection)
public class IV_SymptomsCollction extends LinearLayout {

	@ViewById(R.id.tv_title)
	TextView tv_title;
	@ViewById(R.id.tv_description)
	TextView tv_description;

	public IV_SymptomsCollction(Context context) {
		super(context);
	}

	public void bind(BN_SymptomCollectionBodyData data) {
		tv_title.setText(data.getName());
		tv_description.setText(data.getDesc());
	}
	
	public void bind(BN_DiseaseCollectionBodyData data) {
		tv_title.setText(data.getCname());
		String description = data.getDesc();
		// A null or empty description becomes "" before Html.fromHtml, so the view shows blank
		// text; anything else is rendered with its HTML markup.
		tv_description.setText(Html.fromHtml(TextUtils.isEmpty(description) ? "" : description));
	}
}
