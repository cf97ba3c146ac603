/*
 * Tabbed screen listing the user's shipping goods, hosted in a container activity built by
 * createIntent, whose fromTag argument picks the tab shown first. onCreate reads the message and
 * push arguments, requests that coupon messages be marked read when there are unread counts or a
 * push source, and gives the tab titles to the adapter. onCreateView then configures the header
 * and selects the tab. It listens on the event bus for a request to close itself and for the
 * mark-read response, after which it updates the local read status for messageId.
 */
package com.android.medicine.activity.my.shippinggoods;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.tabPager.FG_TabPager;
import com.android.medicine.bean.eventtypes.ET_MessageCouponRead;
import com.android.medicine.bean.messagebox.BN_MessageCouponReadBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.eventtype.EventType;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.UUID;

public class FG_ShippingGoods extends FG_TabPager {

    public static final int tab_my_skip = 0;

    public static final int preferential_skip = 1;

    private String[] arrays_title;

    private HeadViewRelativeLayout headViewRelativeLayout;

    public long messageId;

    public int unreadCounts;

    String fromPageJPush = "";

    private String nid;

    @Override
    protected void initFGAdapter() {
        fgAdapter = new AD_ShippingGoods(context, getChildFragmentManager());
    }

    public static Intent createIntent(Context context, int fromTag) {
        Bundle bundle = new Bundle();

        bundle.putInt("fromTag", fromTag);
        return AC_ContainFGBase.createIntent(context, FG_ShippingGoods.class.getName(), null, bundle);
    }

    private FragmentActivity context;

    /**
     * Used as the ViewPager page index in onCreateView; for example, 1 opens the second tab.
     */
    int fromTag = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        arrays_title = context.getResources().getStringArray(R.array.arrays_ShippingGoods_tabs);
        // Requires non-null arguments; missing keys read as 0 for the numbers and null for the
        // strings.
        messageId = getArguments().getLong("messageId");
        unreadCounts = getArguments().getInt("unreadCounts");
        fromPageJPush = getArguments().getString("fromPageJPush");
        nid = getArguments().getString("nid");
        // For example, unreadCounts 0 with a null or empty fromPageJPush skips the mark-read
        // request.
        if (unreadCounts > 0 || !TextUtils.isEmpty(fromPageJPush))
            setMessageCouponRead();
        if ("FROM_FG_ShippingGoodsDetail".equals(fromPageJPush)) {
            statisticsInterface(nid, "", "push_click", TOKEN, true);
        }

        // The cast relies on fgAdapter being the AD_ShippingGoods created in initFGAdapter.
        AD_ShippingGoods adapter = (AD_ShippingGoods) fgAdapter;
        adapter.setTitles(arrays_title);
        hideActionBar();
        EventType.registerEventBus(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
        headViewRelativeLayout.setVisibility(View.VISIBLE);
        headViewRelativeLayout.setTitle(getString(R.string.my_shipping_goods));
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.showScannerItem(View.VISIBLE, "help");
        // Applied after super.onCreateView, which sets up the view that mViewPager belongs to.
        fromTag = getArguments().getInt("fromTag");
        mViewPager.setCurrentItem(fromTag);
        return view;
    }

    @Override
    public void initView() {
        super.initView();
        // A limit equal to the tab count keeps every tab's page alive; for example, with two
        // titles both pages stay loaded when switching.
        mViewPager.setOffscreenPageLimit(arrays_title.length);
        tabs.notifyDataSetChanged();

        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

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
        // Pairs with the registration in onCreate so that events are no longer delivered once the
        // view is destroyed.
        EventType.unRegisterEventBus(this);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    @Override
    public void onScannerEvent() {
        H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_SHARE_NEW + "app/html/help/coupon_help.html", "帮助", false,
                "page_from_my_shipping");
    }


    public static class ET_ShippingGoodsSpecialLogic extends ET_SpecialLogic {
        /**
         * Random id fixed once per process; senders must use this constant for the comparison in
         * onEventMainThread to match.
         */
        public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();

        public ET_ShippingGoodsSpecialLogic(int taskId) {
            this.taskId = taskId;
        }
    }

    public void onEventMainThread(ET_ShippingGoodsSpecialLogic et) {
        if (et.taskId == ET_ShippingGoodsSpecialLogic.TASKID_FINISH_SELF) {
            getActivity().finish();
        }
    }

    public void onEventMainThread(ET_MessageCouponRead et) {
        if (et.taskId == ET_MessageCouponRead.TASKID_MESSAGECOUPONREAD) {
            BN_MessageCouponReadBody body = (BN_MessageCouponReadBody) et.httpResponse;
            // Only an apiStatus of 0 updates the stored read status for messageId; any other
            // status leaves it unchanged.
            if (body.getApiStatus() == 0) {
                CouponNotiManager.setReadStatusByMessageId(getActivity(), PASSPORTID, messageId);
            }
        }
    }
}
