/*
 * Holds one order summary: ids and codes, branch name and phone, a final amount, delivery and work
 * time windows as text, several int status codes, shipping details and a list of item images.
 */
package com.android.medicine.bean.my.myorder;

import java.io.Serializable;
import java.util.ArrayList;

public class BN_QueryOrderBodyData implements Serializable {
	public String orderId;
	public String branchName;
	/**
	 * finalAmount is a double, so amounts carry binary rounding. For example, 0.1 + 0.2 gives
	 * 0.30000000000000004, which matters when amounts are summed or compared exactly.
	 */
	public double finalAmount;
	public int deliver;
	public String workStart;
	public String workEnd;
	public String deliverStart;
	public String deliverEnd;
	public String deliverLast;
	/**
	 * Typed as ArrayList rather than List, so whatever fills this field must supply an ArrayList.
	 * The getter returns that same instance.
	 */
	public ArrayList<BN_OrderImage> microMallOrderDetailVOs;
	/**
	 * orderStatus, deliver, payType and appraiseStatus are bare ints with no constants defined
	 * here; each reads 0 when unset.
	 */
	public int orderStatus;
	public String expressCompany;
	public String waybillNo;
	public String serviceTel;
	public String orderCode;
	public String branchMobile;
	public int payType;
	public int appraiseStatus;

	public String getOrderId() {
		return orderId;
	}

	public String getBranchName() {
		return branchName;
	}

	public double getFinalAmount() {
		return finalAmount;
	}

	public int getDeliver() {
		return deliver;
	}

	public String getWorkStart() {
		return workStart;
	}

	public String getWorkEnd() {
		return workEnd;
	}

	public String getDeliverStart() {
		return deliverStart;
	}

	public String getDeliverEnd() {
		return deliverEnd;
	}

	public String getDeliverLast() {
		return deliverLast;
	}

	public ArrayList<BN_OrderImage> getMicroMallOrderDetailVOs() {
		return microMallOrderDetailVOs;
	}

	public int getOrderStatus() {
		return orderStatus;
	}

	public String getExpressCompany() {
		return expressCompany;
	}

	public String getWaybillNo() {
		return waybillNo;
	}

	public String getServiceTel() {
		return serviceTel;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public String getBranchMobile() {
		return branchMobile;
	}

	public int getPayType() {
		return payType;
	}

	public int getAppraiseStatus() {
		return appraiseStatus;
	}
}
