/*
 * Lists the products a coupon applies to at one branch, loading pages of ten and appending them
 * into one adapter list. The first page is requested in afterViews, and only when the network is
 * available. Later pages are requested when a TASKID_COUPONDETAILPRODUCT event arrives with a page
 * number. Each non-empty response extends the list and posts a refresh-finish event flagged with
 * whether this was the last page. An empty response posts a hide event if nothing was ever loaded,
 * otherwise a finish event. Tapping a row opens the product detail screen for that product.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Intent;
import android.os.Bundle;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponProductSuitable;
import com.android.medicine.bean.pickcoupon.BN_CouponProductSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponProductSuitableBodyProduct;
import com.android.medicine.bean.pickcoupon.ET_CouponProductSuitable;
import com.android.medicine.bean.pickcoupon.ET_CouponProductSuitableDb;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 领券适用商品列表
 */
@EFragment(R.layout.fg_couponproductsuitable)
public class FG_CouponProductSuitable extends FG_MedicineBase implements
        XListView.IXListViewListener {
    @ViewById(R.id.product_lv)
    MyListView listView;

    /**
     * Both ids come from the fragment arguments and are sent unchanged in every page request.
     */
    private String couponId;
    private String branchId;

    private AD_CouponProductSuitable mProductAdapter;

    BN_CouponProductSuitableBody bnSuitableProduct;

    private int currPage = 1;
    private int pageSize = 10;

    /**
     * Holds all products received so far; each response is appended here and the whole list is
     * handed back to the adapter.
     */
    List<BN_CouponProductSuitableBodyProduct> listAll = new ArrayList<BN_CouponProductSuitableBodyProduct>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        Bundle bundle = getArguments();
        if (bundle != null) {
            couponId = bundle.getString("couponId");
            branchId = bundle.getString("branchId");
        }
    }

    @AfterViews
    void afterViews() {

        mProductAdapter = new AD_CouponProductSuitable(getActivity());
        listView.setAdapter(mProductAdapter);

        // 立即拉取网络数据
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            API_PickCoupon.productSuitableInBranch(getActivity(), new HM_CouponProductSuitable(couponId, branchId,
                    currPage, pageSize));
        }
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole hosting activity rather than only this fragment.
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @ItemClick(R.id.product_lv)
    void productItemClick(BN_CouponProductSuitableBodyProduct data) {
        Bundle b = new Bundle();
        // The detail screen is keyed by getBranchProId, and the source string records which screen
        // the user came from.
        b.putString("proId", data.getBranchProId());
        b.putString("source", "优惠券详情");
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Production_Detail.class.getName(),
                "", b);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    public void onEventMainThread(ET_CouponProductSuitable result) {
        if (result.taskId == ET_CouponProductSuitable.TASKID_COUPONPRODUCTSUITABLE) {
            bnSuitableProduct = (BN_CouponProductSuitableBody) result.httpResponse;
            // An empty page is handled separately because what it means depends on whether
            // anything was loaded before.
            if (bnSuitableProduct.getSuitableProducts().size() > 0) {
                listAll.addAll(bnSuitableProduct.getSuitableProducts());
                mProductAdapter.setDatas(listAll);
                // Last-page flag: 4 products with pageSize 10 gives 4 < 10, so true. A full page
                // of 10 gives false, so another page may be requested.
                EventBus.getDefault().post(
                        new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_SUITABLE_PRODUCT_REFRESH_FINISH,
                                bnSuitableProduct.getSuitableProducts().size() < pageSize));
            } else {
                // An empty first result, meaning no products at all, hides the product section. An
                // empty later page, for example after 20 products, only ends loading with the
                // last-page flag set.
                if (listAll.size() == 0) {
                    EventBus.getDefault().post(
                            new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCTHIDE,
                                    true));
                } else {
                    EventBus.getDefault().post(
                            new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_SUITABLE_PRODUCT_REFRESH_FINISH, true));

                }
            }

        }

    }

    public void onEventMainThread(ET_PickCouponSpecailLogic result) {
        if (result.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCT) {
            // The page comes from the event; currPage is stored because the error handler also
            // uses it to tell a first-page failure from a later one.
            currPage = result.page;
            API_PickCoupon.productSuitableInBranch(getActivity(), new HM_CouponProductSuitable(couponId, branchId,
                    currPage, pageSize));
        }
    }

    public void onEventMainThread(ET_CouponProductSuitableDb result) {
        if (result.taskId == ET_CouponProductSuitable.TASKID_COUPONPRODUCTSUITABLE) {
            
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        if (et.taskId == ET_CouponProductSuitable.TASKID_COUPONPRODUCTSUITABLE) {
            // A failure on a later page keeps the rows shown and ends loading; a failure on page 1
            // hides the product section.
            if (currPage > 1) {
                EventBus.getDefault().post(
                        new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_SUITABLE_PRODUCT_REFRESH_FINISH,
                                true));
            } else {
                EventBus.getDefault().post(
                        new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCTHIDE, true));
            }
        }
    }
}
