/*
 * Response body holding a page of score-mall orders as BN_MallOrder records; the list stays null
 * until setOrders is called.
 */
package com.android.medicine.bean.scoremall;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MallOrderListBody extends MedicineBaseModelBody {

private	List<BN_MallOrder> orders;

public List<BN_MallOrder> getOrders() {
	return orders;
}

public void setOrders(List<BN_MallOrder> orders) {
	this.orders = orders;
}
}
