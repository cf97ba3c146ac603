/*
 * Serializable holder for a list of home config detail entries, with no base model class.
 */
package com.android.medicine.bean.home.configs;

import java.io.Serializable;
import java.util.List;

public class BN_ConversionHomeConfigData implements Serializable {
	private List<BN_HomeNewConfigDetail> list;

	public List<BN_HomeNewConfigDetail> getList() {
		return list;
	}

	public void setList(List<BN_HomeNewConfigDetail> list) {
		this.list = list;
	}
}
