/*
 * Shows the official message conversation as a list. After the views are bound, it shows a
 * progress dialog and requests messages through MessageOfficialHandler. The reply arrives on the
 * main thread as a BN_QueryOfficialMessageList event, and onEventMainThread passes it to
 * initAdapter. A pull on the refresh layout asks again, using the time of the first shown message
 * as the point. mHandler is given to the adapter and is also used by the header avatar, and it
 * turns numbered messages into page navigation. A shared-preference flag records whether this
 * screen is in front, and messages are marked read when data arrives and on pause.
 */
package com.android.medicine.activity.home.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.healthInfo.FG_SlowDiseaseDetailHtml5;
import com.android.medicine.activity.healthInfo.FG_SlowDiseaseList;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageList;
import com.android.medicineCommon.bean.chat.params.HM_QueryOfficialMessage;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.message.MessageOfficialHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Time;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_offical_chat)
public class FG_OfficialChat extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Captured in onCreate so that onPause can mark messages read with it.
     */
    private Activity context;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.offical_chat_refresh_list_view)
    XListView xListView;
    AD_OfficialChat adapter;
    private String welcome;// 欢迎语

    /**
     * Adapter row count saved by topRefresh before the next load. It starts at 0, so the first
     * load scrolls to the last row.
     */
    private int preCount = 0;

    /**
     * Filled from the database by the background thread in getAllOfficialMsg and read back in the
     * GET_ALL_OFFICISLMESSAGE case.
     */
    List<BN_QueryOfficialMessageInfo> list;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    private final int GET_ALL_OFFICISLMESSAGE = 4369;

    /**
     * Runs on the main thread. Both the adapter and onAvatorEvent post to it, and each code picks
     * a destination. Codes 101 and 102 carry their arguments in the message Bundle. Unknown codes
     * are ignored.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case GET_ALL_OFFICISLMESSAGE:
                    initAdapter(list);
                    break;
                case 101:
                    // The Bundle must hold "productId", which is forwarded as the product to open.
                    Bundle bundle = msg.getData();
                    String proId = bundle.getString("productId");
                    H5_PageForward.h5ForwardToProductPage(getActivity(), getString(R.string.prederential_drug_detail_title), proId, "", true, "", status ? 3 : 4);
                    break;
                case 102:
                    Bundle guideBundle = msg.getData();
                    String guideTitle = guideBundle.getString("guideTitle");
                    // The whole Bundle, including "guideTitle", is handed to the detail fragment
                    // as its arguments.
                    Intent guidein = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SlowDiseaseDetailHtml5.class.getName(), guideTitle, guideBundle);
                    startActivity(guidein);
                    break;
                case 3001:
                    Bundle mBundle = new Bundle();
                    // Tells the disease list that it is not being shown as a tab.
                    mBundle.putBoolean("isFromTab", false);
                    Intent in = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SlowDiseaseList.class.getName(), getString(R.string.disease_info), mBundle);
                    startActivity(in);
                    break;
                case 5004:
                    Intent officialin = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_QuanWeiOfficial.class.getName(), "康源医药简介");
                    startActivity(officialin);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        hideActionBar();
        context = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Going back closes the hosting activity instead of popping a fragment.
        getActivity().finish();
    }

    @Override
    public void onAvatorEvent() {
        super.onAvatorEvent();
        mHandler.sendEmptyMessage(5004);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the header's event subscription when the view goes away, because the header is
        // rebuilt with the next view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    void afterView() {
        // Reads the stored welcome text, or an empty string if none was saved.
        welcome = getActivity().getSharedPreferences("qzspInfo", Context.MODE_PRIVATE).getString("welcome", "");
        headViewRelativeLayout.setTitle(getString(R.string.jkzn));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);

        // The list's own pull gestures are turned off. Refreshing comes from mRefreshLayout
        // instead, which calls topRefresh.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(false);

        xListView.setXListViewListener(this);

        xListView.setRefreshTime(getTime());
        adapter = new AD_OfficialChat(getActivity(), mHandler);
        xListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                topRefresh();
            }
        });

        // The dialog stays open until the reply event arrives or loadData finds no network.
        Utils_Dialog.showProgressDialog(getActivity());
        // The initial request sends an empty point with load type -1.
        loadData("", -1);

    }

    private void loadData(String point, int loadType) {
        // Without a network, the request is skipped, and the spinner, dialog and refresh indicator
        // are cleared at once with a toast.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            HM_QueryOfficialMessage hm = new HM_QueryOfficialMessage(1, TOKEN, point, loadType, 15, 0, "");
            // The result is not returned here. It comes back later as a
            // BN_QueryOfficialMessageList event.
            MessageOfficialHandler.getInstance(getActivity(), 6).imSelectQw(hm, -1, FG_OfficialChat.class.getName());
        } else {
            loadFinish();
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), getString(R.string.network_error));
        }
    }

    private boolean welcomeMsgExist(List<BN_QueryOfficialMessageInfo> chatMsgEntities) {
        // Returns true as soon as any entry's content contains the welcome text. A null list
        // counts as not found.
        boolean welcomeTxtExist = false;
        if (chatMsgEntities != null) {
            for (BN_QueryOfficialMessageInfo chatMsgEntity : chatMsgEntities) {
                if (chatMsgEntity.getContent().contains(welcome)) {
                    welcomeTxtExist = true;
                    break;
                }
            }
        }
        return welcomeTxtExist;
    }

    private void addWelcomeEntity(List<BN_QueryOfficialMessageInfo> chatMsgEntities) {
        // Appends the welcome text at the end of the list, marked with source 1 and stamped with
        // the current time, but only when no entry already contains it.
        if (!welcomeMsgExist(chatMsgEntities)) {
            BN_QueryOfficialMessageInfo welcomeEntity = new BN_QueryOfficialMessageInfo();
            welcomeEntity.setSource(1);
            welcomeEntity.setTime(Utils_Time.formatData(new Date(), "yyyy-MM-dd HH:mm:ss"));
            welcomeEntity.setContent(welcome);
            chatMsgEntities.add(welcomeEntity);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set true while this screen is resumed and cleared in onPause.
        sharedPreferences.put("official_chat_on_top", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen marks every stored official message as read.
        OfficialMessageDaoInfc.getInstance().setAllRead(context);
        sharedPreferences.put("official_chat_on_top", false);
    }

    private void getAllOfficialMsg() {
        // The database read runs off the main thread, and only a non-null result is posted back.
        new Thread() {
            @Override
            public void run() {
                list = OfficialMessageDaoInfc.getInstance().getAllMsg(getActivity());
                if (list != null)
                    handler.sendMessage(Message.obtain(handler, GET_ALL_OFFICISLMESSAGE));
            }
        }.start();

    }

    /**
     * Cleared inside the delayed scroll, so the automatic scroll happens once per fragment
     * instance.
     */
    boolean isFistLoad = true;

    private void initAdapter(List<BN_QueryOfficialMessageInfo> list) {

        // The adapter's data is replaced, not appended to.
        adapter.setDatas(list);
        adapter.notifyDataSetChanged();

        if (isFistLoad) {
            // The selection waits 150 ms after the data change. For example, on the first load 15
            // rows with preCount 0 give pos 14, the last row.
            xListView.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            isFistLoad = false;
                            int pos = adapter.getCount() - preCount - 1;
                            // The range check skips the scroll when the list is empty, which makes
                            // pos -1.
                            if (pos >= 0 && pos < adapter.getCount())
                                xListView.setSelection(pos);
                        }
                    }, 150);
        }

        new Thread() {
            @Override
            public void run() {
                // The read flag is written on a background thread so the database work stays off
                // the main thread.
                OfficialMessageDaoInfc.getInstance().setAllRead(getActivity());
            }
        }.start();

    }

    public void onEventMainThread(BN_QueryOfficialMessageList response) {
        loadFinish();
        Utils_Dialog.dismissProgressDialog();
        // Hides both loading indicators before the new list is shown.
        initAdapter(response.getOfficialMessageList());
    }


    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }


    private void loadFinish() {
        xListView.loadFinish(getTime());
        // Stops the swipe indicator as well as the list's own footer and header state.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        topRefresh();
    }

    @Override
    public void onLoadMore() {
    }

    private void topRefresh() {

        // Falls back to the current time when the list is empty. Otherwise the first row's time
        // string is converted to milliseconds and used as the point.
        String point = System.currentTimeMillis() + "";
        if (adapter.getTs().size() > 0) {
            point = Utils_Time.getMillisTime(adapter.getTs().get(0).getTime()) + "";
            DebugLog.d("point = " + point);
        }
        loadData(point, -1);
        // Recorded after the request is sent, for use in the scroll position calculation.
        preCount = adapter.getCount();
    }
}
