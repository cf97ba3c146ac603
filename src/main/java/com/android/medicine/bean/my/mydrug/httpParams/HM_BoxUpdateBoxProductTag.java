/*
 * Request parameters for changing the group tag of a box, sent with the token and box id.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 修改分组标签
 * 
 *
 */
public class HM_BoxUpdateBoxProductTag  extends HttpParamsModel {


	//用户登录认证信息.
	public String token;
		
	//所属药箱ID,不能为空
	public String boxId;
	
	public String tag;
	
	
	public HM_BoxUpdateBoxProductTag() {
		super();
	}


	/**
	 * Sets all three fields; the no-argument constructor leaves them null.
	 */
	public HM_BoxUpdateBoxProductTag(String token, String boxId, String tag) {
		super();
		this.token = token;
		this.boxId = boxId;
		this.tag = tag;
	}


}
