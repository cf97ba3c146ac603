/*
 * Request parameters shared by the order cancel and delete calls, where operate picks the action.
 */
package com.android.medicine.bean.my.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 取消 ， 删除  订单接口入参
 * 
 *
 */
public class HM_OrderOperator extends HttpParamsModel {
	public String token;
	public String orderId;
	/**
	 * The field note gives 2 for cancel and 3 for delete, and the constructor stores any int
	 * without checking it.
	 */
	public int operate; // 操作(2:取消 ,3:删除)
	public String cancelReason ; // 取消原因
	

	public HM_OrderOperator(String token, String orderId,int operate,String cancelReason) {
		super();
		this.token = token;
		this.orderId = orderId;
		this.operate = operate;
		this.cancelReason = cancelReason;
	}



}
