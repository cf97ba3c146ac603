/*
 * Banner child of the promotion page. It requests banners of type 2 for the current province and
 * city under its own task id, and shows only responses carrying that id. When there are no
 * banners, it hides itself and posts TASKID_NO_BANNER so the parent hides the banner container.
 */
package com.android.medicine.activity.home.preferential;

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

import de.greenrobot.event.EventBus;

import java.util.HashMap;

public class FG_PreferentialBanner extends FG_Banner {
  @Override
  protected void getBanners() {
    isPostRefreshComplete = true;
    Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
    API_Promotion.banner(getActivity(), 2, new HM_QueryBanner(2, locationBean.getProvinceName(), locationBean.getCityName()), ET_Banner.TASKID_PREFERENTIALGETBANNERS);
  }

  @Override
  public void onEventMainThread(ET_Banner banners) {
    // Responses for other banner task ids are ignored.
    if (banners.taskId == ET_Banner.TASKID_PREFERENTIALGETBANNERS) {
      showBanners((BN_BannerBody) banners.httpResponse);
    }
  }

  @Override
  protected void noBanner(RelativeLayout rl) {
    rl.setVisibility(View.GONE);
    // Hides this fragment's own root view. The event below lets the parent hide the container as
    // well.
    getView().setVisibility(View.GONE);
    EventBus.getDefault().post(new FG_Preferential.ET_PreferentialSpecialLogic(FG_Preferential.ET_PreferentialSpecialLogic.TASKID_NO_BANNER));
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // The banner request starts before the base class builds the view.
    getBanners();
    return super.onCreateView(inflater, container, savedInstanceState);
  }

  @Override
  public void putMap(HashMap<String, Object> map) {
    // Adds the category attribute to the click data before logging it.
    map.put("分类", "附近优惠");
    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sy_banner1, map, true);
  }
}
