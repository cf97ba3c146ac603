/*
 * Page modes; value() gives the int passed as the "pageType" argument, for example 1 for map and 2
 * for keyword search.
 */
package com.android.medicine.activity.pharmacies.address;

public enum GaodePageType {
	
	// 点击页面显示地图页面
	GAO_DE_MAP_TYPE(1),
	// 关键字搜索页面
	GAO_DE_KEY_TYPE(2),
	// 加车地址页面
	GAO_DE_KEY_TYPE_ADDRESS(3);

	private int value = 0;

	private GaodePageType(int value) {
		this.value = value;
	}

	public int value() {
		return this.value;
	}

}
