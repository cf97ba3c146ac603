/*
 * Lists the stores in the current city where a coupon applies. onCreate reads the coupon id, group
 * id and store count from the arguments. afterViews sets the header and list, creates the adapter
 * and, if a network is available, shows a progress dialog and requests the stores near the current
 * location. The results come back through the event bus in onEventMainThread: a successful
 * response fills the adapter, and an HTTP error shows the empty-state layout. Both outcomes close
 * the dialog.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponBranchSuitableInCity;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBody;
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

@EFragment(R.layout.fg_couponbranchsuitable)
public class FG_CouponBranchSuitable extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.product_lv)
    XListView listView;

    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;

    /**
     * Last response received for the store request; replaced on each result event.
     */
    BN_CouponBranchSuitableBody bnSuitableProduct;

    /**
     * Location from Util_Location, read in afterViews and sent with the request.
     */
    private double longitude;
    private double latitude;
    private String city;

    /**
     * Taken from the arguments; it stays null if no argument bundle was given.
     */
    private String couponId;
    private String groupId;
    /**
     * Store count shown in the title; 0 when the arguments lack it, since getInt defaults to 0.
     */
    private int groupCount;

    private AD_CouponBranchSuitable mBranchAdapter;

    HM_CouponBranchSuitableInCity hmCouponBranchSuitableInCity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Required so that the onEventMainThread handlers below receive the request results.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        // Without arguments, couponId and groupId stay null and groupCount stays 0, and the
        // request is still sent with them.
        Bundle bundle = getArguments();
        if (null != bundle) {
            couponId = bundle.getString("couponId");
            groupId = bundle.getString("groupId");
            groupCount = bundle.getInt("groupCount");
        }
    }

    @AfterViews
    void afterViews() {
        // Location values are read each time the views are set up, so a recreated view sends a
        // fresh location.
        Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
        city = locationInfo.getCityName();
        longitude = Double.valueOf(locationInfo.getLng());
        latitude = Double.valueOf(locationInfo.getLat());

        // Puts the count into the title format string; for example, a groupCount of 3 is
        // substituted into the apply_branch_num template.
        headViewRelativeLayout.setTitle(String.format(getString(R.string.apply_branch_num), groupCount));
        headViewRelativeLayout.setHeadViewEvent(FG_CouponBranchSuitable.this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // Pull-to-refresh is off and loading more is on with auto-load; the listener's onRefresh
        // and onLoadMore do nothing here.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);

        // Three-argument constructor, so the adapter gets cityStatus 2, type -1 and scope 0, along
        // with the current login state.
        mBranchAdapter = new AD_CouponBranchSuitable(getActivity(), ISLOGIN, 0);
        listView.setAdapter(mBranchAdapter);
        listView.setNoMoreData(false);

        // Without a network, no request is sent and no dialog is shown, so the list stays empty
        // and the empty-state layout stays in its layout-defined state.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            // The request parameters are kept in a field so that they outlive this method.
            hmCouponBranchSuitableInCity = new HM_CouponBranchSuitableInCity(couponId, city, longitude, latitude);
            API_PickCoupon.couponBranchSuitableInCity(getActivity(), hmCouponBranchSuitableInCity,
                    new ET_CouponBranchSuitable(ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_SUITABLE, new BN_CouponBranchSuitableBody()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Guards against onResume running before afterViews has created the adapter; on each
        // resume the adapter is given the current login state and redraws.
        if (null != mBranchAdapter) {
            mBranchAdapter.setInitLogin(ISLOGIN);
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Closes the whole activity on back rather than only popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Header event-bus registration is released together with the view, so it does not outlive
        // the view it belongs to.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 优惠券适用门店
     *
     * @param result
     */
    public void onEventMainThread(ET_CouponBranchSuitable result) {
        // Only the result of the store request is handled; the dialog is dismissed whatever the
        // response holds.
        if (result.taskId == ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_SUITABLE) {
            Utils_Dialog.dismissProgressDialog();
            bnSuitableProduct = (BN_CouponBranchSuitableBody) result.httpResponse;
            // apiStatus 0 counts as success; any other status, or a null response, leaves the list
            // unchanged and does not show the empty-state layout.
            if (bnSuitableProduct != null && bnSuitableProduct.apiStatus == 0) {
                mBranchAdapter.setDatas(bnSuitableProduct.getSuitableBranchs());
            }
        }
    }

    public void onEventMainThread(ET_CouponBranchSuitableDB result) {
        if (result.taskId == ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_SUITABLE) {
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Only errors from the store request close the dialog and show the empty-state layout;
        // errors tagged with other task ids are ignored here.
        if (et.taskId == ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_SUITABLE) {
            Utils_Dialog.dismissProgressDialog();
            no_record_rl.setVisibility(View.VISIBLE);
        }
    }
}
