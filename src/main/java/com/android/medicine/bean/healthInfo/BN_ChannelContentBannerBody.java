/*
 * Holds a list of BN_ChannelContentBannerBodyData entries; getList hands back the same list object
 * that setList stored, or null if none was set.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ChannelContentBannerBody extends MedicineBaseModelBody{

	private List<BN_ChannelContentBannerBodyData> list;

	public List<BN_ChannelContentBannerBodyData> getList() {
		return list;
	}

	public void setList(List<BN_ChannelContentBannerBodyData> list) {
		this.list = list;
	}
	
	
}
