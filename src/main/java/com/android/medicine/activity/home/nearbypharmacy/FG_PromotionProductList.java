/*
 * Shows the full paged list of a store's promotional products, opened with branchId in its
 * arguments. afterViews binds the header and XListView, reads branchId and requests the first page
 * behind a progress dialog. Each successful ET_PromotionProductList response appends to mList and
 * advances currentPage, and scrolling to the bottom calls onLoadMore, which requests the next
 * page. Pull-to-refresh is off, so paging only moves forward, and error code 1 marks the list as
 * having no more data. The header's search item opens a search page for the same branchId.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.preferential.AD_Preferential;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.eventtypes.ET_PromotionProductList;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.medicine.bean.nearbypharmacy.BN_PromotionProductBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PromotionProduct;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠商品
 */
@EFragment(R.layout.fg_promotion_product_list)
public class FG_PromotionProductList extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.promotionListview)
    XListView xListView;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    private AD_Preferential myProductAdapter;
    /**
     * Holds every page received so far; each response is appended here and the whole list is
     * handed back to the adapter.
     */
    private List<BN_PreferentialListItem> mList = new ArrayList<BN_PreferentialListItem>();
    private Context context;
    /**
     * Next page to request. It starts at 1 and rises by one only after a page arrives, so a failed
     * request is retried with the same page.
     */
    private int currentPage = 1;//页数
    private String branchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the event-bus handlers below receive responses and errors.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        context = getActivity();
        MeasureUtil.getInstance(context);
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

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onSearchEvent() {
        super.onSearchEvent();

        ///弹出搜索页。
        Bundle b=new Bundle();
        // The search page gets the same branchId so it searches within this store.
        b.putString("branchId", branchId);
        Intent itSearch = AC_ContainFGBase.createAnotationIntent(
                getActivity(), FG_SearPharmacyPromotionProduct.class.getName(),"搜索",b);
        startActivity(itSearch);
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle("优惠商品");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(true);
        headViewRelativeLayout.showSearchItem();

        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true);
        // With auto-load on, reaching the bottom of the list calls onLoadMore without a tap.
        xListView.setAutoLoadEnable(true); // 设置滚动到底自动加载更多;
        xListView.setXListViewListener(this);


        //设置Adapter
        myProductAdapter = new AD_Preferential(getActivity());
        xListView.setAdapter(myProductAdapter);
        // branchId must be read before loadData, since the request is built from it.
        branchId = getArguments().getString("branchId");

        Utils_Dialog.showProgressDialog(getActivity());
        loadData();
    }

    @ItemClick(R.id.promotionListview)
    void itemClick(int position) {
        // Clicked positions are one ahead of adapter indices in this list; clicking position 3
        // reads adapter item 2.
        BN_PreferentialListItem info = (BN_PreferentialListItem) myProductAdapter.getItem(position - 1);
        // Several promotions open the multi-promotion page; otherwise the first promotion's pid
        // goes to the H5 product page.
        if (info.isMultiPromotion()) {
            Intent it = FG_PreferentialDrugActivity.createIntent(getActivity(), info.getProId(),branchId);
            startActivity(it);
        } else {
            H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.product_detail), info.getProId(),
                   info.getPromotionList().get(0).getPid(), 1, "", false, "", 1, "");
        }

    }

    private void loadData() {
        // Ten items per page; with currentPage 3 this asks for items 21 to 30.
        HM_PromotionProduct httpModel = new HM_PromotionProduct(branchId,null,currentPage,10);
        ET_PromotionProductList et = new ET_PromotionProductList(ET_PromotionProductList.TASKID_GET_PROMOTIONPRODUCT,new BN_PromotionProductBody());
        API_Pharmacy.queryPromotionProducts(getActivity(),httpModel,et);
    }

    public void onEventMainThread(ET_PromotionProductList myEventType) {
        // The dialog and the load-more footer are closed before the taskId check, so any event of
        // this type ends the loading state.
        Utils_Dialog.dismissProgressDialog();
        xListView.loadFinish();

        if (myEventType.taskId == ET_PromotionProductList.TASKID_GET_PROMOTIONPRODUCT) {
            BN_PromotionProductBody body = (BN_PromotionProductBody) myEventType.httpResponse;
            mList.addAll(body.getList());
            myProductAdapter.setDatas(mList);
            myProductAdapter.notifyDataSetChanged();
            currentPage++;
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        // The dialog is dismissed for any HTTP error, even from other requests, while loadFinish
        // and the no-more-data flag apply only to this list's request.
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_PromotionProductList.TASKID_GET_PROMOTIONPRODUCT && !httpError.isUIGetDbData) {
            xListView.loadFinish();
            // Error code 1 stops further automatic loading by marking the list as exhausted; 9001
            // and 9002 leave it as it is.
            if (httpError.errorCode == 1) {
                //没有数据
                xListView.setNoMoreData(true);
            } else  if (httpError.errorCode == 9001) {

            } else if (httpError.errorCode == 9002) {

            }

        }
    }

    /**
     * Left empty because pull-to-refresh is disabled in afterViews.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Requests currentPage, which the last successful response has already advanced.
        loadData();
    }
}
