/*
 * Response body holding a list of config info entries, stored and returned by reference without
 * copying.
 */
package com.android.medicine.bean.home.configs;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ConfigBody extends MedicineBaseModelBody{
	private List<BN_ConfigInfos> configInfos;

	public List<BN_ConfigInfos> getConfigInfos() {
		return configInfos;
	}

	public void setConfigInfos(List<BN_ConfigInfos> configInfos) {
		this.configInfos = configInfos;
	}
	
}
