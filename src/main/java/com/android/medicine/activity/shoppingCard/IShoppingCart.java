/*
 * Contract for a shopping-cart host that can re-sync its cart and supply a passportId.
 */
package com.android.medicine.activity.shoppingCard;

public interface IShoppingCart {

	//刷新数据
	public void syncShoppingcart();
	
	// 获取passportId
	public String getPassportId();
}
