/*
 * Row view for one symptom search result on the symptom-encyclopedia row layout: bind() hides the
 * catalog letter and city hint and writes the symptom name into the title.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchSpmBodyList;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_symptom_encyclopedia)
public class IV_SearchSymptomNR extends LinearLayout {
	private Context context;

	@ViewById(R.id.catalog)
	TextView tvLetter;
	@ViewById(R.id.title)
	TextView tvTitle;

	@ViewById(R.id.had_open_city_hint_txt)
	TextView cityHint;

	public IV_SearchSymptomNR(Context context) {
		super(context);
		this.context = context;
	}

	public void bind(BN_DiscoverSearchSpmBodyList data) {
		// Hidden on each bind, as in the product row; with GONE these views take no space.
		cityHint.setVisibility(View.GONE);
		tvLetter.setVisibility(GONE);
		//症状名字
		tvTitle.setText(data.getSpmName());
	}

}
