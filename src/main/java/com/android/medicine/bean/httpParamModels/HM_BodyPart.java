/*
 * Request parameters made of five strings (body code, sex, population, position, update time),
 * each stored as given by the single constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

public class HM_BodyPart extends HttpParamsModel{

	public String bodyCode;
	public String sex;
	public String population;

	public String position;
	public String updateTime;
	
	public HM_BodyPart( String bodyCode, 
						String sex, 
						String population, 
						String position, 
						String updateTime){
		
		this.bodyCode = bodyCode;
		this.sex = sex;
		this.population = population;
		this.position = position;
		this.updateTime = updateTime;
	}
	
	
}
