/*
 * Parameter model with no fields of its own and an empty constructor.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

/**
 * 
 * 优惠券相关条件
 * @ClassName: HM_CouponCondidions 
 */
public class HM_CouponCondidions extends HttpParamsModel { 

	
	public HM_CouponCondidions(){
	
	}
}
