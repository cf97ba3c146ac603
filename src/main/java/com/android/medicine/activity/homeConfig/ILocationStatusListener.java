package com.android.medicine.activity.homeConfig;

/**
 * Status callbacks for the locate-and-check process, including a reset that allows a new attempt.
 */
public interface ILocationStatusListener {
	/** 正在拨测的过程中 */
	public void locationing();

	/** 定位,拨测,失败 ,或 定位，重复定位那么就重置**/
	public void locationFailed();

	/** 不再提供服务 */
	public void cityNoServer();
	
	/** 状态初始化,可以再次发起*/
	public void statusReset();
}
