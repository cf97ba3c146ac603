/*
 * Contract for a location source: startLocation begins a fix, and locationStatus returns a
 * CheckCityStatus code, which also covers city check results.
 */
package com.android.medicine.activity.homeConfig;

public interface ILocation {

	/**
	 * 开始定位
	 * */
	public void startLocation();

	/**
	 * 当前的内部状态
	 * */
	public int locationStatus();


	public interface CheckCityStatus {
		/** 定位成功 */
		public int Location_Successful = 1;
		/** 定位失败 */
		public int Location_Fail = 2;
		/** 定位中的 */
		public int Locationing = 3;

		/** 拨测成功 */
		public int Check_Successful = 4;
		/** 拨测失败 */
		public int Check_Fail = 5;

		/** 跟本地存的一样 */
		public int Check_No_Change = 6;

	}
}
