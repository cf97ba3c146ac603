/*
 * Fetches the current user's followed pharmacies for an H5 page. execute saves the callback id
 * and, for "getAttention", registers on the event bus and starts the query. The
 * BN_NearbyPharmacyAll response arrives in onEventMainThread, which unregisters and sends the list
 * text to js, closing the callback.
 */
package com.android.medicine.h5.plugin;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.my.favorite.HM_FavoriteQueryStoreCollectList;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.h5.droidpluginapi.Plugin;
import com.android.medicine.h5.droidpluginapi.PluginResult;
import com.android.medicine.h5.droidpluginapi.PluginResult.Status;
import com.android.medicineCommon.eventtype.EventType;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;

public class PI_HttpMy extends Plugin {

	String callbackId;
	PluginResult r = null;
	String token;
	
	@Override
	public PluginResult execute(String action, JSONArray args, String callbackId) {
		this.callbackId = callbackId;
		if (action.equals("getAttention")) {
			getAttention();
		}
		r = new PluginResult(Status.NO_RESULT);
		r.setKeepCallback(true);
		return r;
	}

	
	void getAttention() {
		// The check avoids registering twice when js calls getAttention again before a response
		// arrives.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		token = FG_MedicineBase.TOKEN;
		// Uses the token held at call time; the result is delivered later on the event bus, not
		// returned here.
		API_Pharmacy.queryMyAttentionPharmacy(null, new HM_FavoriteQueryStoreCollectList(token, 1, 10), new BN_NearbyPharmacyAll());
	}
	// 返回我关注药店列表数据
	public void onEventMainThread(BN_NearbyPharmacyAll beanAll) {
		// Unregisters first, so BN_NearbyPharmacyAll events posted later do not reach this plugin.
		EventType.unRegisterEventBus(this);
		r = new PluginResult(Status.OK, beanAll.getBody().getList().toString());
		r.setKeepCallback(false);
		success(r, callbackId);
	}
	
}
