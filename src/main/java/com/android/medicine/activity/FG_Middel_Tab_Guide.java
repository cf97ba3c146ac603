package com.android.medicine.activity;

import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

/**
 * Layout-only fragment; afterView adds no behaviour.
 */
@EFragment(R.layout.fg_middle_tab_guide)
public class FG_Middel_Tab_Guide extends FG_MedicineBase {

	@AfterViews
	public void afterView(){
		
	}
}
