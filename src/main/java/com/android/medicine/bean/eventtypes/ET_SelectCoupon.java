/*
 * Local signal carrying the chosen coupon id from the picker to whoever listens.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

/**
 * 返回选中优惠券信息
 *
 */
public class ET_SelectCoupon extends ET_SpecialLogic {

	/**
	 * Holds whatever string the sender passed, which may be null when no coupon was picked.
	 */
	public String couponId;
	public static final int SELECTCOUPON = UUID.randomUUID().hashCode();

	public ET_SelectCoupon(int taskId, String couponId){
		this.taskId = taskId ;
		this.couponId = couponId;
	}
}
