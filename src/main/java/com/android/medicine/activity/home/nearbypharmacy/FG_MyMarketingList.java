/*
 * Lists marketing activities for one group, ten per page. onCreate reads the group id from the
 * host Activity's intent, and afterViews wires the list view and requests the first page. Each
 * BN_ActivityListAll arriving on the event bus appends its items and advances currentPage, and the
 * list is marked finished once the page count is passed. New pages come only from the list's
 * load-more, because pull-to-refresh is disabled and onRefresh is empty. Tapping a row opens that
 * activity's detail screen.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_Activity;
import com.android.medicine.bean.nearbypharmacy.BN_ActivityListAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_SellWellProduct;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 营销活动列表
 */
@EFragment(R.layout.ac_my_marketing_activity)
public class FG_MyMarketingList extends FG_MedicineBase implements
			XListView.IXListViewListener {
	@ViewById(R.id.marketing_refresh_list_view)
	XListView xListView;

	@ViewById(R.id.empty_layout)
	LinearLayout empty_layout;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	private Context context;
	private String group_id;
	/**
	 * The adapter is given this same instance, so appending here and calling notifyDataSetChanged
	 * is enough to show new rows.
	 */
	private ArrayList<BN_Activity> list = new ArrayList<BN_Activity>();
	private AD_MarketingActivity adapter;
	public static final String GROUPID = "group_id";
	/**
	 * Next page to request, counting from 1; it advances only after a non-empty page.
	 */
	private int currentPage = 1;
	private int totalPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		context = getActivity();
		// The id comes from the host Activity's intent extras, not from fragment arguments.
		Intent intent = ((Activity) context).getIntent();
		group_id = intent.getStringExtra(GROUPID);
	}
	@Override
	public void onResume() {
		super.onResume();
		headViewRelativeLayout.initUnreadCount();
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.activity_title));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(true);

		// Only load-more is active; with auto-load, reaching the end of the list calls onLoadMore.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);

		adapter = new AD_MarketingActivity(context, list);
		xListView.setAdapter(adapter);

		loadData();
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		headViewRelativeLayout.unregisterEventBus();
	}
	@ItemClick(R.id.marketing_refresh_list_view)
	void listItemClick(int position) {
		Bundle b = new Bundle();
		b.putBoolean("is_preview", false);
		// Click positions run one above list indices, so position 1 is the first activity.
		b.putSerializable("Activity", list.get(position - 1));
		Intent intent = AC_ContainFGBase.createAnotationIntent(context,
				FG_PreViewMarketingActDetail.class.getName(), "活动详情", b);
		startActivity(intent);
	}

	public void onEventMainThread(BN_ActivityListAll beanAll) {
		// The dialog and the load-more footer are closed whatever the result.
		Utils_Dialog.dismissProgressDialog();
		xListView.loadFinish();
		if (beanAll.getResultCode() == 0) {
			if (beanAll.getBody().getApiStatus() == 0) {
				List<BN_Activity> temp = new ArrayList<BN_Activity>();
				temp = beanAll.getBody().getList();
				totalPage = beanAll.getBody().getPageSum();
				// With pageSum 3, currentPage reaches 4 after the third non-empty page, and 4 > 3
				// turns off further loading.
				if (temp.size() > 0) {
					list.addAll(temp);
					adapter.notifyDataSetChanged();
					currentPage++;
					if (currentPage > totalPage) {
						xListView.setNoMoreData(true);
					}
					empty_layout.setVisibility(View.GONE);
				} else {
					empty_layout.setVisibility(View.VISIBLE);
				}
			} else {
				ToastUtil.toast(getActivity(), beanAll.getBody()
						.getApiMessage());
			}
		} else if (beanAll.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error); // 网络问题
		} else if (beanAll.getResultCode() == 4) {
			ToastUtil.toast(getActivity(), beanAll.getMsg()); // 接口异常，解析异常
		} else if (beanAll.getResultCode() == 2) { // 获取token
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
		// Pages are fixed at 10 items.
		HM_SellWellProduct hm = new HM_SellWellProduct(group_id, currentPage,
				10);
		API_Pharmacy.getActivitys(hm);
	}
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back closes the whole host Activity, not just this fragment.
		getActivity().finish();
	}
}
