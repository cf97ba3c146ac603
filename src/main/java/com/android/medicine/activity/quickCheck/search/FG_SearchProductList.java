/*
 * Shows a paged list of products for one keyword id taken from the hosting activity's intent.
 * afterViews asks for page 1 when the network is up, and the list's load-more callback asks for
 * later pages. Answers come back through the event bus to onEventMainThread, which appends rows
 * and moves currPage on. Because currPage advances only on a non-empty successful answer, a failed
 * request leaves the same page to be asked again. Tapping a row opens either the preferential drug
 * screen or the H5 product page.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwId;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwIdBodyData;
import com.android.medicine.bean.quickCheck.search.HM_DrugQueryProductByKwId;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_search_product_list)
public class FG_SearchProductList extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.product_lv)
    XListView listView;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;
    /**
     * The adapter's list (getTs) collects every page loaded so far; each answer appends to it and
     * nothing clears it.
     */
    private AD_SearchProduct mProductAdapter;
    private String keyword;
    private String kwId;
    /**
     * Number of the next page to request. It starts at 1 and grows only in onEventMainThread after
     * a non-empty successful page.
     */
    private int currPage = 1;
    private int pageSize = 10;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setNeedEventBus(true);
        setHasOptionsMenu(false);

        hideActionBar();

        // keyword is used only as the header title, and kwId selects the products. Both come from
        // the activity's intent, not from fragment arguments.
        keyword = getActivity().getIntent().getStringExtra("keyword");
        kwId = getActivity().getIntent().getStringExtra("kwId");

    }

    @AfterViews
    void afterViews() {

        headViewRelativeLayout.setTitle(keyword);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // Only load-more at the bottom is on; onRefresh is empty, so pull-to-refresh stays off.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(true);
        listView.setAutoLoadEnable(true);
        listView.setXListViewListener(this);
        mProductAdapter = new AD_SearchProduct(getActivity());
        listView.setAdapter(mProductAdapter);
        listView.setNoMoreData(false);

        // Without network, no dialog is shown and nothing is asked. onLoadMore does not check the
        // network, so reaching the list's end can still ask for page 1 later.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            // City and province come from the "location_info" preferences and fall back to empty
            // strings if never stored; onLoadMore reads them again on each call.
            Utils_SharedPreferences spLocation= new Utils_SharedPreferences(getActivity(),"location_info");
            String city = spLocation.getString("location_cityName","");
            String province = spLocation.getString("location_province","");

            // The call returns nothing here; its answer arrives as a BN_DrugQueryProductByKwId
            // event handled by onEventMainThread.
            API_Drug.queryProductByKwId(new HM_DrugQueryProductByKwId(kwId, currPage, pageSize, province, city, FG_MedicineBase.TOKEN, 0, "2.0"));
        }

    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();

        getActivity().finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        headViewRelativeLayout.unregisterEventBus();
    }

    @ItemClick(R.id.product_lv)
    void productItemClick(BN_DrugQueryProductByKwIdBodyData body) {

        String proId = body.getProId();
        String promotionId = body.getPromotionId();
        // A row with a null or empty proId shows a toast and opens nothing.
        if (proId == null || proId.equals("")) {
            ToastUtil.toast(getActivity(), "此商品不存在");
            return;
        }
        Bundle bundle = new Bundle();
        if (body.isMultiPromotion()) {

            Intent it = FG_PreferentialDrugActivity.createIntent(
                    getActivity(), proId, FG_PreferentialDrugActivity.fromPage_type_yp_css);
            startActivity(it);
        } else if (body.isMultiPromotion()) {
            Intent itdetail = FG_PreferentialDrugActivity.createIntent(
                    getActivity(), proId, FG_PreferentialDrugActivity.fromPage_type_yp_css);
            startActivity(itdetail);
        } else {
            // The H5 product page gets both the product id and its promotion id, and the tap is
            // recorded as a statistics event under "e_yp_css".
            H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), proId, body.getPromotionId(), true, "", 2);
            statisticsInterface(proId, body.getProName(), "e_yp_css", FG_MedicineBase.TOKEN, false);
        }
    }

    public void onEventMainThread(BN_DrugQueryProductByKwId bn) {
        // The dialog and the loading footer are closed before any check, so they stop even when
        // the result code is not 0.
        Utils_Dialog.dismissProgressDialog();
        listView.loadFinish();
        if (bn.getResultCode() == 0) {
            if (bn.getBody().getApiStatus() == 0) {
                // An empty list on any page, not only the first, hides the whole list and shows
                // the no-record view.
                if (bn.getBody().getList().size() > 0) {
                    currPage++;
                    int totalPage = bn.getBody().getPageSum();
                    mProductAdapter.getTs().addAll(bn.getBody().getList());
                    mProductAdapter.notifyDataSetChanged();
                    // Example: with pageSum 3, the third page moves currPage from 3 to 4, which is
                    // more than 3, so the list stops offering more.
                    if (currPage > totalPage) {
                        listView.setNoMoreData(true);
                    }
                } else {
                    no_record_rl.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            } else {
                ToastUtil.toast(getActivity(), bn.getBody().getApiMessage());
            }
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Asks for currPage without showing the progress dialog; the answer goes through the same
        // onEventMainThread path.
        Utils_SharedPreferences spLocation= new Utils_SharedPreferences(getActivity(),"location_info");
        String city = spLocation.getString("location_cityName","");
        String province = spLocation.getString("location_province","");

        API_Drug.queryProductByKwId(new HM_DrugQueryProductByKwId(kwId, currPage, pageSize, province, city, FG_MedicineBase.TOKEN, 0, "2.0"));
    }
}
