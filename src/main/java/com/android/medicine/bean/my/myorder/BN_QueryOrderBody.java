/*
 * Response body carrying the list of orders.
 */
package com.android.medicine.bean.my.myorder;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.ArrayList;

public class BN_QueryOrderBody extends MedicineBaseModelBody {
	//订单信息实体
	private ArrayList<BN_QueryOrderBodyData> list;

	/**
	 * Named getBody and setBody, yet these read and write the field list.
	 */
	public ArrayList<BN_QueryOrderBodyData> getBody() {
		return list;
	}

	public void setBody(ArrayList<BN_QueryOrderBodyData> body) {
		this.list = body;
	}


	
}
