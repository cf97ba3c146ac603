/*
 * Paged list of the user's points-mall exchange records. afterViews sets up a load-more-only list
 * and sends the first request, and onLoadMore repeats it for the next page. The reply arrives in
 * onEventMainThread, which appends the orders, advances page and decides whether more may follow.
 * Failures and an empty first page swap the list for an exception panel, and tapping a record
 * opens FG_MallOrderDeatile for that order.
 */
package com.android.medicine.activity.scoremall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_ScoreMall;
import com.android.medicine.bean.eventtypes.ET_ScoreMall;
import com.android.medicine.bean.scoremall.BN_MallOrder;
import com.android.medicine.bean.scoremall.BN_MallOrderListBody;
import com.android.medicine.bean.scoremall.HM_ExchangeList;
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
 * 兑换记录
 */
@EFragment(R.layout.fg_exchange_list)
public class FG_ExchangeList extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout mHeadViewRelativeLayout;
    @ViewById
    XListView list_view;
    @ViewById
    LinearLayout exceptionRl;
    @ViewById
    ImageView exceptionImg;
    @ViewById
    TextView exceptionTxt;
    private AD_ExchangeList ad_exchangeList;
    /**
     * Next page to request, starting at 1. It advances only after a page that returned at least
     * one order, so an empty or failed reply makes the next load ask for the same page again.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * Every order loaded so far across pages; the adapter is always handed this whole list.
     */
    private List<BN_MallOrder> mallOrderList = new ArrayList<>();
    private BN_MallOrderListBody body;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

    }

    @AfterViews
    public void afterViews() {
        mHeadViewRelativeLayout.setTitle("兑换记录");
        mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
        mHeadViewRelativeLayout.setHeadViewEvent(this);

        // Only load-more is enabled, which is why onRefresh is left empty.
        list_view.setPullRefreshEnable(false);
        list_view.setPullLoadEnable(true);
        list_view.setAutoLoadEnable(true);
        list_view.setXListViewListener(this);
        ad_exchangeList = new AD_ExchangeList(getActivity());
        list_view.setAdapter(ad_exchangeList);

        // Dismissed in both reply handlers below.
        Utils_Dialog.showProgressDialog(getActivity());

        loadData();
    }

    @ItemClick(R.id.list_view)
    void onItemClick(BN_MallOrder bn_mallOrder) {
        Bundle bundle = new Bundle();
        // FG_MallOrderDeatile reads the order id back from its arguments under this same key.
        bundle.putString("drawId", bn_mallOrder.getOrderId());
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                FG_MallOrderDeatile.class.getName(), "", bundle);
        startActivity(intent);

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        loadData();
    }

    private void loadData() {
        // TOKEN comes from the base fragment. page and pageSize are read at call time, so each
        // request asks for the page reached so far.
        HM_ExchangeList hm = new HM_ExchangeList(TOKEN, page, pageSize);
        API_ScoreMall.getExchangeList(getActivity(), hm, new ET_ScoreMall(ET_ScoreMall.TASKID_GETMALLIST,
                new BN_MallOrderListBody()));
    }


    public void onEventMainThread(ET_ScoreMall et) {

        if (et.taskId == ET_ScoreMall.TASKID_GETMALLIST) {
            Utils_Dialog.dismissProgressDialog();

            loadFinish();
            body = (BN_MallOrderListBody) et.httpResponse;
            // A null body or a non-zero apiStatus only stops the loading footer; the list and page
            // stay as they are.
            if (body != null && body.getApiStatus() == 0) {
                // An empty page while the list is still empty means there are no records at all,
                // so the empty-state panel replaces the list. An empty later page just ends
                // paging.
                if (body.getOrders().size() == 0) {
                    if (mallOrderList.size() == 0) {
                        exceptionRl.setVisibility(View.VISIBLE);
                        list_view.setVisibility(View.GONE);
                        exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                        exceptionTxt.setText("哎呀，还没有兑换过商品");
                    }


                    list_view.setNoMoreData(true);
                } else {
                    // A short page is taken as the last. With pageSize 10, 7 orders ends paging,
                    // while exactly 10 leaves load-more on even if nothing follows; the next load
                    // then returns one empty page.
                    if (body.getOrders().size() < pageSize)
                        list_view.setNoMoreData(true);
                    else
                        list_view.setNoMoreData(false);
                    refreshListView(body);

                    page += 1;
                }
            }
        }
    }


    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();


        list_view.loadFinish();
        if (httpError.taskId == ET_ScoreMall.TASKID_GETMALLIST) {
            // The error codes are numeric string resources; one selects the network notice and the
            // other the server-error notice. Any other code leaves the list visible.
            if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                exceptionRl.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
            } else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                exceptionRl.setVisibility(View.VISIBLE);
                list_view.setVisibility(View.GONE);
                exceptionImg.setBackgroundResource(R.drawable.image_no_content);
                exceptionTxt.setText(getResources().getString(R.string.server_error));
            }
        }
    }


    private void refreshListView(BN_MallOrderListBody body) {
        // Each page is appended, never replaced, so earlier pages stay at the top in load order.
        mallOrderList.addAll(body.getOrders());
        ad_exchangeList.setDatas(mallOrderList);

        list_view.loadFinish();
    }

    private void loadFinish() {
        list_view.loadFinish();
    }
}
