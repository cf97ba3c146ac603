/*
 * Shows the branches where a product from a shipping-goods promotion can be used. The product id
 * comes from the fragment arguments. When the views are ready, the fragment reads the request
 * location, and if a network is available it shows a progress dialog and asks API_ActivePromotion
 * for matching branches near that city and those coordinates. The answer comes back on the event
 * bus as ET_ShippingGoodsBranch, and its branch list is handed to AD_ShippingGoodsBranchSuitable.
 * An empty answer or an HTTP error for the same task shows the no-record layout instead. The
 * adapter's login flag is refreshed from ISLOGIN on every resume.
 */
package com.android.medicine.activity.home.preferential;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_ActivePromotion;
import com.android.medicine.bean.eventtypes.ET_ShippingGoodsBranch;
import com.android.medicine.bean.httpParamModels.HM_ShippingGoodsBranch;
import com.android.medicine.bean.my.shippinggoods.BN_ShippingGoodsBranchBody;
import com.android.medicine.bean.pickcoupon.ET_CouponBranchSuitable;
import com.android.medicine.bean.pickcoupon.ET_CouponBranchSuitableDB;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 三方适用的分院
 */
@EFragment(R.layout.fg_couponbranchsuitable)
public class FG_ShippingGoodsBranchSuitable extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.product_lv)
    XListView listView;

    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;

    private AD_ShippingGoodsBranchSuitable mBranchAdapter;

    private int groupCount = 0;

    private String pid;                 // 商品Id
    /**
     * city and coordinates are filled by the location lookup in afterViews and sent with the
     * branch request.
     */
    private String city;
    private double longitude;
    private double latitude;

    HM_ShippingGoodsBranch hm_ShippingGoodsBranch;

    /**
     * Holds the last branch-list response and is set only in the ET_ShippingGoodsBranch handler.
     */
    BN_ShippingGoodsBranchBody body;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);// 需要事件分发机制
        setHasOptionsMenu(false);// 不需要Menu
        hideActionBar();// 没有actionbar时需要调用此接口返回按钮才能有效

        // Arguments are optional; without them pid stays null and groupCount stays 0.
        Bundle bd = getArguments();
        if (bd != null) {
            pid = bd.getString("pid");                    // 商品Id
            groupCount = bd.getInt("groupCount", 0);
        }
    }

    @AfterViews
    void afterViews() {
        // Location is read once the views exist, then split into the city name and the numeric
        // longitude and latitude that the request needs.
        Util_LocationBean bd = Util_Location.getHttpReqLocation(getActivity());
        city = bd.getCityName();

        longitude = Double.valueOf(bd.getLng());
        latitude = Double.valueOf(bd.getLat());

        headViewRelativeLayout.setTitle(getString(R.string.apply_branch));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // Pull-to-refresh and load-more are both off, so one request fills the whole list with no
        // paging.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);

        // The adapter gets the login state when it is created; onResume keeps it current
        // afterwards.
        mBranchAdapter = new AD_ShippingGoodsBranchSuitable(getActivity(), ISLOGIN);

        listView.setAdapter(mBranchAdapter);
        listView.setNoMoreData(false);

        // Without a network no request is sent and no dialog is shown, so the list stays empty and
        // the no-record layout stays hidden.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            hm_ShippingGoodsBranch = new HM_ShippingGoodsBranch(city, pid, longitude, latitude);
            API_ActivePromotion.shippingGoodsBranchSuitable(getActivity(), hm_ShippingGoodsBranch);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-applies ISLOGIN to the adapter, so a login that changed while the fragment was in the
        // background is reflected in the rows.
        if (mBranchAdapter != null)
            mBranchAdapter.setInitLogin(ISLOGIN);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // 点击左上角返回按钮，finish本activity
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the head view's event bus registration together with the view that owns it.
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * Http请求返回数据处理
     *
     * @param httpResult
     */
    public void onEventMainThread(ET_ShippingGoodsBranch httpResult) {

        // Only the branch-list task is handled here.
        if (httpResult.taskId == ET_ShippingGoodsBranch.TASKID_GETSHIPPINGGOODSBRANCHLIST) {
            // 获取适用分院
            Utils_Dialog.dismissProgressDialog();
            // The response is cast to BN_ShippingGoodsBranchBody, and its list is passed to the
            // adapter even when it is null.
            body = (BN_ShippingGoodsBranchBody) httpResult.httpResponse;
            mBranchAdapter.setDatas(body.getBranchVoList());
            // A null or empty list shows the no-record layout; nothing in this fragment hides it
            // again.
            if (body.getBranchVoList() == null || body.getBranchVoList().size() == 0) {
                no_record_rl.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onEventMainThread(ET_CouponBranchSuitableDB httpResult) {
        if (httpResult.taskId == ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE) {
        }
    }

    /**
     * 请求http错误结果
     *
     * @param httpResult
     */
    @Override
    public void onEventMainThread(ET_HttpError httpResult) {
        // Only errors for the branch-list task close the dialog, and they show the no-record
        // layout because no list will arrive.
        if (httpResult.taskId == ET_ShippingGoodsBranch.TASKID_GETSHIPPINGGOODSBRANCHLIST) {
            Utils_Dialog.dismissProgressDialog();
            no_record_rl.setVisibility(View.VISIBLE);
        }
    }

}
