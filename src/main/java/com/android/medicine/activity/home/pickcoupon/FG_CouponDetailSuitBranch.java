/*
 * Shows the pharmacies where one coupon can be used, fetching them page by page near the user's
 * location and appending each page to one list. onCreate reads the coupon arguments, and
 * afterViews reads the location, builds the adapter and sends the first request. The response
 * handler appends the results and posts a finish event saying whether the last page was reached.
 * Later pages are requested only when another screen posts TASKID_COUPONDETAILBRANCHES with a page
 * number. A failed request is turned into a finish event after the first page, or a hide event on
 * the first page.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.os.Bundle;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponBranchSuitableInCity;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.bean.pickcoupon.ET_CouponQueryOnlineByCustomer;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.HM_QuerySuitablePharmacy;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 可使用该优惠券的所有门店
 */
@EFragment(R.layout.fg_coupondetailsuitabranch)
public class FG_CouponDetailSuitBranch extends FG_MedicineBase {

    /**
     * Filled from the request location in afterViews; longitude and latitude must be set before
     * loadData runs, since every request carries them.
     */
    private String city;
    private String longitude;
    private String latitude;

    @ViewById(R.id.lv_suitable_branch)
    MyListView lv_suitable_branch;
    private AD_CouponBranchSuitable mBranchAdapter;
    private String mCouponId;
    private String mGroupId;
    /**
     * Status and scope come from the fragment arguments; both stay 0 when an argument is absent,
     * because an int field and getInt both default to 0.
     */
    private int status;
    private int scope;

    BN_CouponBranchSuitableBody bnSuitableProduct;

    private int page = 1;
    private int pagesize = 10;
    
    HM_CouponBranchSuitableInCity hmCouponBranchSuitableInCity;
    
    /**
     * Accumulates every page received so far; the adapter is always handed this whole list, not
     * only the latest page.
     */
    List<BN_CouponBranchSuitableBodyBranch> branches = new ArrayList<BN_CouponBranchSuitableBodyBranch>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        if (null != getArguments()) {
            mCouponId = getArguments().getString("couponId");
            mGroupId = getArguments().getString("groupId");
            status = getArguments().getInt("status");
            scope = getArguments().getInt("scope");
        }
    }

    @AfterViews
    void afterViews() {
        Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
        city = locationInfo.getCityName();
        longitude = locationInfo.getLng();
        latitude = locationInfo.getLat();
        // A status of 4 selects the adapter constructor with two extra fixed arguments; any other
        // status uses the three-argument constructor.
        if (status == 4) {
            mBranchAdapter = new AD_CouponBranchSuitable(getActivity(), ISLOGIN,2,1,scope);
        } else {
            mBranchAdapter = new AD_CouponBranchSuitable(getActivity(), ISLOGIN,scope);
        }

        lv_suitable_branch.setAdapter(mBranchAdapter);
        loadData();
    }

    /**
     * Sends the query for the current page; the answer arrives later in the
     * ET_CouponQueryOnlineByCustomer handler.
     */
    void loadData() {
        API_PickCoupon.querySutiablePharmacy(getActivity(), new HM_QuerySuitablePharmacy(longitude, latitude,
                mCouponId, page, pagesize));
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mBranchAdapter) {
            // Passes the current ISLOGIN to the adapter on every resume, so the adapter follows a
            // login state that changed while this screen was hidden.
            mBranchAdapter.setInitLogin(ISLOGIN);
        }
    }

    public void onEventMainThread(ET_CouponQueryOnlineByCustomer result) {
        if (result.taskId == ET_CouponQueryOnlineByCustomer.TASKID_QUREYSUITABLEPHARMACY) {
            bnSuitableProduct = (BN_CouponBranchSuitableBody) result.httpResponse;
            if (bnSuitableProduct != null) {
                // Only apiStatus 0 is handled; any other status leaves the list unchanged and
                // posts nothing.
                if (bnSuitableProduct.apiStatus == 0) {
                        branches.addAll( bnSuitableProduct.getSuitableBranchs());
                        mBranchAdapter.setDatas(branches);
                        // The flag is true when fewer than pagesize rows came back. A page of 7
                        // with pagesize 10 gives 7 < 10, so true and no more pages are expected. A
                        // full page of 10 gives false.
                        EventBus.getDefault().post(
                                new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILBRANCHESFINISH,
                                        bnSuitableProduct.getSuitableBranchs().size()<pagesize));
                }
            }
        }
    }

  

    public void onEventMainThread(ET_PickCouponSpecailLogic result) {
        if (result.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILBRANCHES) {
            // The page number is taken from the event, not incremented here, so the poster decides
            // which page is fetched next.
            page = result.page;
            loadData();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_CouponQueryOnlineByCustomer.TASKID_QUREYSUITABLEPHARMACY) {
            // An error after the first page only ends the loading state and keeps the rows already
            // shown; an error on page 1 asks for the branch section to be hidden.
            if(page>1) {
                EventBus.getDefault().post(
                        new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILBRANCHESFINISH,
                                true));
            }else{
                EventBus.getDefault().post(
                        new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILBRANCHESHIDE,
                                true));
            }
        }
    }


}
