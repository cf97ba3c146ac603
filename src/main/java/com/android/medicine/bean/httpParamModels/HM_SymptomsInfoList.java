/*
 * Carries a symptom-list query of body code, sex and population. All three are Strings, so the 0/1
 * flags are sent as text such as "1", not as ints.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 *	"bodyCode":"BD_CHEST",         //部位编码
 "sex": "1",                   //当前客户性别
 "population": "1"     //是否孕妇，0否 1是
 *
 */

public class HM_SymptomsInfoList extends HttpParamsModel {
	public String bodyCode;
	public String sex;
	public String population;
	
	public HM_SymptomsInfoList(String bodyCode,String sex,String population) {
		this.bodyCode =bodyCode;
		this.sex = sex;
		this.population =population;
	}

}
