/*
 * Integer codes for order states used across the order screens; the values 4, 5 and 7 are not
 * defined here.
 */
package com.android.medicine.activity.my.myorder;

public class EM_OrderType {
	public static final int SUBMITED = 1;//已提交

	public static final int WAIT_DELIVERY = 2;//待配送
	public static final int DELIVERY_ING = 3;//配送中

	public static final int WAIT_TAKE_AWAY = 6;//待自提

	public static final int CANCELLED = 8;//已取消
	public static final int FINISHED = 9;//已完成
	public static final int WAIT_PAY = 10;//待支付
}
