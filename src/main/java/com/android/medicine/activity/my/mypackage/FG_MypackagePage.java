/*
 * Shows one tab of gift package records. The tab title picks server status 1, 2 or 3, and records
 * are loaded in pages of 10 through HM_MyPackage requests whose replies come back as ET_MyPacakge
 * events. Each non-empty reply is appended to list and advances page. The same handler runs the
 * unpack flow: an unpack event sends a server request, its reply opens FG_PackageDetaile with the
 * response, and a detail event opens FG_PackageDetaile with the record id. isVisible gates both
 * requests and event handling, so a tab that is not shown ignores these events.
 */
package com.android.medicine.activity.my.mypackage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.eventtypes.ET_MyPacakge;
import com.android.medicine.bean.my.invitation.BN_PackgeInfoBody;
import com.android.medicine.bean.my.mypackage.BN_GiftPkgRecord;
import com.android.medicine.bean.my.mypackage.BN_GiftPkgRecordBody;
import com.android.medicine.bean.my.mypackage.httpparam.HM_MyPackage;
import com.android.medicine.bean.my.mypackage.httpparam.HM_UnPackage;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * @Description 我的礼包对应的Fragment列表页
 */
@EFragment(R.layout.fg_layout_package_page)
public class FG_MypackagePage extends FG_MedicineBase implements XListView.IXListViewListener {
	private Context context;
	@ViewById(R.id.lv_my_package)
	XListView lv_my_package;
	@ViewById(R.id.swipe_container)
	PullRefreshLayout mRefreshLayout;
	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;
	@ViewById(R.id.ll_no_data)
	LinearLayout ll_no_data;
	@ViewById(R.id.no_data_tv)
	TextView no_data_tv;
	/**
	 * Follows the user-visible hint and is false until setUserVisibleHint(true) arrives.
	 */
	protected boolean isVisible;
	/**
	 * Tab label from the arguments, which loadContent maps to a status code.
	 */
	private String title;

	private int pageSize = 10;
	/**
	 * A 1-based page number. It is reset to 1 on refresh and raised by one after each non-empty
	 * page.
	 */
	private int page;
	private AD_MyPackagePage adapter;
	/**
	 * Rows gathered across pages. A refresh clears it, and refreshListView appends each page and
	 * hands it to the adapter again.
	 */
	private List<BN_GiftPkgRecord> list = new ArrayList<BN_GiftPkgRecord>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event delivery, which the onEventMainThread handlers below depend on.
		setNeedEventBus(true);
		title = getArguments().getString("title");
		context = getContext();
	}

	/**
	 * newInstance constructor for creating fragment with arguments
	 */
	public static FG_MypackagePage newInstance(String title) {
		// Creates the FG_MypackagePage_ subclass that @EFragment produces, so the layout is
		// inflated and the @ViewById fields and afterViews are wired.
		FG_MypackagePage pageFragment = new FG_MypackagePage_();
		Bundle mBundle = new Bundle();
		mBundle.putString("title", title);
		pageFragment.setArguments(mBundle);
		return pageFragment;
	}

	@AfterViews
	public void afterViews() {
		page = 1;
		// Pull-to-refresh runs through mRefreshLayout instead of the list's own header. Reaching
		// the end of the list calls onLoadMore for the next page.
		lv_my_package.setPullRefreshEnable(false);
		lv_my_package.setPullLoadEnable(true);
		lv_my_package.setAutoLoadEnable(true);
		lv_my_package.setXListViewListener(this);
		lv_my_package.setPullRefreshLayout(mRefreshLayout);
		mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// A swipe refresh starts again from page 1.
				loadContent(true);
			}
		});
		adapter = new AD_MyPackagePage(getContext());
		lv_my_package.setAdapter(adapter);
		adapter.setDatas(list);

		if (page == 1) {
			list.clear();
		}
		// a tab shown before its view was made (the first one) loads now, with its title read
		if (isVisible) {
			loadContent(true);
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Every time this tab becomes visible, it reloads from page 1 (once it has its view).
		if (getUserVisibleHint()) {
			isVisible = true;
			if (getView() != null) {
				loadContent(true);
			}

		} else {
			isVisible = false;
		}

	}

	/**
	 * With isRefresh true, the list is cleared and page is set to 1 before the request. With
	 * false, the next page is fetched. Example: after two 10-row pages, page is 3, so onLoadMore
	 * asks for rows 21 to 30.
	 */
	private void loadContent(boolean isRefresh) {
		if (isRefresh) {
			list.clear();
			page = 1;
			// Skips the progress dialog while the fragment has no activity.
			if (getActivity() != null) {
				Utils_Dialog.showProgressDialog(getActivity());
			}
		}
		if (isVisible) {
			// Any title other than the three matched here keeps status 1.
			int status = 1;
			if ("待拆开".equals(title)) {
				status = 1;
			} else if ("已拆开".equals(title)) {
				status = 2;
			} else if ("已过期".equals(title)) {
				status = 3;
			}
			HM_MyPackage paramsModel = new HM_MyPackage(TOKEN, status, page, pageSize);
			// The empty BN_GiftPkgRecordBody is passed with the request, and onEventMainThread
			// later casts httpResponse back to it.
			ET_MyPacakge et = new ET_MyPacakge(ET_MyPacakge.TASKID_GET_MYPACKAGE, new BN_GiftPkgRecordBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET,
					HttpUrl.QUERY_MYPACKAGE, paramsModel, et));
		}

	}

	public void onEventMainThread(ET_MyPacakge et) {

		// 我的礼包
		if (et.taskId == ET_MyPacakge.TASKID_GET_MYPACKAGE && isVisible) {
			mRefreshLayout.setRefreshing(false);
			Utils_Dialog.dismissProgressDialog();
			BN_GiftPkgRecordBody body = (BN_GiftPkgRecordBody) et.httpResponse;
			// A null body or a non-zero apiStatus leaves list, page and views unchanged, apart
			// from the stopped spinners.
			if (body != null && body.getApiStatus() == 0) {

				// The empty state appears only when nothing has loaded yet and this page is empty.
				// An empty later page keeps the rows already shown.
				if (list.size() == 0 && body.getList().size() == 0) {

					showNoDataUI(true);
				} else {
					showNoDataUI(false);
				}
				// An empty page returns before page++, so a later load asks for the same page
				// number again.
				if (body.getList().size() == 0) {
					lv_my_package.setNoMoreData(true);
					loadFinish();
					return;
				}
				lv_my_package.setNoMoreData(false);
				// 刷新列表
				refreshListView(body);
				// Example: a first page with 10 rows makes the next request use page 2.
				page++;
			}
		}
		// 拆开礼包，请求服务器
		if (et.taskId == ET_MyPacakge.TASKID_UNPACKAGE && isVisible) {
			// Sends the record id, and the reply arrives as TASKID_UNPACKAGE_FORNET.
			BN_GiftPkgRecord bn_giftPkgRecord = et.bnGiftPkgRecord;
			Utils_Dialog.showProgressDialog(getActivity());
			HM_UnPackage hm_unPackage = new HM_UnPackage(TOKEN, bn_giftPkgRecord.getRecordId());
			ET_MyPacakge et_newGM = new ET_MyPacakge(ET_MyPacakge.TASKID_UNPACKAGE_FORNET, new BN_PackgeInfoBody());
			API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET,
					HttpUrl.MYPACKAGE_UNPACK, hm_unPackage, et_newGM));

		}

		// 去加载分拆详情的东西
		if (et.taskId == ET_MyPacakge.TASKID_UNPACKAGE_FORNET && isVisible) {
			Utils_Dialog.dismissProgressDialog();
			// The whole unpack response goes to the detail page under "obj".
			BN_PackgeInfoBody body = (BN_PackgeInfoBody) et.httpResponse;
			Bundle bundle = new Bundle();
			bundle.putString("titlename", "我的礼包");
			bundle.putSerializable("obj", body);
			Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(),
					FG_PackageDetaile.class.getName(), "", bundle);
			startActivity(itWallet);

		}

		// 拆开后跳转到详情
		if (et.taskId == ET_MyPacakge.TASKID_TODEATILE && isVisible) {
			// Unlike the unpack branch, this passes only the record's title and id, with fromPage
			// naming the list as its source.
			BN_GiftPkgRecord bn_giftPkgRecord = et.bnGiftPkgRecord;
			Bundle bundle = new Bundle();
			bundle.putString("titlename", bn_giftPkgRecord.getGiftPkgTitle());
			bundle.putString("giftId", bn_giftPkgRecord.getRecordId());
			bundle.putString("fromPage", "packageList");
			Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(),
					FG_PackageDetaile.class.getName(), "", bundle);
			startActivity(itWallet);
		}

	}

	// 刷新列表
	private void refreshListView(BN_GiftPkgRecordBody body) {
		// Appends the page and then passes the full list to the adapter again.
		list.addAll(body.getList());
		adapter.setDatas(list);
		loadFinish();
	}

	@Override
	public void onEventMainThread(ET_HttpError etHttpError) {
		// 我的礼包
		if (etHttpError.taskId == ET_MyPacakge.TASKID_GET_MYPACKAGE) {
			mRefreshLayout.setRefreshing(false);
			Utils_Dialog.dismissProgressDialog();
			if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				abnormal_network.setVisibility(View.VISIBLE);
				lv_my_package.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.GONE);
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			}
			else if (etHttpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				abnormal_network.setVisibility(View.GONE);
				lv_my_package.setVisibility(View.GONE);
				ll_no_data.setVisibility(View.GONE);
				ToastUtil.toast(getActivity(), etHttpError.errorDescription);
			}

			else if (etHttpError.errorCode == 0) {
			} else {
				// With nothing loaded, the empty-state text is shown. Otherwise the loaded rows
				// stay and further loading stops.
				if (list.size() == 0) {
					abnormal_network.setVisibility(View.GONE);
					lv_my_package.setVisibility(View.GONE);
					ll_no_data.setVisibility(View.VISIBLE);
					no_data_tv.setText("暂无礼包记录");
				} else {
					lv_my_package.setNoMoreData(true);
					loadFinish();
				}

			}
		}
		// 拆开礼包
		if (etHttpError.taskId == ET_MyPacakge.TASKID_UNPACKAGE_FORNET) {
			// Only the dialog is dismissed; no message is shown for a failed unpack.
			Utils_Dialog.dismissProgressDialog();
		}
	}

	/** 暂无数据状态 */
	private void showNoDataUI(boolean b) {
		// true hides the refresh layout and the list and shows ll_no_data; false does the reverse.
		mRefreshLayout.setVisibility(b ? View.GONE : View.VISIBLE);
		lv_my_package.setVisibility(b ? View.GONE : View.VISIBLE);
		ll_no_data.setVisibility(b ? View.VISIBLE : View.GONE);
		// The network-error view is hidden whenever a response has arrived.
		abnormal_network.setVisibility(View.GONE);
	}

	/** xlistview停止刷新 */
	private void loadFinish() {
		lv_my_package.loadFinish();
	}

	/**
	 * Left empty because the list's own pull refresh is turned off, and swipe refresh runs through
	 * mRefreshLayout's listener instead.
	 */
	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {
		// Fetches the next page without clearing the list or showing the dialog.
		loadContent(false);
	}
}
