/*
 * Shows a guide image with the action bar hidden, and on a tap on that image stores false under a
 * shared-preferences flag before closing the hosting activity.
 */
package com.android.medicine.activity.my;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_my_alarm_guide)
public class FG_MyHelpGuide extends FG_MedicineBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
	}

	@ViewById(R.id.main_alarm_guide_img)
	ImageView main_alarm_guide_img;

	@AfterViews
	public void afterViews() {
		// The drawable is decoded to a bitmap each time the views are injected, then shown
		// explicitly as visible.
		Bitmap mBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.profile_bg_mask2);
		main_alarm_guide_img.setImageBitmap(mBitmap);
		main_alarm_guide_img.setVisibility(View.VISIBLE);
	}

	@Click(R.id.main_alarm_guide_img)
	public void main_alarm_guide_img_click() {
		// The preferences file and the key use the same string, "is_show_my_alarm_guide".
		Utils_SharedPreferences mShared_SpecialHelpGuide = new Utils_SharedPreferences(getActivity(),
				"is_show_my_alarm_guide");
		mShared_SpecialHelpGuide.put("is_show_my_alarm_guide", false);
		main_alarm_guide_img.setVisibility(View.GONE);
		// This ends the whole host activity, not just this fragment.
		getActivity().finish();
	}

}
