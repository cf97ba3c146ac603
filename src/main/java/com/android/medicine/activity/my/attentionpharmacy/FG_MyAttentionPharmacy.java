/*
 * Lists the pharmacies the user follows, ten per page, in a load-more list. Requests go out
 * through API_PharmacyNew, and results come back as ET_MyBranches or ET_HttpError events on the
 * main thread. The isTab argument picks between two modes. In tab mode the header is hidden,
 * loading needs a login token, and a tap makes that pharmacy current, posts refresh events and
 * finishes. Otherwise a tap opens the pharmacy detail page. mList and page are shared by loadData
 * and the event handler, and onResume resets both, so each return to the screen fetches again from
 * page one.
 */
package com.android.medicine.activity.my.attentionpharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.pharmacies.pharmacy400.AD_PharmacyList400;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_MyBranches;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.pharmacies.HM_MyBranches;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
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
import org.androidannotations.annotations.res.StringRes;

/**
 * 我的关注药房
 */
@EFragment(R.layout.ac_my_attention_pharmacy)
public class FG_MyAttentionPharmacy extends FG_MedicineBase implements XListView.IXListViewListener {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.list_view)
	XListView xListView;
	@StringRes(R.string.no_data_error)
	String noDataError;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;
	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.button)
	TextView loginBtn;

	private AD_PharmacyList400 adapter;
	private List<BN_PharmacyNew> mList = new ArrayList<>();
	/**
	 * Next page to request, starting at 1; it goes up only after a page arrives that is not empty.
	 */
	private int page = 1;
	private boolean isTab;//是否在主页中

	public static FG_MyAttentionPharmacy_ getInstance() {
		return new FG_MyAttentionPharmacy_();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setHasOptionsMenu(false);
		hideActionBar();
		setNeedEventBus(true);
		// Throws if the fragment has no arguments Bundle; if the key is missing, it reads false
		// and the fragment runs in non-tab mode.
		isTab = getArguments().getBoolean("isTab");
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();

		getActivity().finish();
	}

	@Override
	public void onMoreBtnEvent() {
		super.onMoreBtnEvent();
	}

	@Override
	public void onMessageForward(int itemTextId) {
		super.onMessageForward(itemTextId);
	}

	@AfterViews
	public void afterViews() {
		if (!isTab) {
			headViewRelativeLayout.setVisibility(View.VISIBLE);
			headViewRelativeLayout.setTitle(getString(R.string.title_myattentionpharmacy));
			headViewRelativeLayout.setHeadViewEvent(this);
			headViewRelativeLayout.setShowMessageItem(false);
			headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		} else {
			headViewRelativeLayout.setVisibility(View.GONE);
		}

		// Pull-to-refresh is off and onRefresh is empty, so onResume and load-more are the only
		// paths that fetch data.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);

		adapter = new AD_PharmacyList400(getActivity(), 1);
		xListView.setAdapter(adapter);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onResume() {
		super.onResume();

		getUserInfo();
		// Clearing the no-more-data flag and the list before setting page to 1 lets the list load
		// again after an earlier end-of-list.
		xListView.setNoMoreData(false);
		mList.clear();
		page = 1;
		loadData();
	}

	// 第一张除外，还需要减一
	@ItemClick(R.id.list_view)
	void itemClick(int postion) {
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qhyf_yflb, true);

		if (mList == null || mList.size() == 0) {
			return;
		}

		// Position 0 belongs to the list header, so a tap on the first pharmacy gives position 1
		// and picks mList.get(0).
		BN_PharmacyNew bnPharmacy = mList.get(postion - 1);
		if (isTab) {//切换当前药房
			setCurrentPharmacyInfo(bnPharmacy.getBranchId(),bnPharmacy.getBranchName());
			// After the current pharmacy is saved, three events ask other screens to refresh, and
			// then this screen closes.
			EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
			EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
			EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			finishActivity();
		} else {
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdyf_yflb, true);
			Bundle b = new Bundle();
			b.putString("group_id", bnPharmacy.getBranchId());
			Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b);
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	private void loadData() {
		if (isTab) {
			// An empty or null TOKEN means no user is logged in: no request is sent, and the login
			// prompt takes the list's place.
			if (TextUtils.isEmpty(TOKEN)) {
				exceptionRl.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				exceptionMsg.setText("请先登录才可查看");
				exceptionIsg.setBackgroundResource(R.drawable.icon_notlogin_default);
				loginBtn.setText("立即登录");
				loginBtn.setTextColor(getResources().getColor(R.color.color_07));
				loginBtn.setBackgroundResource(R.drawable.button_hui_line_white_backgound);
				loginBtn.setVisibility(View.VISIBLE);
				loginBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						toLogin();
					}
				});
			} else {
				loginBtn.setVisibility(View.GONE);
				queryMyBranches();
			}
		} else {
			loginBtn.setVisibility(View.GONE);
			queryMyBranches();
		}

	}

	/**
	 * 查询我的分店
	 */
	private void queryMyBranches() {

		Util_LocationBean util_locationBean = Util_Location.getHttpReqLocation(getActivity());
		// Sends the current page number and a page size of 10, along with the location from
		// Util_Location.
		HM_MyBranches hm_myBranches = new HM_MyBranches(TOKEN, util_locationBean.getLat(), util_locationBean.getLng(), page, 10);
		// The body object only gives the response its type; the data arrives later in
		// onEventMainThread(ET_MyBranches).
		ET_MyBranches et = new ET_MyBranches(ET_MyBranches.TASKID_GET_MYBRANCHE, new BN_NearbyPharmacyNewBody());

		API_PharmacyNew.queryMyBranches(getActivity(), hm_myBranches, et);
	}

	public void onEventMainThread(ET_MyBranches myEventType) {
		Utils_Dialog.dismissProgressDialog();
		// Ends the footer's loading state for every branch event before the task id is checked.
		xListView.loadFinish();
		if (myEventType.taskId == ET_MyBranches.TASKID_GET_MYBRANCHE) {
			xListView.setVisibility(View.VISIBLE);
			exceptionRl.setVisibility(View.GONE);

			BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) myEventType.httpResponse;
			// Example: the first reply has 10 branches, so the list holds 10 and page becomes 2.
			// If the next reply is empty, page is still 2, so no empty message shows and only
			// no-more-data is set.
			if (body.getBranchs().size() > 0) {
				mList.addAll(body.getBranchs());
				adapter.setDatas(mList);
				page++;
			} else {
				// The empty-state message appears only when the very first page has no results.
				if (page == 1) {
					displayException("您当前暂无关注药房", R.drawable.icon_nopharmacy_default);
				}
				xListView.setNoMoreData(true);
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();

		if (httpError.taskId == ET_MyBranches.TASKID_GET_MYBRANCHE) {
			// Code 1 counts as "no followed pharmacies"; 9001 means a network failure and 9002 a
			// server error. Any other code leaves the screen as it was.
			if (httpError.errorCode == 1) {
				displayException("您当前暂无关注药房", R.drawable.icon_nopharmacy_default);
			} else if (httpError.errorCode == 9001) {
				displayException(getString(R.string.network_fail), R.drawable.abnormal_network);
			} else if (httpError.errorCode == 9002) {
				displayException(getString(R.string.server_error), R.drawable.image_no_content);
			}
		}
	}

	/**
	 * Swaps the list for the exception panel; the login button's visibility is left as loadData
	 * last set it.
	 */
	private void displayException(String str, int imgId) {
		xListView.setVisibility(View.GONE);
		exceptionRl.setVisibility(View.VISIBLE);
		exceptionIsg.setImageResource(imgId);
		exceptionMsg.setText(str);
	}

}
