/*
 * Response model for the channel home page. Its one BN_ChannelHomeBody stays null until it is set.
 */
package com.android.medicine.bean.home.channel;

import com.android.medicineCommon.bean.MedicineBaseModel;

// 频道首页
public class BN_ChannelHome extends MedicineBaseModel {

	private BN_ChannelHomeBody body;

	public BN_ChannelHomeBody getBody() {
		return body;
	}

	public void setBody(BN_ChannelHomeBody body) {
		this.body = body;
	}

}
