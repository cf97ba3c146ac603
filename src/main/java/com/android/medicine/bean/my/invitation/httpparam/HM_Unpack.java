/*
 * Request parameters for an unpack call, carrying a token, an activity id and an item id; the
 * fields are public and are also exposed through getters and setters.
 */
package com.android.medicine.bean.my.invitation.httpparam;

import com.android.devModel.HttpParamsModel;

public class HM_Unpack extends HttpParamsModel{

	public String token;
	public String actId;
	public String itemId;

	/**
	 * The empty constructor leaves all three values null until they are set.
	 */
	public HM_Unpack(){}
	
	public HM_Unpack(String token, String actId, String itemId) {
		super();
		this.token = token;
		this.actId = actId;
		this.itemId = itemId;
	}

	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public String getActId() {
		return actId;
	}
	public void setActId(String actId) {
		this.actId = actId;
	}
	public String getItemId() {
		return itemId;
	}
	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

}
