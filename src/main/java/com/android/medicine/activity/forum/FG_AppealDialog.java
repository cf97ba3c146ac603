/*
 * Asks whether to file an appeal: cancel closes the screen, and appeal opens the appeal form in a
 * new activity before closing this one.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.view.View;

import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.FG_Base;
import com.qw.android.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * 申诉对话框
 * 
 * 
 */
@EFragment(R.layout.dialog_appeal_layout)
public class FG_AppealDialog extends FG_Base {


	@Click({ R.id.tv_cancel, R.id.tv_appeal })
	public void onClick(View v) {
		if (v.getId() == R.id.tv_cancel) {
			finishActivity();
		} else if (v.getId() == R.id.tv_appeal) {
			Intent in=AC_NoActionBar.createAnotationIntent(getContext(),FG_PostAppeal.class.getName());
			// setFlags overwrites any flags the intent already held with NEW_TASK alone.
			in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(in);
			finishActivity();
		}
	}
}
