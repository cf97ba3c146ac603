/*
 * Hosts the user's coupon tabs in a view pager, with titles from a string array resource and pages
 * from AD_Coupon. onCreate reads the launch arguments and may log a push-click statistic. It may
 * also ask for the message-box coupon to be marked read. It then posts an event saying the coupon
 * list was opened. The read reply comes back on the event bus and updates the local read state for
 * the stored messageId. An ET_CouponSpecialLogic event can close the hosting activity.
 */
package com.android.medicine.activity.my.coupon;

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
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageCouponRead;
import com.android.medicine.bean.messagebox.BN_MessageCouponReadBody;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

/**
 * 优惠券整体fragment.
 */
public class FG_Coupon extends FG_TabPager {


	public static final int IM_pick_coupon_skip = 0;

	public static final int preferential_skip = 1;

	private FragmentActivity context;
	private String[] arrays_title;
	private HeadViewRelativeLayout headViewRelativeLayout;
	String fromPageJPush = "";
	String nid = "";

    /**
     * Packs fromTag into the arguments. onCreateView later hands it to the pager as the starting
     * page, so 0 opens the first tab.
     */
    public static Intent createIntent(Context context, int fromTag) {
        Bundle b = new Bundle();
		b.putInt("fromTag", fromTag);
        return AC_ContainFGBase.createIntent(context, FG_Coupon.class.getName(), null, b);

    }

	public long messageId; // 消息盒子的mid
	public int unreadCounts;

	@Override
	protected void initFGAdapter() {
		fgAdapter = new AD_Coupon(context, getChildFragmentManager());
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();

		arrays_title = context.getResources().getStringArray(R.array.arrays_ShippingGoods_tabs);
		Bundle bundle = getArguments();
		// Without arguments, fromPageJPush stays "" and unreadCounts stays 0, so the read request
		// below is skipped.
		if (bundle != null){
			fromPageJPush = bundle.getString("fromPageJPush");
			messageId = getArguments().getLong("messageId");
			unreadCounts = getArguments().getInt("unreadCounts");
			nid = getArguments().getString("nid");
			//大数据统计统计（点击通知栏时）
			if ("FROM_FG_Coupon".equals(fromPageJPush)) {
				statisticsInterface(nid, "", "push_click",TOKEN, true);
			}
		}

		//消息盒子优惠券标记已读
		if (unreadCounts >0 || !TextUtils.isEmpty(fromPageJPush)) {
			setMessageCouponRead();
		}

		// The cast relies on fgAdapter already holding the AD_Coupon created in initFGAdapter.
		AD_Coupon adapter = (AD_Coupon) fgAdapter;
		adapter.setTitles(arrays_title);
		hideActionBar();
		setNeedEventBus(true);

       	EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_CLICKMYCOUPONLIST));

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		headViewRelativeLayout = (HeadViewRelativeLayout) view.findViewById(R.id.custom_head_view);
		headViewRelativeLayout.setVisibility(View.VISIBLE);
		headViewRelativeLayout.setTitle(getString(R.string.my_coupon));
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		// Unlike onCreate, this assumes the arguments bundle exists. A missing fromTag reads as 0,
		// the first tab.
		mViewPager.setCurrentItem(getArguments().getInt("fromTag"));
		return view;
	}



	@Override
	public void initView() {
		super.initView();
		// Setting the limit to the number of titles keeps every tab page alive while the user
		// switches between them.
		mViewPager.setOffscreenPageLimit(arrays_title.length);
		tabs.notifyDataSetChanged();
		tabs.setBackgroundColor(getResources().getColor(R.color.color_q1));

		tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int i, float v, int i1) {

			}

			@Override
			public void onPageSelected(int i) {
				// Only indexes 0, 1 and 2 log a click statistic. Any other page index logs
				// nothing.
				if(i==0) {
					Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_yhq_ksy,true);//可使用标签按钮
				}else if(i==1){
					Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_yhq_ysy,true);//已使用标签按钮
				}else if(i==2){
					Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_yhq_ygq,true);//已过期标签按钮
				}
			}

			@Override
			public void onPageScrollStateChanged(int i) {

			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();
        // 顶部消息刷新
        headViewRelativeLayout.initUnreadCount();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// 取消订阅
		headViewRelativeLayout.unregisterEventBus();
	}



	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back closes the whole hosting activity, not just this fragment.
		getActivity().finish();
	}



	/**
	 * The head view's scanner button opens the coupon help page on this screen.
	 */
	@Override
	public void onScannerEvent() {

        //帮助界面
        H5_PageForward.h5ForwardToStaticPage(getActivity(), FinalData.BASE_URL_SHARE_NEW + "app/html/help/coupon_help.html", "帮助", false, "page_from_my_coupon");
	}

	public void onEventMainThread(ET_CouponSpecialLogic event) {
		// Other task ids on this event type are ignored.
		if (event.taskId == ET_CouponSpecialLogic.TASKID_FINISH_SELF) {
			getActivity().finish();
		}
	}

	// 订阅action事件
	public void onEventMainThread(final ET_MessageCouponRead event) {
		if (event.taskId == ET_MessageCouponRead.TASKID_MESSAGECOUPONREAD) {
			BN_MessageCouponReadBody body =  (BN_MessageCouponReadBody) event.httpResponse;
			// Local read status changes only when the server reports apiStatus 0. Any other status
			// leaves the message unread locally.
			if (body.getApiStatus() == 0) {
				CouponNotiManager.setReadStatusByMessageId(getActivity(),PASSPORTID,messageId);
			}
		}
	}

	public static class ET_CouponSpecialLogic extends ET_SpecialLogic {
		/**
		 * The id is a random hash picked once per process run. It only serves to match events
		 * within the same run and should not be stored.
		 */
		public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();


		public ET_CouponSpecialLogic(int taskId) {
			this.taskId = taskId;
		}
	}
	
}
