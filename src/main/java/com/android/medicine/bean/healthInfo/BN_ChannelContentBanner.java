/*
 * Wraps one BN_ChannelContentBannerBody in a MedicineBaseModel; the only constructor takes an
 * eventType and forwards it to the base class.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ChannelContentBanner extends MedicineBaseModel{

	public BN_ChannelContentBanner(String eventType) {
		super(eventType);
	}

	private BN_ChannelContentBannerBody body;

	public BN_ChannelContentBannerBody getBody() {
		return body;
	}
	
	

	public void setBody(BN_ChannelContentBannerBody body) {
		this.body = body;
	}

	
	
	
}
