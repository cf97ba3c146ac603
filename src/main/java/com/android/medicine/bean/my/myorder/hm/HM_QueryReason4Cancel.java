/*
 * Request parameters for looking up cancel reasons, keyed only by the order type code, with no
 * token.
 */
package com.android.medicine.bean.my.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 取消原因查询接口入参
 * 
 *
 */
public class HM_QueryReason4Cancel extends HttpParamsModel {
	public int type; // 类型(1:允许退货的订单(已确认) 2:不允许退货的订单 (待沟通)3:允许修改的订单 (待审核))

	public HM_QueryReason4Cancel(int type) {
		super();
		this.type = type;
	}

	
	
}
