package com.qw.android.activity.smartmedicine.mydrug;

import android.view.View;

import com.qw.android.util.DialogUtil;

import model.MyDrugInfo;

/** "删除" of the outdated-alarm dialog removes the entry's alarm; the list then drops its icon (8). */
public class DeleteAlarmListener implements View.OnClickListener {
	private final MyDrugInfo drug;

	public DeleteAlarmListener(MyDrugListActivity.MyDrugListAdapter adapter, MyDrugInfo drug) {
		this.drug = drug;
	}

	@Override
	public void onClick(View v) {
		DialogUtil.dismissDialog();
		MyDrugListActivity activity = (MyDrugListActivity) v.getContext();
		activity.dbHelper.deleteByBoxId(AlarmClickListener.boxIdOf(drug));
		activity.handler.sendEmptyMessage(8);
	}
}
