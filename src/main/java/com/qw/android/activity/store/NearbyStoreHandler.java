package com.qw.android.activity.store;

import android.os.Handler;
import android.os.Message;

import com.qw.android.util.DialogUtil;

import java.util.List;

import model.Pharmacy;

/**
 * 1: the area and its recommended pharmacies fill the list; 2: a further page of nearby pharmacies
 * joins it; 3: the first page replaces it; 1020: the list's end asks for the next page; 2012: no fix
 * came, the pharmacies around the last known position load; 4: the message.
 */
public class NearbyStoreHandler extends Handler {
	private final NearbyStoreActivity activity;

	public NearbyStoreHandler(NearbyStoreActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1020:
			activity.loadNextPage();
			return;
		case 2012:
			if (activity.geogInfo == null && activity.checkNetwork()) {
				new Thread(new FetchRecommendTask(activity)).start();
			} else {
				DialogUtil.dismissProgressDialog();
			}
			return;
		case 1:
			Object[] found = (Object[]) msg.obj;
			activity.geogInfo = (Pharmacy) found[0];
			activity.pharmacies.clear();
			activity.pharmacies.addAll((List<Pharmacy>) found[1]);
			activity.pageIndex = 1;
			activity.pageCount = 1;
			break;
		case 2:
		case 3:
			if (msg.what == 3) {
				activity.pharmacies.clear();
				activity.pageIndex = 1;
			}
			activity.pharmacies.addAll((List<Pharmacy>) msg.obj);
			activity.pageCount = msg.arg1;
			activity.pageIndex++;
			break;
		default:
			activity.showShortToast((String) msg.obj);
			break;
		}
		DialogUtil.dismissProgressDialog();
		activity.adapter.notifyDataSetChanged();
	}
}
