/*
 * A banner strip for a single channel's list page. It reads channelId and index from its arguments
 * and requests banners filtered by the device's province, city and that channel. Replies are
 * matched on its own task id. An empty result hides the whole fragment, and banner clicks are
 * reported with a channel category.
 */
package com.android.medicine.activity.home.channel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.android.medicine.activity.home.FG_Banner;
import com.android.medicine.api.API_Promotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.HM_QueryBanner;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.utils.Utils_Data;

import java.util.HashMap;
import java.util.UUID;

/**
 * 频道列表页Banner图
 */
public class FG_ChannelBanner extends FG_Banner {

	public String channelId;
	public int bannerIndex = 0;
	// This banner's own task id, so the banners another channel list asked for are not shown here.
	private int taskId = UUID.randomUUID().hashCode();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Needed so onEventMainThread(ET_Banner) is called.
		setNeedEventBus(true);
		// channelId stays null and bannerIndex stays 0 when no arguments were set.
		Bundle bundle = getArguments();
		if (null != bundle) {
			channelId = bundle.getString("channelId");
			bannerIndex = bundle.getInt("index");
		}
	}

	@Override
	protected void getBanners() {
		isPostRefreshComplete = true;
		Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
		// The location comes from Util_Location at request time. The reply arrives later as an
		// ET_Banner event tagged with taskId.
		API_Promotion.banner(getActivity(), 4, new HM_QueryBanner(4, locationBean.getProvinceName(), locationBean.getCityName(), channelId, "223"), taskId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The request is sent before the view exists. The reply is handled on the main thread
		// after this method returns.
		getBanners();
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onEventMainThread(ET_Banner banners) {
		if (banners.taskId == taskId) {
			// The response is assumed to be a BN_BannerBody.
			showBanners((BN_BannerBody) banners.httpResponse);
		}
	}

	@Override
	protected void noBanner(RelativeLayout rl) {
		rl.setVisibility(View.GONE);
		// Hides the fragment's root view as well, so an empty banner takes no room in the list
		// header.
		getView().setVisibility(View.GONE);
	}

	@Override
	public void putMap(HashMap<String, Object> map) {
		// Adds the category, then sends the click with the caller's attributes.
		map.put("分类","频道");
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_banner1, map,true);
		
	}
}
