/*
 * Response body carrying the list of home configuration items.
 */
package com.android.medicine.bean.home.configs;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BN_HomeNewConfigBody extends MedicineBaseModelBody {
	/**
	 * Gson fills this field from the JSON key templates, so renaming the Java field does not
	 * change the name expected in the payload.
	 */
	@SerializedName("templates")
	private List<BN_HomeNewConfigItems> list;

	public List<BN_HomeNewConfigItems> getList() {
		return list;
	}

	public void setList(List<BN_HomeNewConfigItems> list) {
		this.list = list;
	}
}
