/*
 * Home-page banner built on FG_Banner. A refresh event queries the platform banners for the
 * current city. Either the resulting ET_Banner or an HTTP error ends the refresh, and the fragment
 * then shows the banners or a placeholder image. refreshFinish posts the completion event at most
 * once per refresh cycle, guarded by isPostRefreshComplete, which each refresh request resets.
 */
package com.android.medicine.activity.home;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.android.medicine.api.API_HomePage;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.HM_MainHomeQueryBanner;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_MainSpecailLogic;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

public class FG_PlateformHomePageBanner extends FG_Banner {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Set before delegating, so these values are already in place when FG_Banner's
		// onCreateView runs.
		mIndicatorType = InfiniteIndicatorLayout.IndicatorType.AnimCircle;
		fromPage = MAIN_HOME_PAGE;
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onEventMainThread(ET_BannerSpecialLogic eventType) {
		if (eventType.taskId == ET_BannerSpecialLogic.TASKID_REFRESH_MAINPAGE) {
			fromPage = MAIN_HOME_PAGE;
			// Reset so that whichever response or error arrives next posts one completion event.
			isPostRefreshComplete = false;
			// The city name comes from the request location; the answer comes back as an ET_Banner
			// with TASKID_GETMAINBANNERS.
			Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
			API_HomePage.queryPlatFormBanner(getActivity(),
					new HM_MainHomeQueryBanner(locationBean.getCityName()), ET_Banner.TASKID_GETMAINBANNERS);
		}
	}

	@Override
	public void onEventMainThread(ET_Banner eventType) {
		if (eventType.taskId == ET_Banner.TASKID_GETMAINBANNERS) {
			refreshFinish();
			showBanners((BN_BannerBody) eventType.httpResponse);
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError eventType) {
		// This runs for an HTTP error on any task id, so any error ends the current refresh cycle.
		refreshFinish();

		// The placeholder replaces the banner area only when the error is for this task and is not
		// flagged isUIGetDbData.
		if (eventType.taskId == ET_Banner.TASKID_GETMAINBANNERS && !eventType.isUIGetDbData) {
			RelativeLayout rl = (RelativeLayout) getView().findViewById(R.id.rlScrlooView);
			rl.removeAllViews();
			noBanner(rl);
		}
	}

	/**
	 * 刷新结束，在首页时发送刷新完成事件（只发送一次）
	 */
	private void refreshFinish() {
		// After a refresh, the first result or error posts the event and sets the flag; a second
		// one, such as an error after a success, posts nothing.
		if (!isPostRefreshComplete) {
			if (MAIN_HOME_PAGE.equals(fromPage)) {
				EventBus.getDefault().post(
						new ET_MainSpecailLogic(ET_MainSpecailLogic.TASKID_BANNERREFRESH_COMPLETE));
			}
			isPostRefreshComplete = true;
		}
	}

	@Override
	protected void noBanner(final RelativeLayout rl) {
		// Fills the area with the disabled-banner drawable scaled to screen width with FIT_XY, and
		// shows the same drawable in defaultBannerImg.
		ImageView iv = new ImageView(getActivity());
		iv.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		Drawable drawable = getResources().getDrawable(R.drawable.bg_banner_disable);
		Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(drawable);
		Bitmap scaleBitmap = Utils_Bitmap.zoomBitmap(bitmap, Utils_Screen.getScreenWidth(getActivity()));
		iv.setImageBitmap(scaleBitmap);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		rl.addView(iv);
		defaultBannerImg.setImageResource(R.drawable.bg_banner_disable);
	}
}
