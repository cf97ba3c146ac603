/*
 * Callbacks that receive a Util_LocationBean when a location attempt succeeds or fails.
 */
package com.android.medicine.activity.homeConfig;

import com.android.medicine.utils.location.Util_LocationBean;

public interface ILocationListener {

    void locationSuccessful(Util_LocationBean bean);//定位成功的回调

    void locationFail(Util_LocationBean bean);//定位失败的回调

}
