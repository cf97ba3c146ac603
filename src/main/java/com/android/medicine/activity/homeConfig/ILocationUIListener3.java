/*
 * Adds to ILocationUIListener a separately named same-city callback that carries the location
 * bean.
 */
package com.android.medicine.activity.homeConfig;

import com.android.medicine.utils.location.Util_LocationBean;

public interface ILocationUIListener3
		extends ILocationUIListener {

	/** 定位到同一个城市 */
	public void sameCityNewStatus(final Util_LocationBean bean);

}
