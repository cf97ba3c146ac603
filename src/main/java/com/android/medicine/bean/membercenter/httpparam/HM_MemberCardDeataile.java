/*
 * Request parameters with token, cardId and groupId. Two constructors cover calls with and without
 * a card id.
 */
package com.android.medicine.bean.membercenter.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_MemberCardDeataile extends HttpParamsModel {
	public String token;
	public String cardId;
	public String groupId;

	/**
	 * This form leaves cardId null; use the three-argument form when a card id is needed.
	 */
	public HM_MemberCardDeataile(String token, String groupId) {
		this.token = token;
		this.groupId = groupId;
	}

	public HM_MemberCardDeataile(String token, String cardId, String groupId) {
		this.token = token;
		this.cardId = cardId;
		this.groupId = groupId;
	}
}
