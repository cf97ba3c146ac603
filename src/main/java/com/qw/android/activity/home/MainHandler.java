package com.qw.android.activity.home;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import bo.DrugGuideInfo;

/**
 * The home screen's results: 0 MSG_INIT loads the messages of a logged-in user, 6
 * MSG_MESSAGE_SERVICE_READY and 2 MSG_SYNC start the push sync and the refresh, 3 MSG_SHOW_BANNER
 * builds the banner, 1 MSG_REFRESH shows the loaded messages, 7 MSG_NOTIFY puts new pushed
 * messages on top, 5 MSG_ERROR shows the server's message.
 */
public class MainHandler extends Handler {
	private final MainPageActivity activity;

	public MainHandler(MainPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (BaseActivity.passportId != null && !BaseActivity.passportId.equals("")) {
				activity.loadData();
			}
			break;
		case 6:
			if (BaseActivity.passportId != null && !BaseActivity.passportId.equals("")) {
				activity.startSyncTask();
			}
			break;
		case 2:
			activity.startRefreshTask();
			break;
		case 3:
			activity.setupBanner();
			break;
		case 1:
			showMessages();
			break;
		case 7:
			List<DrugGuideInfo> fresh = new ArrayList<DrugGuideInfo>();
			for (DrugGuideInfo item : activity.recentMessages) {
				if (indexOf(item.getId()) < 0) {
					fresh.add(item);
				}
			}
			activity.messages.addAll(0, fresh);
			showMessages();
			break;
		case 5:
			activity.progressLayout.setVisibility(View.GONE);
			activity.showShortToast((String) msg.obj);
			break;
		}
	}

	private int indexOf(String id) {
		for (int i = 0; i < activity.messages.size(); i++) {
			if (id != null && id.equals(activity.messages.get(i).getId())) {
				return i;
			}
		}
		return -1;
	}

	/** The first maxItems messages, newest first, in the date-grouped list. */
	private void showMessages() {
		activity.progressLayout.setVisibility(View.GONE);
		List<DrugGuideInfo> items = activity.messageAdapter.getItems();
		items.clear();
		items.addAll(activity.getItemsRange(0, activity.maxItems));
		activity.messageListView.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
		activity.messageAdapter.notifyDataSetChanged();
	}
}
