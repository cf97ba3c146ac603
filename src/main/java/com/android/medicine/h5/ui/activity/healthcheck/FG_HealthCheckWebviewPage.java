/*
 * Fragment for health-check web pages that turns on the event bus and restyles the inherited
 * header. The header gets a close icon on the left, hidden more controls, a shown avatar item and
 * the red style. When pageType is 2012, the header also shows a share image. Tapping the avatar
 * item records a click statistic, then calls the page's JavaScript with "3003" through the common
 * plugin.
 */
package com.android.medicine.h5.ui.activity.healthcheck;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.h5.plugin.PI_Android2JS;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

public class FG_HealthCheckWebviewPage extends FG_WebviewPage{

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Sends header taps back to this fragment, which is how onAvatorEvent below gets called.
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setTitleLeftDraw(R.drawable.icon_close);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setMoreItemVisible(View.GONE);
		headViewRelativeLayout.showAvatorItem(View.VISIBLE);
		headViewRelativeLayout.setRed();
		// health check page gets a share button
		if(pageType == 2012) {
			headViewRelativeLayout.setImageBtn(R.drawable.icon_healthcheck_share);
		}
		return view;
	}
	
	@Override
	public void onAvatorEvent() {
		//统计
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_fx_jkgj_fx, true);
		// The statistic is recorded even offline, but without a network the tap does nothing else.
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			// Assumes the plugin registered as PluginCommon is a PI_Android2JS. The lookup runs
			// for every page type, but only 2012 uses it.
			PI_Android2JS pj_android2js = (PI_Android2JS) pluginManager.getPlugin("PluginCommon");
			if (pageType == 2012) {
				// ask the page to start sharing
				pj_android2js.invokeJsFromAndroid("3003");
			} 
		}
	}
}
