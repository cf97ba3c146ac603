/*
 * Sets up a fragment on the common navigation image header layout. It hides the action bar and
 * options menu, enables the event bus, and does no further work once its views are bound.
 */
package com.android.medicine.activity.healthInfo;

import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.headview_common_navigation_image)
public class FG_HealthInfoContainer extends FG_MedicineBase {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(false);
		hideActionBar();
		setNeedEventBus(true);
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	@AfterViews
	void afterViews() {

	}

}
