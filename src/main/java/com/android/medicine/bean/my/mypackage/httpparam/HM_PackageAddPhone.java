/*
 * Request parameters that tie a mobile number to a gift item id, along with a token.
 */
package com.android.medicine.bean.my.mypackage.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_PackageAddPhone extends HttpParamsModel{
	public String token;
	public String mobile;
	public String giftItemId;
	
	/**
	 * This constructor leaves all three fields null so they can be assigned one by one.
	 */
	public HM_PackageAddPhone(){
		super();
	}
	
	public HM_PackageAddPhone(String token,String mobile,String giftItemId){
		this.token = token;
		this.mobile = mobile;
		this.giftItemId = giftItemId;
	}
}
