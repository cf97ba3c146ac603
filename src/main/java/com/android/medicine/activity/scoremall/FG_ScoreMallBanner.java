/*
 * Banner fragment for the score mall, built on FG_Banner's display code. It requests banners when
 * its view is created and again when FG_ScoreMall posts TASKID_REFRESH_SCOREMALL. It then posts
 * ET_ScoreMall events telling the parent whether to show the banner container, the default image,
 * or that loading failed.
 */
package com.android.medicine.activity.scoremall;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.lightsky.infiniteindicator.slideview.BaseSliderView;

import com.android.medicine.activity.home.FG_Banner;
import com.android.medicine.api.API_ScoreMall;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_ScoreMall;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.scoremall.HM_ScoreMallBanner;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.androidannotations.annotations.EFragment;

/**
 * 广告部分
 */
@EFragment(R.layout.fg_banner)
public class FG_ScoreMallBanner extends FG_Banner implements BaseSliderView.OnSliderClickListener {

    private boolean isPostRefreshComplete = false;

    /**
     * 获取广告 -- 重载为特别使用
     */
    @Override
    protected void getBanners() {
        // The flag is reset for each request so that refreshFinish can mark completion once per
        // load.
        isPostRefreshComplete = false;
        Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
        // The user token is read from the "qzspInfo" preferences and is an empty string when none
        // is stored.
        String token = new Utils_SharedPreferences(getActivity(), "qzspInfo").getString("S_USER_TOKEN", "");
        API_ScoreMall.getBanner(getActivity(), new HM_ScoreMallBanner(token, 5, locationBean.getCityName()), new ET_ScoreMall(ET_ScoreMall.TASKID_REFRESH_BANNER, new BN_BannerBody
                ()));

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The request starts before super inflates the view; the response arrives later through
        // the event bus on the main thread.
        getBanners();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * @Description:获取到广告
     */
    public void onEventMainThread(ET_ScoreMall banners) {
        if (banners.taskId == ET_ScoreMall.TASKID_REFRESH_BANNER) {//刷新
            BN_BannerBody bnBannerBody = (BN_BannerBody) banners.httpResponse;
            // With at least one banner, the parent is told to show the container before the
            // banners are rendered; a null or empty list makes the parent show its default image
            // instead.
            if (bnBannerBody.getList() != null && bnBannerBody.getList().size() > 0) {
                EventBus.getDefault().post(new ET_ScoreMall(ET_ScoreMall.TASKID_SHOWBANNER));
                showBanners((BN_BannerBody) banners.httpResponse);
            }else{
                EventBus.getDefault().post(new ET_ScoreMall(ET_ScoreMall.TASKID_SHOWBANNER_DEFAULT));
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        refreshFinish();
        // Only errors from the banner request are reported to the parent; refreshFinish runs for
        // every error this fragment receives.
        if (httpError.taskId == ET_ScoreMall.TASKID_REFRESH_BANNER) {//广告加载失败
            //无广告逻辑
            EventBus.getDefault().post(new ET_ScoreMall(ET_ScoreMall.TASKID_HIDDENBANNER));//告诉外层发生广告获取错误
        }
    }

    /**
     * 特殊判断
     *
     * @param bannerSpecialLogic
     */
    @Override
    public void onEventMainThread(ET_BannerSpecialLogic bannerSpecialLogic) {
        // FG_ScoreMall posts this from onRefresh, so each pull-to-refresh fetches the banners
        // again.
        if (bannerSpecialLogic.taskId == ET_BannerSpecialLogic.TASKID_REFRESH_SCOREMALL) {
            getBanners();

        }
    }




    @Override
    protected void noBanner(RelativeLayout rl) {
        //无广告逻辑,
        EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_HIDECOUPONPICKBANNER));

    }

    /**
     * 刷新完成
     */
    protected void refreshFinish() {
        if (!isPostRefreshComplete) {
            isPostRefreshComplete = true;

        }
    }

    /**
     * 点击事件之前，往hashmap中补充属性内容
     */
    @Override
    public void putMap(HashMap<String, Object> map) {
        // A category attribute is added to the click attributes before the click is recorded
        // through Utils_Data.
        map.put("分类", "领券中心");
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_banner1, map, true);
    }
}
