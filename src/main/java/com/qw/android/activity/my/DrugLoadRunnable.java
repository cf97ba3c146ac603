/*
 * A list-item listener for the sex picker. The tapped row's position is both the label choice and
 * the stored code.
 */
package com.qw.android.activity.my;

import android.view.View;
import android.widget.AdapterView;

import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

/** The picked sex (0 男, 1 女) is shown and saved. */
public class DrugLoadRunnable implements AdapterView.OnItemClickListener {
	private final PersonalInfoActivity activity;

	public DrugLoadRunnable(PersonalInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		DialogUtil.dismissDialog();
		// Any position other than 0 is shown as 女.
		activity.genderText.setText(position == 0 ? "男" : "女");
		// The position is sent as the sex value, for example "0" for 男.
		// PersonalInfoHandler.sexCode uses the same 0/1 coding.
		activity.submitInfo("sex", String.valueOf(position), BaseActivity.mobile);
	}
}
