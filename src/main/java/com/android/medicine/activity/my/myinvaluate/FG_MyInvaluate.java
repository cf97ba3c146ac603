/*
 * Fragment that lists comments requested with the current TOKEN, page by page. afterViews sets up
 * the header and a list that only loads more, shows a progress dialog and requests the first page.
 * Each ET_MyInvaluate reply appends its rows to dataList, pushes the list into the adapter and
 * advances page. Empty results and ET_HttpError switch to the exception panel. page, pageSize and
 * dataList are the state shared by loadData, the reply handler and onLoadMore.
 */
package com.android.medicine.activity.my.myinvaluate;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.eventtypes.ET_MyInvaluate;
import com.android.medicine.bean.my.myinvaluate.BN_MyInvaluateListBody;
import com.android.medicine.bean.my.myinvaluate.HM_MyInvaluate;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_my_invaluate)
public class FG_MyInvaluate extends FG_MedicineBase implements XListView.IXListViewListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.list_view)
	XListView xListView;

	private AD_MyInvaluate ad_myInvaluate;

	/**
	 * Next page to request. It starts at 1 and moves forward only after a non-empty successful
	 * reply, so a failed or empty load asks for the same page again.
	 */
	private int page = 1;
	/**
	 * Rows asked for per request; a shorter reply is treated as the last page.
	 */
	private int pageSize = 10;

	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;
	@ViewById(R.id.exceptionImg)
	ImageView exceptionImg;
	@ViewById(R.id.exceptionTxt)
	TextView exceptionTxt;

	private BN_MyInvaluateListBody body;
	/**
	 * Holds every row loaded so far across pages. Its size decides whether an empty or failed
	 * reply replaces the list with the exception panel.
	 */
	private List<BN_PharmacyComment> dataList = new ArrayList<BN_PharmacyComment>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);

	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle("我的评价");
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		// Only load-more is wired up; pull-to-refresh stays off and onRefresh is empty.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);
		ad_myInvaluate = new AD_MyInvaluate(getActivity(), 1);
		xListView.setAdapter(ad_myInvaluate);
		
		Utils_Dialog.showProgressDialog(getActivity());
		loadData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void loadData() {

		// 加载页面数据
		HM_MyInvaluate hm_myInvaluate = new HM_MyInvaluate(TOKEN, "", currentPlatformGroupId, page, pageSize);
		// The request carries the current page, and its reply arrives later as an ET_MyInvaluate
		// event.
		API_Pharmacy.getPharmacyCommnetByUser(getActivity(), hm_myInvaluate);
	}

	//处理评价列表返回
	public void onEventMainThread(ET_MyInvaluate et){
		// The dialog and the list's loading state end before the reply is inspected, so they also
		// end when the body is null or apiStatus is not 0, which leave the screen otherwise
		// unchanged.
		Utils_Dialog.dismissProgressDialog();
		loadFinish();

		body = (BN_MyInvaluateListBody) et.httpResponse;

		if (body != null) {
			if (body.getApiStatus() == 0) {

				// An empty page ends paging, but the empty panel appears only if nothing was
				// loaded before, so rows already shown stay visible.
				if (body.getList().size() == 0) {
					xListView.setNoMoreData(true);
					if (dataList.size() == 0) {
						showNoUI();
					}
				} else {
					// With pageSize 10, a reply of 7 rows sets no-more-data, appends them and
					// moves page from 1 to 2. A reply of 10 rows keeps load-more enabled.
					if (body.getList().size() < pageSize) {
						xListView.setNoMoreData(true);
					} else {
						xListView.setNoMoreData(false);
					}
					refreshListView(body);
					page++;
				}

			}
		}
	}

	private void refreshListView(BN_MyInvaluateListBody body) {
		// setDatas gets the whole growing list on every page, not just the new rows.
		dataList.addAll(body.getList());
		ad_myInvaluate.setDatas(dataList);
		xListView.loadFinish();

	}

	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		xListView.loadFinish();
		// Only errors for this request's task id, before any row is loaded, change the UI; codes
		// 9001 and 9002 get their own image and text, any other code shows the empty-state view.
		if (httpError.taskId == ET_MyInvaluate.TASKID_GET_MYINVALUATE && dataList.size() == 0) {
			if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
				exceptionRl.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
				exceptionTxt.setText(getResources().getString(R.string.network_error_notice));
			} else if (httpError.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
				exceptionRl.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				exceptionImg.setBackgroundResource(R.drawable.image_no_content);
				exceptionTxt.setText(getResources().getString(R.string.server_error));
			} else {
				showNoUI();
			}
		}
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onLoadMore() {
		loadData();
	}

	private void loadFinish(){
		xListView.loadFinish();
	}

	private void showNoUI() {
		exceptionRl.setVisibility(View.VISIBLE);
		xListView.setVisibility(View.GONE);
		exceptionImg.setBackgroundResource(R.drawable.abnormal_network);
		exceptionTxt.setText("暂无评价记录");
	}
}
