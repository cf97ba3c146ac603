/*
 * Request parameters for creating or updating how a box's product is taken: box, token, product id
 * and name, user, method, dose and unit, day interval, times per day and effect.
 */
package com.android.medicine.bean.my.mydrug.httpParams;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 新增或修改盒子服用信息
 * 
 *
 */
public class HM_BoxSaveOrUpdateMyBox extends HttpParamsModel {


	//所属药箱ID,不能为空
	public String boxId;
	
	public String token;
	
	
	//商品ID
	public String productId;
	
	//盒子内的商品名称
	public String productName;
	
	
	//服药人
	public String useName;
	
	//服用方法
	public String useMethod;
	
	
	public String perCount;
   
	public String unit;
   
	//间隔，不填就是每天
	public Integer intervalDay;
   
	//服用次数（每天）
	public int drugTime;
   
	
	public String effect;
	
	
	public HM_BoxSaveOrUpdateMyBox() {
		super();
	}


	/**
	 * The parameter is spelled boxid but is stored in the field boxId.
	 */
	public HM_BoxSaveOrUpdateMyBox(String boxid, String token,
			String productId, String productName, String useName, String useMethod,
			String perCount, String unit,  Integer intervalDay ,
			int drugTime, String effect) {
		super();
		this.boxId = boxid;
		
		this.token = token;
		this.productId = productId;	
		this.productName = productName;
		this.useName = useName;
		this.useMethod = useMethod;
		this.perCount = perCount;
		this.unit = unit;
		// A null interval is skipped, so the Integer field keeps its default null, which the field
		// comment reads as every day.
		if (intervalDay!=null) 
			this.intervalDay = intervalDay;
		this.drugTime = drugTime;
		
		this.effect = effect;
		
	}


}
