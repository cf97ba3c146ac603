/*
 * Wraps one BN_ChannelContentListBody, needs an eventType at construction, and overrides toString
 * to print only the body.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ChannelContentList extends MedicineBaseModel{

	public BN_ChannelContentList(String eventType) {
		super(eventType);
	}

	private BN_ChannelContentListBody body;

	public BN_ChannelContentListBody getBody() {
		return body;
	}


	public void setBody(BN_ChannelContentListBody body) {
		this.body = body;
	}
	
	 /**
	  * String concatenation uses the body's own toString, and prints body=null when no body has
	  * been set.
	  */
	 @Override
	    public String toString() {
	        return "BN_ChannelContentList [body=" + body + "]";
	    }
}
