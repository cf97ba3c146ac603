/*
 * Request parameters for one mall order's detail, keyed only by the drawId passed in.
 */
package com.android.medicine.bean.scoremall;

import com.android.devModel.HttpParamsModel;

public class HM_MallOrderDetaile extends HttpParamsModel {

	public String drawId;
	
	public HM_MallOrderDetaile(String drawId){
		super();
		this.drawId=drawId;
	}
}
