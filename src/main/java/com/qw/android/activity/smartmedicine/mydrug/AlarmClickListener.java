package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Bundle;
import android.view.View;

import com.qw.android.activity.BaseActivity;

import model.MyDrugInfo;
import store.AlarmSettingsStore;

/**
 * The alarm icon of a box entry: an entry with an alarm opens the alarm's detail (boxId), one
 * without opens a new alarm for it (MyDrugInfo, isAdd).
 */
public class AlarmClickListener implements View.OnClickListener {
	private final MyDrugInfo drug;

	public AlarmClickListener(Object adapter, MyDrugInfo drug) {
		this.drug = drug;
	}

	/** The box entry's id: boxId, or id where the list gives only that. */
	static String boxIdOf(MyDrugInfo drug) {
		return drug.getBoxId() != null && drug.getBoxId().length() > 0 ? drug.getBoxId() : drug.getId();
	}

	@Override
	public void onClick(View v) {
		BaseActivity activity = (BaseActivity) v.getContext();
		String boxId = boxIdOf(drug);
		Bundle extras = new Bundle();
		if (new AlarmSettingsStore(activity).getAlarmSettings(boxId) != null) {
			extras.putString("boxId", boxId);
			activity.startActivityWithExtras(activity, ClockDetailActivity.class, false, "in", extras);
		} else {
			drug.setBoxId(boxId);
			extras.putSerializable("MyDrugInfo", drug);
			extras.putBoolean("isAdd", true);
			activity.startActivityWithExtras(activity, AddOrEditClockActivity.class, false, "in", extras);
		}
	}
}
