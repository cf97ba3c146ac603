package com.android.medicine.bean.my.myorder.hm;

import com.android.devModel.HttpParamsModel;

/**
 * 商城评价
 * 
 *
 */
public class HM_Appraise extends HttpParamsModel {
	/**
	 * 评价
	 */
	public String token;
	public String orderId; // 订单编号
	public int serviceStar; // 服务评分(1:非常差 2:差 3:好 4.非常好)
	public int deliveryStar; // 送货配送评分(1:非常差 2:差 3:好 4.非常好)
	public String remark; // 备注

	
	/**
	 * Stars are stored as passed, with no range check, so callers must keep both within 1 to 4.
	 */
	public HM_Appraise(String token, String orderId, int serviceStar,
			int deliveryStar, String remark) {
		super();
		this.token = token;
		this.orderId = orderId;
		this.serviceStar = serviceStar;
		this.deliveryStar = deliveryStar;
		this.remark = remark;
	}

}
