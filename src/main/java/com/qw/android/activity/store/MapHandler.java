/*
 * UI-thread receiver for PharmacyMapActivity's background tasks; it writes their results into the
 * activity's fields. Every message first closes the progress dialog, whatever its code.
 */
package com.qw.android.activity.store;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.qw.android.util.DialogUtil;

import java.util.List;

import bo.PharmacyList;
import model.Pharmacy;

/**
 * 1: the pharmacy's detail fills the info panel; 2: the pharmacies around the centre replace the
 * markers; 3: the error report is sent; 4: the message.
 */
public class MapHandler extends Handler {
	private final PharmacyMapActivity activity;

	public MapHandler(PharmacyMapActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		DialogUtil.dismissProgressDialog();
		switch (msg.what) {
		case 1:
			// obj is the Pharmacy parsed by MarkerClickTask.loadDetail. It becomes the selection
			// that later actions, such as error reports, read.
			activity.selectedPharmacy = (Pharmacy) msg.obj;
			activity.pharmacyNameView.setText(activity.selectedPharmacy.getName());
			activity.pharmacyAddressView.setText(activity.selectedPharmacy.getAddress());
			activity.pharmacyInfoLayout.setVisibility(View.VISIBLE);
			break;
		case 2:
			activity.pharmacyList = (List<Pharmacy>) msg.obj;
			activity.pharmacies = new PharmacyList();
			activity.pharmacies.setPharmacies(activity.pharmacyList);
			if (activity.map != null) {
				// Clearing the map before addMarkers keeps markers from the previous centre from
				// staying on screen.
				activity.map.clear();
			}
			activity.createProgressDialog();
			activity.addMarkers(true);
			break;
		case 3:
			activity.showShortToast("提交成功，感谢您的反馈");
			break;
		default:
			// Every other code, 4 included, must carry a String in obj.
			activity.showShortToast((String) msg.obj);
			break;
		}
	}
}
