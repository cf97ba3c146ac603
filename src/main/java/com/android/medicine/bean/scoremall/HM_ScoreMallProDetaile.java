/*
 * Request parameters for one score-mall product's detail: the caller's token and the product id
 * mallProId.
 */
package com.android.medicine.bean.scoremall;

import com.android.devModel.HttpParamsModel;

public class HM_ScoreMallProDetaile extends HttpParamsModel{

 public String mallProId;
 public String token;
 
public HM_ScoreMallProDetaile(String token, String mallProId) {
	super();
	this.token = token;
	this.mallProId = mallProId;
}
 
}
