/*
 * A list row that shows one pharmacy: its name, its distance, and whether it is selected. The view
 * fields and colours are injected by AndroidAnnotations, and bind copies a BN_Pharmacy's state
 * onto them.
 */
package com.android.medicine.activity.home.freeask;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EViewGroup(R.layout.item_choose_pharmacy)
public class IV_ChoosePharmacies extends LinearLayout {
	private Context mContext;
	@ViewById(R.id.choose_pharmact_Ll)
	LinearLayout itemChoosePharmacyLl;
	@ViewById(R.id.ischeckedIV)
	ImageView isCheckImageView;
	@ViewById(R.id.pharmacyName)
	TextView pharmacyNameTv;
	@ViewById(R.id.pharmacyDistance)
	TextView pharmacyDistanceTv;
	@ColorRes(R.color.color_04)
	int itemNoSelected;
	@ColorRes(R.color.color_11)
	int itemSelected;
	@ColorRes(R.color.color_06)
	int first_text_color;
	@ColorRes(R.color.color_14)
	int green;
	
	public IV_ChoosePharmacies(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(BN_Pharmacy entity) {

		// The distance string is parsed with Double.valueOf, so null or non-numeric text throws. A
		// negative value hides the distance; otherwise "1.5" is shown as "1.5KM".
		if (Double.valueOf(entity.getDistance()) < 0) {

			pharmacyDistanceTv.setVisibility(View.GONE);

		} else {
			pharmacyDistanceTv.setVisibility(View.VISIBLE);
			pharmacyDistanceTv.setText(entity.getDistance()+ "KM");
		}

		// A checked row shows the tick, a green name and the selected background. An unchecked row
		// hides the tick as INVISIBLE, which keeps its space, and reverts both colours.
		if (entity.isChecked()) {
			isCheckImageView.setVisibility(VISIBLE);
			pharmacyNameTv.setTextColor(green);
			itemChoosePharmacyLl.setBackgroundColor(itemSelected);
		} else {
			isCheckImageView.setVisibility(INVISIBLE);
			pharmacyNameTv.setTextColor(first_text_color);
			itemChoosePharmacyLl.setBackgroundColor(itemNoSelected);
		}
		// The short name is preferred; the full name is shown only when the short name is null or
		// empty.
		if (TextUtils.isEmpty(entity.getShortName())) {
			pharmacyNameTv.setText(entity.getName());
		}else {
			pharmacyNameTv.setText(entity.getShortName());
		}
	}
}
