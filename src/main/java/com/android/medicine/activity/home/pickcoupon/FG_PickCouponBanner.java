/*
 * Banner strip for the coupon-picking page, built on FG_Banner, which reports its state to that
 * page through ET_PickCouponSpecailLogic events. Banners are requested for the province and the
 * branch city when the view is created, and again on each refresh event. A reply posts a show
 * event and renders the banners. An error or an empty result posts a hide event. A flag limits the
 * refresh-complete event to one per request.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.android.medicine.activity.home.FG_Banner;
import com.android.medicine.api.API_Promotion;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.HM_QueryBanner;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BannerDb;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fg_banner)
public class FG_PickCouponBanner extends FG_Banner implements BaseSliderView.OnSliderClickListener {
    private boolean isPostRefreshComplete = false;

    @Override
    protected void getBanners() {
        // Reset on each request so that refreshFinish can post once for this new request.
        isPostRefreshComplete = false;
        Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
        API_Promotion.banner(getActivity(),3, new HM_QueryBanner(3, locationBean.getProvinceName(), currentBranchofCityName),
                ET_Banner.TASKID_PICKCOUPONGETBANNERS);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request is sent before the superclass builds the view; the reply arrives later as an
        // event.
        getBanners();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    //=====================================网络请求返回=========================================================

    @Override
    public void onEventMainThread(ET_Banner banners) {
        if (banners.taskId == ET_Banner.TASKID_PICKCOUPONGETBANNERS) {

            // The show event is posted before the banners are rendered from the response body.
            EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_SHOWCOUPONPICKBANNER));
            showBanners((BN_BannerBody) banners.httpResponse);

        }
    }


    @Override
    public void onEventMainThread(ET_BannerDb bannersDb) {
        if (bannersDb.taskId == ET_Banner.TASKID_PICKCOUPONGETBANNERS) {
        }
    }


    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        // Runs for every HTTP error, including those of other tasks, before the task check below.
        refreshFinish();
        if (httpError.taskId == ET_Banner.TASKID_PICKCOUPONGETBANNERS) {
            EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_HIDECOUPONPICKBANNER));
        }
    }

    @Override
    public void onEventMainThread(ET_BannerSpecialLogic bannerSpecialLogic) {
        if (bannerSpecialLogic.taskId == ET_BannerSpecialLogic.TASKID_REFRESH) {
            // A refresh reuses getBanners, which also re-arms refreshFinish.
            getBanners();
        }
    }

    @Override
    protected void noBanner(RelativeLayout rl) {
        EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_HIDECOUPONPICKBANNER));
    }

    protected void refreshFinish() {
        // Guard: several errors during one request post TASKID_COUPONPICKBANNER only once, until
        // getBanners runs again.
        if (!isPostRefreshComplete) {
            EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONPICKBANNER));
            isPostRefreshComplete = true;
        }
    }

    @Override
    public void putMap(HashMap<String, Object> map) {
        // Adds a fixed category label to the map before the banner click is recorded as a
        // statistic.
        map.put("分类", "领券中心");
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_banner1, map, true);
    
    
    }


}
