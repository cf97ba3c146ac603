/*
 * Wraps a single BN_ChannelContentListBodyData, the element type that BN_ChannelContentListBody
 * keeps in its list, and needs an eventType to construct.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ChannelContentDetail extends MedicineBaseModel {
	
	public BN_ChannelContentDetail( String eventType) {
		super( eventType);
	}

	/**
	 * Public, so it can be read or written directly as well as through the accessors.
	 */
	public BN_ChannelContentListBodyData body;

	public BN_ChannelContentListBodyData getBody() {
		return body;
	}

	public void setBody(BN_ChannelContentListBodyData body) {
		this.body = body;
	}
	

}
