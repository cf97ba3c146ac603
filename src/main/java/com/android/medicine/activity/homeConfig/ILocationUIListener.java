/*
 * Callbacks that carry location and city check progress to the UI: starting, cached data, success,
 * same city, check failure and final failure. Several take an isFirst flag.
 */
package com.android.medicine.activity.homeConfig;

import com.android.medicine.utils.location.Util_LocationBean;

public interface ILocationUIListener {

	/** 定位成功*/
	public void locationFinishing(Util_LocationBean bean);

	/** 不同城市，可以切换*/
	public void locationFinished(Util_LocationBean bean);

	/** 无变化，原来就是当前的城市*/
	public void locationNoChange(boolean isFirst);

	/** 拨测失败*/
	public void locationCheckFailed(boolean isFirst);

	/**
	 * 总失败,设置的总标识
	 * */
	public void locationFailing();

	/**
	 * 1. 如果有缓存数据和上次的定位;
	 * 2. 			   如果没有，不显示
	 */
	public void locationCacheData(Util_LocationBean lb);

	/** 开始定位*/
	public void locationing(boolean isFirst);

	/** 一次定位失败，可以去点击定位*/
	public void locationFailed(boolean isFirst);

}
