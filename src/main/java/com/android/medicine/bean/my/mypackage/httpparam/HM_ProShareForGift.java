/*
 * Request parameters holding a token, an actCode and a groupProId for a share-for-gift call.
 */
package com.android.medicine.bean.my.mypackage.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_ProShareForGift extends HttpParamsModel{
	public String token;
	public String actCode;
	public String groupProId;
	
	/**
	 * This constructor leaves every field null for assignment after construction.
	 */
	public HM_ProShareForGift(){
		super();
	}
	
	public HM_ProShareForGift(String token,String actCode,String groupProId){
		this.token = token;
		this.actCode = actCode;
		this.groupProId = groupProId;
	}
}
