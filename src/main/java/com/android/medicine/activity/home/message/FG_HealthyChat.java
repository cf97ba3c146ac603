/*
 * Shows a list of notices, and the navigation that their taps trigger, inside a fragment whose
 * views and layout are injected by AndroidAnnotations. afterView wires the header and list, shows
 * a progress dialog and calls loadData. loadData queries the notices through API_MessageBox. The
 * reply arrives on the main thread as either an ET_Healthy_Database or an ET_MessageBox event.
 * Both handlers stop the loading indicators and refill the adapter when apiStatus is 0. The
 * adapter is given mHandler, whose message codes map to the product, guide, disease list and
 * profile screens.
 */
package com.android.medicine.activity.home.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.healthInfo.FG_SlowDiseaseDetailHtml5;
import com.android.medicine.activity.healthInfo.FG_SlowDiseaseList;
import com.android.medicine.activity.home.message.healthy.AD_HealthyChat;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.messagebox.message.BN_QwNoticeArrayVo;
import com.android.medicine.bean.messagebox.message.BN_QwNoticeVo;
import com.android.medicine.bean.messagebox.order.HM_Order;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_offical_chat)
public class FG_HealthyChat extends FG_MedicineBase implements XListView.IXListViewListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    private Activity context;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.offical_chat_refresh_list_view)
    XListView xListView;
    AD_HealthyChat adapter;
    List<BN_QwNoticeVo> list;
    private int preCount = 0;
    /**
     * Welcome text read from the "qzspInfo" preferences in afterView; it is empty when the key is
     * absent.
     */
    private String welcome;
    /**
     * Handler code that refills the adapter from the list field rather than from a response.
     */
    private final int GET_ALL_OFFICISLMESSAGE = 0x1111;

    /**
     * Central dispatcher for navigation: the adapter receives this handler, and onAvatorEvent
     * posts to it, so every screen jump runs here on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 101:
                    // 药品详情
                    Bundle productBundle = msg.getData();
                    // The product id comes from the message's data bundle. The last argument is 3
                    // when FG_MedicineBase.status is true and 4 otherwise.
                    String proId = productBundle.getString("productId");
                    H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), proId,
                            "", true, "", FG_MedicineBase.status ? 3 : 4);
                    break;
                case 102:
                    // 指南
                    Bundle guideBundle = msg.getData();
                    String guideTitle = guideBundle.getString("guideTitle");
                    // The guide page receives the whole message bundle as its arguments, with
                    // guideTitle used as its title.
                    Intent guidein = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_SlowDiseaseDetailHtml5.class.getName(), guideTitle, guideBundle);
                    startActivity(guidein);
                    break;
                case GET_ALL_OFFICISLMESSAGE:
                    initAdapter(list);
                    break;
                case 3001:// 慢病症状
                    // The disease list is told it was not opened from a tab.
                    boolean isFromTab = false;
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isFromTab", isFromTab);

                    Intent in = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SlowDiseaseList.class.getName(),
                            getString(R.string.disease_info), bundle);
                    startActivity(in);
                    break;
                case 5004:// 点击头像，进入官方简介
                    Intent officialin = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_QuanWeiOfficial.class.getName(),
                            "示例药房简介");
                    startActivity(officialin);
                    break;
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        this.context = getActivity();

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();

    }

    @Override
    public void onAvatorEvent() {
        super.onAvatorEvent();
        // The avatar tap goes through the handler as code 5004, so it opens the profile screen the
        // same way list taps navigate.
        mHandler.sendEmptyMessage(5004);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    boolean isFistLoad = true;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the header's event bus registration together with the view that afterView wired
        // it into.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    void afterView() {

        SharedPreferences qiwspref = getActivity().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE);
        welcome = qiwspref.getString("welcome", "");

        headViewRelativeLayout.setTitle(getString(R.string.jkzn));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        // XListView's own pull refresh and load-more are turned off. Refreshing comes from the
        // outer PullRefreshLayout, whose listener calls loadData.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);
        xListView.setXListViewListener(this);
        xListView.setRefreshTime(getTime());
        adapter = new AD_HealthyChat(getActivity(), mHandler);
        xListView.setAdapter(adapter);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // The dialog shown here is dismissed by either success handler, by the error handler, or
        // by the no-network branch of loadData.
        Utils_Dialog.showProgressDialog(getActivity());

        loadData();
    }

    private void loadData() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // The ET_Healthy_Database instance passed here decides the event type of a
            // database-backed reply. A network reply comes back as ET_MessageBox.
            API_MessageBox.queryQwNotices(getActivity(), new HM_Order(TOKEN, 100), new ET_Healthy_Database());
        } else {
            // Without a network the loading indicators are reset before the toast.
            xListView.loadFinish();
            mRefreshLayout.setRefreshing(false);
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), getString(R.string.network_error));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stores true while this screen is resumed and false in onPause, so the preference shows
        // whether it is in front.
        sharedPreferences.put("official_chat_on_top", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.put("official_chat_on_top", false);
    }

    /**
     * 刷新消息列表适配器的数据
     */
    private void initAdapter(List<BN_QwNoticeVo> list) {
        // Replaces the adapter's data before notifying, so the list redraws with the new items
        // only.
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();
    }

    // 请求出错
    @Override
    public void onEventMainThread(ET_HttpError error) {
        // Only errors from the notice query are handled; errors from other tasks on the bus are
        // ignored. Indicators are reset for any such error.
        if (ET_MessageBox.TASKID_QUERY_QW_NOTICE == error.taskId) {
            xListView.loadFinish();
            mRefreshLayout.setRefreshing(false);
            Utils_Dialog.dismissProgressDialog();
            // Error code 9001 shows the network toast only when the data was not already served
            // from the database. Code 9002 shows the server toast, and other codes stay silent.
            if (error.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))
                    && !error.isUIGetDbData) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (error.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), R.string.server_error);
            }
        }
    }

    /**
     * Event type passed into the query so that database-backed replies reach the handler below
     * under their own type.
     */
    public class ET_Healthy_Database extends ET_DataBase {

        public ET_Healthy_Database() {
            super();
        }

    }

    public void onEventMainThread(ET_Healthy_Database etDatabase) {
        // When httpResponse is null, the event leaves the list and indicators untouched.
        if (etDatabase.httpResponse != null) {
            BN_QwNoticeArrayVo result = (BN_QwNoticeArrayVo) etDatabase.httpResponse;
            loadFinish();
            Utils_Dialog.dismissProgressDialog();
            if (result != null) {
                // Only apiStatus 0 replaces the items; any other status keeps the current list,
                // but the spinners are still stopped.
                if (result.apiStatus == 0) {
                    initAdapter(result.getNotices());
                }
            }

        }

    }

    public void onEventMainThread(ET_MessageBox result) {
        // Same rendering as the database handler, for replies posted under the notice query's task
        // id.
        if (ET_MessageBox.TASKID_QUERY_QW_NOTICE == result.taskId) {
            BN_QwNoticeArrayVo mBN_OrderArrayVo = (BN_QwNoticeArrayVo) result.httpResponse;
            loadFinish();
            Utils_Dialog.dismissProgressDialog();
            if (mBN_OrderArrayVo != null) {
                if (mBN_OrderArrayVo.apiStatus == 0) {
                    initAdapter(mBN_OrderArrayVo.getNotices());
                }
            }

        }
    }

    private String getTime() {
        // Passes the current time in milliseconds as a decimal string, for example
        // "1700000000000", to the chat-style date formatter.
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    private void loadFinish() {
        // Stamps the list with the refresh time and stops the outer spinner. It does not touch the
        // progress dialog, which callers dismiss themselves.
        xListView.loadFinish(getTime());
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        // Reloads the notices in the same way as the outer pull-to-refresh listener.
        loadData();

    }

    @Override
    public void onLoadMore() {
    }


}
