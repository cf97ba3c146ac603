/*
 * Request parameters for a special-topic call: message ID, token, content text, province, city and
 * device, each copied from the matching constructor argument into a public field.
 */
package com.android.medicine.bean.home.specialtopic;

import com.android.devModel.HttpParamsModel;

public class HM_SpecialTopic extends HttpParamsModel{

	public String	msgID;
	public String	token;
	public String  	content;
	public String 	province;
	public String  	city;
	public String  	device;
	
	public HM_SpecialTopic(String msgID, String token, String content,
			String province, String city, String device) {
		
		this.msgID=msgID;
		this.token=token;
		this.content=content;
		this.province=province;
		this.city=city;
		this.device=device;
	}
	
	
}
