/*
 * Runs on the pharmacy list's handler thread and turns background results into view changes on
 * PharmacyListActivity, whose fields it reads and writes directly. A location update starts a city
 * check through runAsyncRequest with this handler as target. That check's answer returns as
 * MSG_REQUEST_CODE and, when accepted, starts the paged search. Search and nationwide pages then
 * arrive as 1 or 2 and are merged by showPage. Paging state (pageIndex, pageCount, cityChanged,
 * firstLoad) is shared with PullRefreshListener, which raises pageIndex before each request.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import bn.CatalogItem;

import com.qw.android.R;
import com.qw.android.activity.ApiRequest;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;

import model.Pharmacy;

import org.json.JSONObject;

import java.util.List;

/**
 * The pharmacy list's messages: the location arrived (MSG_LOCATION_UPDATED), so the city is shown
 * and checked (runAsyncRequest); the check's answer (MSG_REQUEST_CODE): an open city is searched,
 * another asks the user (requireLogin); 2012 locating failed; 1 a page of the search, 2 of the
 * nationwide list; 3 the categories; 5 the failure message.
 */
public class MessageHandler extends Handler {
	private final PharmacyListActivity activity;

	public MessageHandler(PharmacyListActivity activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case BaseActivity.MSG_LOCATION_UPDATED:
			activity.bindAppService();
			activity.locationProgress.setVisibility(View.GONE);
			activity.refreshLocationImg.setVisibility(View.VISIBLE);
			String city = activity.myLocationCity;
			// Only the displayed name loses the "市" character; a null city reaches setText
			// unchanged.
			activity.cityText.setText(city != null && city.contains("市") ? city.replace("市", "") : city);
			activity.locationInfoText.setText(activity.getResources().getString(R.string.current_location)
					+ (activity.myLocationDesc == null ? "" : activity.myLocationDesc));
			DialogUtil.showLoadingDialog(activity);
			// The loading dialog opened just above stays up until MSG_REQUEST_CODE dismisses it.
			activity.runAsyncRequest(activity.currentProvince, activity.currentCity, this);
			break;
		case 2012:
			activity.locationProgress.setVisibility(View.GONE);
			activity.refreshLocationImg.setVisibility(View.VISIBLE);
			activity.locationInfoText.setText("定位失败，请重新定位！");
			break;
		case BaseActivity.MSG_REQUEST_CODE:
			DialogUtil.dismissLoadingDialog();
			JSONObject answer = null;
			try {
				// A null obj or text that is not JSON leaves answer null, and the printed stack
				// trace is the only record of a parse failure.
				answer = msg.obj == null ? null : new JSONObject((String) msg.obj);
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
			if (ApiRequest.isOk(answer)) {
				JSONObject body = answer.optJSONObject("body");
				if (body != null) {
					// The optString defaults let codes missing from the body keep their earlier
					// values.
					activity.cityCode = body.optString("cityCode", activity.cityCode);
					activity.provinceCode = body.optString("provinceCode", activity.provinceCode);
				}
				activity.searchPharmacies(activity.currentCity, activity.currentProvince, activity.pageIndex, activity.cityCode,
						activity.provinceCode, null, activity.distanceKm, activity.category, null, activity.filterType,
						activity.sortMode);
			} else if (answer != null && activity.myLocationCity != null) {
				// A readable but rejected answer while a located city is known goes to
				// requireLogin; any other failure shows the network-failure toast.
				activity.requireLogin();
			} else {
				activity.showShortToast(ApiRequest.NETWORK_FAILED);
			}
			break;
		case 1:
		case 2:
			// arg1 is the page index that PharmacySearchTask.deliver attached to the message.
			showPage(msg.arg1, (List<Pharmacy>) msg.obj);
			break;
		case 3:
			activity.catalogItems.clear();
			// Categories are replaced rather than merged, and the popup opens only when at least
			// one arrived.
			activity.catalogItems.addAll((List<CatalogItem>) msg.obj);
			if (!activity.catalogItems.isEmpty()) {
				activity.showCatalogPopup();
			}
			break;
		case 5:
			DialogUtil.dismissLoadingDialog();
			activity.storeListView.onRefreshComplete();
			activity.showShortToast((String) msg.obj);
			break;
		default:
			break;
		}
	}

	/** A first page (or a new query) replaces the list and is kept for offline use; later pages are added. */
	private void showPage(int pageIndex, List<Pharmacy> page) {
		DialogUtil.dismissLoadingDialog();
		activity.storeListView.onRefreshComplete();
		List<Pharmacy> shown = activity.pharmacyAdapter.getPharmacies();
		// A city change forces replacement even for a later page, so results from two cities never
		// mix; clearing the flag lets the following pages append.
		if (pageIndex == 1 || activity.cityChanged) {
			shown.clear();
			// Only a replacing page is stored under "pharmacies"; appended pages are not saved.
			activity.cityRepository.saveList("pharmacies", page);
			activity.cityChanged = false;
		}
		shown.addAll(page);
		activity.pharmacies = shown;
		activity.pageCount = pageIndex;
		activity.firstLoad = false;
		// An empty page after the first moves pageIndex back one, so the next pull asks for the
		// same page again. For example, an empty page 3 sets pageIndex to 2, and the pull listener
		// raises it to 3 again.
		if (page.isEmpty() && pageIndex > 1) {
			activity.pageIndex = pageIndex - 1;
			activity.showShortToast("没有更多药房了");
		}
		boolean empty = shown.isEmpty();
		activity.abnormalNetworkLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
		if (empty) {
			activity.networkErrorText1.setText("附近暂无药房");
			activity.networkErrorText2.setText("");
		}
		activity.pharmacyAdapter.notifyDataSetChanged();
	}
}
