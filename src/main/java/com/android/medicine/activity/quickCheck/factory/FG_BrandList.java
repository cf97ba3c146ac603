/*
 * Lists factories ten per request in a load-more list and opens FG_BrandDetail with the tapped
 * factory's code. afterViews attaches the adapter and sends the first request. Each load-more or
 * error-view tap sends another request for CurrentPage, and the response handler appends that
 * page, advances CurrentPage and hands the accumulated list to the adapter. Result codes 3, 2 and
 * 4 switch to the network or server error views, mostly only when nothing has loaded yet.
 */
package com.android.medicine.activity.quickCheck.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Factory;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryList;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryListBodyData;
import com.android.medicine.bean.quickCheck.factory.HttpParams.HM_FactoryQueryFactoryList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 厂家列表
 */
@EFragment(R.layout.fg_factorylist)
public class FG_BrandList extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.abnormal_network)
	View networkErrorView;
	@ViewById(R.id.factory_listview)
	XListView xListView;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
	/**
	 * Collects every loaded page; the adapter is handed this same list after each change.
	 */
	List<BN_FactoryQueryFactoryListBodyData> list = new ArrayList<BN_FactoryQueryFactoryListBodyData>();
	private AD_BrandQueryList adapter;
	/**
	 * The next page to request, starting at 1. It advances only when a non-empty reply with
	 * dataBaseFlag -1 arrives, so a failed request asks for the same page again.
	 */
	int CurrentPage = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		MeasureUtil.getInstance(getActivity());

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
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@ItemClick(R.id.factory_listview)
	public void listItemClick(BN_FactoryQueryFactoryListBodyData data) {
		Bundle b = new Bundle();
		b.putString("code", data.getCode());
		Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandDetail.class.getName(), getString(R.string.factory_detail), b);
		startActivity(it);

	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.factory_show));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setRed();
		// Only loading more is enabled, and auto-load lets reaching the end of the list trigger
		// onLoadMore.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		adapter = new AD_BrandQueryList(getActivity());
		xListView.setAdapter(adapter);
		sengHttpTask();

	}

	void sengHttpTask() {
		Utils_Dialog.showProgressNoCanceledDialog(getActivity());
		// The first page passes the activity to the API call and later pages pass null; every
		// request asks for 10 entries of CurrentPage.
		API_Factory.factoryQueryFactoryList(CurrentPage == 1 ? getActivity() : null, new HM_FactoryQueryFactoryList(CurrentPage, 10));
	}

	@Click(R.id.abnormal_network)
	void abnormalNetwork(final View v) {
		sengHttpTask();

	}

	public void onEventMainThread(BN_FactoryQueryFactoryList response) {
		Utils_Dialog.dismissProgressDialog();
		// Every response, whatever its code, closes the dialog and ends the list's loading state,
		// so a failed load-more can be tried again.
		loadFinish();
		if (response.getResultCode() == 0) {
			networkErrorView.setVisibility(View.GONE);
			xListView.setVisibility(View.VISIBLE);
			if (response.getBody().apiStatus == 0) {
				if (response.getBody().getList().size() > 0) {
					// A flag of -1 appends: page 1 clears the old entries first, then CurrentPage
					// advances. After pages 1 and 2 the list holds 20 entries and CurrentPage is
					// 3. Any other flag replaces the whole list without moving CurrentPage.
					if (response.getDataBaseFlag() == -1) {
						if (CurrentPage == 1) {
							list.clear();
						}
						CurrentPage += 1;
						list.addAll(response.getBody().getList());
						adapter.setDatas(list);
					} else {
						list.clear();
						list.addAll(response.getBody().getList());
						adapter.setDatas(list);
					}
				} else {
					// An empty page is reported to the list as having no more data.
					xListView.setNoMoreData(true);
				}
			} else {
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}

		} else if (response.getResultCode() == 3) {
			// For result code 3, flag -1 always shows the error view. Flag 5 shows it only when
			// nothing is loaded, and also toasts the network error.
			if (response.getDataBaseFlag() == -1) {
				networkErrorView.setVisibility(View.VISIBLE);
			} else if (response.getDataBaseFlag() == 5) {
				if (adapter.getCount() == 0) {
					networkErrorView.setVisibility(View.VISIBLE);
				}
				ToastUtil.toast(getActivity(), R.string.network_error);
			}

		} else if (response.getResultCode() == 2 || response.getResultCode() == 4) {
			// Server errors swap in the no-content image and server-error message only when the
			// list is empty; the API message is toasted either way.
			if (adapter.getCount() == 0) {
				networkErrorView.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				exceptionIsg.setImageResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}

			ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
		}
	}

	private void loadFinish() {
		xListView.loadFinish();
	}

	@Override
	public void onRefresh() {
		sengHttpTask();
	}

	@Override
	public void onLoadMore() {
		sengHttpTask();
	}
}
