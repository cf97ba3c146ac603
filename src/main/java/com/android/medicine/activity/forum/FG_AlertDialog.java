/*
 * Shows a notice that an appeal is already in progress, together with a customer-service number;
 * tapping the number tries to dial it and then closes the screen, and tapping the other button
 * only closes it.
 */
package com.android.medicine.activity.forum;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.utils.Utils_Base;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.FG_Base;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 申诉已在进行中
 * 
 * 
 */
@EFragment(R.layout.dialog_appeal_ongoing)
public class FG_AlertDialog extends FG_Base {
	@ViewById
	TextView tv_phone;
	String tel;

	@AfterViews
	public void afterView() {
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(
				getContext());
		// A number saved under this key wins; otherwise the built-in service number is shown and
		// dialed.
		tel = sharedPreferences.getString("ET_GetServiceTel",
				getString(R.string.customer_service_phone));
		tv_phone.setText(tel);
		// setFlags replaces every paint flag with underline alone, so anti-aliasing is turned back
		// on next.
		tv_phone.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		tv_phone.getPaint().setAntiAlias(true);
	}

	@Click({ R.id.tv_aware, R.id.tv_phone })
	public void onClick(View v) {
		if (v.getId() == R.id.tv_aware) {
			finishActivity();
		} else if (v.getId() == R.id.tv_phone) {
				try {
					Utils_Base.callPhone(getContext(), tel);

				} catch (Exception e) {
					e.printStackTrace();
				}
			finishActivity();
		}
	}
}
