/*
 * Copies an alarm's stored times, start date and remark onto the box entry, then opens the alarm
 * editor in edit mode with that entry.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Bundle;
import android.view.View;

import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

import model.MyDrugInfo;

import org.json.JSONObject;

/** "修改" of the outdated-alarm dialog opens the entry's alarm for editing with the entry's new values. */
public class ModifyAlarmListener implements View.OnClickListener {
	private final MyDrugInfo drug;
	/**
	 * Stored alarm settings under "one" to "five", "startDate" and "remark". optString turns any
	 * missing key into an empty string.
	 */
	private final JSONObject stored;

	public ModifyAlarmListener(MyDrugListActivity.MyDrugListAdapter adapter, MyDrugInfo drug, JSONObject stored) {
		this.drug = drug;
		this.stored = stored;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		// The clicked view's context must be a BaseActivity, or the cast fails.
		BaseActivity activity = (BaseActivity) v.getContext();
		// The box id is set from boxIdOf first, so the editor finds it on the entry itself.
		drug.setBoxId(AlarmClickListener.boxIdOf(drug));
		drug.setTimeOne(stored.optString("one"));
		drug.setTimeTwo(stored.optString("two"));
		drug.setTimeThree(stored.optString("three"));
		drug.setTimeFour(stored.optString("four"));
		drug.setTimeFive(stored.optString("five"));
		drug.setStartDate(stored.optString("startDate"));
		drug.setRemark(stored.optString("remark"));
		Bundle extras = new Bundle();
		// The entry was changed in place before it went into the extras, so any other holder of
		// this object sees the new values.
		extras.putSerializable("MyDrugInfo", drug);
		extras.putBoolean("isAdd", false);
		activity.startActivityWithExtras(activity, AddOrEditClockActivity.class, false, "in", extras);
	}
}
