package com.qw.android.activity.drugmanager;

import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.SymptomCache;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import bo.DrugBox;
import model.SpmInfo;

/**
 * The member's drug boxes (/dbox/queryDrugBoxList) and the drug units (/other/getUnitList), kept in
 * SymptomCache for the box screens: the boxes as DrugBox and as the id/name items the lists show.
 */
final class BoxCache {
	private BoxCache() {
	}

	/** The box list path of the server. */
	static String boxListUrl() {
		return BaseActivity.serverUrl + "/dbox/queryDrugBoxList";
	}

	/** Loads the boxes into the cache; the boxes, or null with the failed answer's message in error[0]. */
	static ArrayList<DrugBox> loadBoxes(String url, String[] error) {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json("passportId", BaseActivity.passportId));
		if (!ApiRequest.isOk(answer)) {
			error[0] = ApiRequest.message(answer);
			return null;
		}
		ArrayList<DrugBox> boxes = ApiRequest.list(answer, DrugBox.class);
		ArrayList<SpmInfo> items = new ArrayList<SpmInfo>();
		for (DrugBox box : boxes) {
			SpmInfo item = new SpmInfo();
			item.setId(box.getBoxId());
			item.setTypeId(box.getBoxId());
			item.setName(box.getName());
			items.add(item);
		}
		SymptomCache.items = items;
		SymptomCache.drugBoxes = boxes;
		SymptomCache.userDrugBoxes = boxes;
		return boxes;
	}

	/** Loads the unit names into the cache; false when no list came. */
	static boolean loadUnits(String url) {
		JSONObject answer = ApiRequest.post(url, ApiRequest.json());
		JSONArray array = answer == null ? null : answer.optJSONArray("body");
		if (!ApiRequest.isOk(answer) || array == null) {
			return false;
		}
		ArrayList<String> units = new ArrayList<String>();
		for (int i = 0; i < array.length(); i++) {
			Object unit = array.opt(i);
			units.add(unit instanceof JSONObject ? ((JSONObject) unit).optString("name") : String.valueOf(unit));
		}
		SymptomCache.unitList = units;
		SymptomCache.units = units;
		return true;
	}
}
