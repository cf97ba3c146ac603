/*
 * Response wrapper whose single body field holds the share-channel strings of a
 * BN_InviteFriendBody; body is null until set.
 */
package com.android.medicine.bean.my.inviter;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_InviteFriendResponse extends MedicineBaseModel {

	private BN_InviteFriendBody body;

	public BN_InviteFriendBody getBody() {
		return body;
	}

	public void setBody(BN_InviteFriendBody body) {
		this.body = body;
	}

}
