/*
 * Parameters of token and showAll. showAll is a string, so the caller supplies its exact text
 * form.
 */
package com.android.medicine.bean.membercenter.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_MemberCardList extends HttpParamsModel {
	public String token;
	public String showAll;

	public HM_MemberCardList(String token, String showAll) {
		this.token = token;
		this.showAll = showAll;
	}
}
