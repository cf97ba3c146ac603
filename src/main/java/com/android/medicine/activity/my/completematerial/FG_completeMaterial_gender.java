/*
 * Lets the user pick a gender with two images and saves 0 for male or 1 for female under "sex" in
 * the "completematerial" draft store. afterView reads that draft first and falls back to the
 * profile value; -1 from both leaves neither image pressed. Each click writes the choice at once
 * and swaps both images. The birthday and mailbox screens read the same key to choose their
 * pictures.
 */
package com.android.medicine.activity.my.completematerial;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_completematerial_gender)
public class FG_completeMaterial_gender extends FG_MedicineBase {
	@ViewById(R.id.iv_female)
	ImageView iv_female;
	@ViewById(R.id.iv_male)
	ImageView iv_male;
	public Utils_SharedPreferences usPreferences = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@AfterViews
	public void afterView() {

		usPreferences = new Utils_SharedPreferences(getActivity(), "completematerial");
		// -1 means not set in both stores.
		int userGender = sharedPreferences.getInt("sex", -1);
		int tempgender = usPreferences.getInt("sex", -1);
		// 判断缓存中有没有数据，没有则用用户数据
		int gender;
		if (tempgender != -1) {
			gender = tempgender;
		} else {
			gender = userGender;
		}

		if (gender == 0) {
			iv_male.setImageResource(R.drawable.img_boy_pressed);
			iv_female.setImageResource(R.drawable.img_girl);
		} else if (gender == 1) {
			iv_male.setImageResource(R.drawable.img_boy);
			iv_female.setImageResource(R.drawable.img_girl_pressed);
		} else {
			iv_male.setImageResource(R.drawable.img_boy);
			iv_female.setImageResource(R.drawable.img_girl);
		}

		// Each handler sets both images, so exactly one shows as pressed.
		iv_male.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				usPreferences.put("sex", 0);
				iv_male.setImageResource(R.drawable.img_boy_pressed);
				iv_female.setImageResource(R.drawable.img_girl);
			}
		});

		iv_female.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				usPreferences.put("sex", 1);
				iv_male.setImageResource(R.drawable.img_boy);
				iv_female.setImageResource(R.drawable.img_girl_pressed);
			}
		});

	}
}
