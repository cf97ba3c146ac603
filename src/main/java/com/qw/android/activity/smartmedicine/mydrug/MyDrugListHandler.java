package com.qw.android.activity.smartmedicine.mydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 0, 4, 5: the box is shown; 1, 3: the box is empty; 6, 7: the messages; 8: the alarm icons are
 * read again; 9: the box is loaded again after a change.
 */
public class MyDrugListHandler extends Handler {
	private final MyDrugListActivity activity;

	public MyDrugListHandler(MyDrugListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.dismissLoadingDialog();
		switch (msg.what) {
		case 0:
		case 4:
		case 5:
		case 1:
		case 3:
			activity.displayedDrugs.clear();
			if (activity.drugs != null) {
				activity.displayedDrugs.addAll(activity.drugs);
			}
			activity.itemCount = activity.displayedDrugs.size();
			activity.canLoadMore = false;
			activity.noRecordLayout.setVisibility(activity.displayedDrugs.isEmpty() ? View.VISIBLE : View.GONE);
			break;
		case 8:
			activity.alarmDrugNames = activity.dbHelper.getAlarmIds();
			break;
		case 9:
			activity.drugs.clear();
			activity.displayedDrugs.clear();
			activity.pageNumber = 1;
			activity.showLoadingDialog();
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
		activity.adapter.notifyDataSetChanged();
	}
}
