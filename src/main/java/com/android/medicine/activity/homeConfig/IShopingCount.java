/*
 * Single callback that receives the number of items in the shopping cart.
 */
package com.android.medicine.activity.homeConfig;

public interface IShopingCount {


	/**
	 * 购物车中商品数量
	 * */
	public void medicineTotal(int count);

}
