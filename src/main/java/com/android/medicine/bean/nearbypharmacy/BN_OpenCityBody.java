/*
 * Stores openCitys, a TreeMap from string keys to lists of BN_OpenCity, so iteration runs in
 * ascending key order. The accessors are named getData and setData, not after the field.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;
import java.util.TreeMap;

public class BN_OpenCityBody extends MedicineBaseModelBody {

	private TreeMap<String, List<BN_OpenCity>> openCitys;

	public TreeMap<String, List<BN_OpenCity>> getData() {
		return openCitys;
	}

	public void setData(TreeMap<String, List<BN_OpenCity>> openCitys) {
		this.openCitys = openCitys;
	}

}
