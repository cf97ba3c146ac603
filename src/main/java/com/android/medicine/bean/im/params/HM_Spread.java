package com.android.medicine.bean.im.params;

import com.android.devModel.HttpParamsModel;

public class HM_Spread extends HttpParamsModel{
//	consultId	是	long	Length(15,20)	咨询单号
//	token	是	string	Length(32,32)

	public Long consultId;
	public String token;

	/**
	 * consultId is a boxed Long, so null is accepted and kept.
	 */
	public HM_Spread(Long consultId,String token) {
		this.consultId = consultId;
		this.token = token;
	}
}
