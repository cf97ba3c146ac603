/*
 * Response wrapper for share parameters; its one field holds a BN_InviteFriendShareInfoBody and
 * stays null until setBody is called.
 */
package com.android.medicine.bean.my.inviter;

import com.android.medicineCommon.bean.MedicineBaseModel;

/**
 * 邀请好友界面，点击朋友圈、微信好友、微博、二维码 返回分享参数
 */
public class BN_InviteFriendShareInfo extends MedicineBaseModel {

	private BN_InviteFriendShareInfoBody body ;

	public BN_InviteFriendShareInfoBody getBody() {
		return body;
	}

	public void setBody(BN_InviteFriendShareInfoBody body) {
		this.body = body;
	}

	
}
