package com.android.medicine.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;

public class Utils_Common {

	/**
	 * Returns 1 when the main-page badge should show, otherwise 0. It is not a real count.
	 */
	public static int queryTotalUnreadCount(Context mContext) {

		boolean showMsg = MessageBoxDataManager.getInstance().displayMainPageRed();
		int result = 0;
		if(showMsg){
			result = 1;
		}
		return result;
	}

	public static void setListViewHeightBasedOnChildren( ListView listView,int num) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			// pre-condition
			return;
		}
		// Height is changed only when there are more items than num. The first item's height is
		// used for every row. For an item height of 50, num 3, a divider of 2 and 5 items, the
		// result is 150 + 8 = 158.
		if (listAdapter.getCount()>num) {
			View listItem = listAdapter.getView(0, null, listView);
			listItem.measure(0, 0);
			int totalHeight = num * listItem.getMeasuredHeight();

			ViewGroup.LayoutParams params = listView.getLayoutParams();
			params.height = totalHeight + listView.getDividerHeight() * (listAdapter.getCount() - 1);
			listView.setLayoutParams(params);
		}
		
	}
}
