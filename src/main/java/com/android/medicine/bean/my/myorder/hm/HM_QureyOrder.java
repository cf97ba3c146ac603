/*
 * Request parameters for a paged order list filtered by status.
 */
package com.android.medicine.bean.my.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 查询订单列表接口入参
 * 
 * 
 */
public class HM_QureyOrder extends HttpParamsModel {
	/**
	 * 查询订单
	 * 
	 */
	public int status; // 0-全部订单(默认) 1-未支付 2-待发货 3-待收货 4-已收货 5-已取消 6-待退款
	public String token;
	public int page;
	public int pageSize;
	public String platform;

	public HM_QureyOrder(String token,int status, int page, int pageSize) {
		super();
		this.status = status;
		this.token = token;
		this.page = page;
		this.pageSize = pageSize;
		// The constructor always fixes platform to "Y", so any other value must be written to the
		// public field after construction.
		this.platform = "Y";
	}
	

}
