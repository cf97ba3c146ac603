/*
 * Shows a paged list of promotions and opens a promotion's detail screen when a row is tapped.
 * When isPharmacy is 0 it pages through the general promotion query, filtered by the stored
 * province and city; otherwise it pages through one pharmacy's banners for groupId. Each request
 * is sent from onRefreshDoTask or the retry click, and the result comes back as an event to one of
 * the two onEventMainThread methods. Those methods append rows to the adapter, switch between the
 * list, the empty panel and the network-error panel, and always end the list's loading state. Page
 * counters live in fields and advance only through parsePage or after a successful banner page.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.api.API_Promotion;
import com.android.medicine.bean.home.promotion.BN_PromotionQuery;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBodyList;
import com.android.medicine.bean.home.promotion.httpParams.HM_PromotionQuery;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyPromotionBannerAll;
import com.android.medicine.bean.nearbypharmacy.BN_PromotionBanner;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_PharmacyPromotionBanner;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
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
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.ac_promotion_list)
public class FG_PromotionList extends FG_MedicineBase implements XListView.IXListViewListener {

	private AD_PromotionQuery promotionQueryAdapter;
	private HM_PromotionQuery promotionQueryHttpModel;
	@ViewById(R.id.xListView)
	XListView xListView;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.ll_no_promotion)
	LinearLayout llNoPromotion;

	@ViewById(R.id.abnormal_network)
	LinearLayout abnormal_network;

	@ViewById(R.id.no_data_iv)
	ImageView no_data_iv;
	@ViewById(R.id.promotion_msg_tv)
	TextView promotion_msg_tv;

	/**
	 * 0 selects the general promotion query; any other value selects the pharmacy banner query
	 * keyed by groupId.
	 */
	private int isPharmacy;

	public final static String PromotionType = "PromotionType";
	private String groupId;

	@StringRes(R.string.no_open_error)
	String no_open_error;
	@ViewById(R.id.imageView1)
	ImageView exceptionIsg;
	@ViewById(R.id.tv_abnormal_network1)
	TextView exceptionMsg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setNeedEventBus(true);
		this.setHasOptionsMenu(false);
		hideActionBar();
		// onCreate runs before afterViews, so the location fields are filled before initSet builds
		// the query model from them.
		sp_location = new Utils_SharedPreferences(getActivity(), "location_info");
		loadLocationInfo();
		// getArguments() is dereferenced directly, so this fragment must be created with an
		// arguments bundle.
		isPharmacy = getArguments().getInt("isPharmacy");
		promotionType = getArguments().getInt(PromotionType);
		groupId = getArguments().getString("group_id");
		// Used as the event type on banner requests, so the banner event handler can ignore
		// results posted for other screens.
		className = FG_PromotionList.class.getName();
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setTitle(getString(R.string.promotion_title));
		headViewRelativeLayout.setShowMessageItem(true);
		initSet();
	}

	@Click(R.id.abnormal_network)
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.abnormal_network:
			if (Utils_Net.isNetWorkAvailable(getActivity())) {
				abnormal_network.setVisibility(View.GONE);
				xListView.setVisibility(View.VISIBLE);
				// On retry, the general query advances only from the unsent page 0 to page 1, so a
				// failed page is sent again unchanged rather than skipped.
				if (isPharmacy == 0) {
					if (promotionQueryHttpModel.page == 0) {
						parsePage();
					}
					API_Promotion.promotionQuery(promotionQueryHttpModel, promotionType);
				} else {
					// Retry in pharmacy mode restarts from page 1 and clears the rows already
					// shown, so the first page's results are not appended twice.
					currentPage = 1;
					promotionQueryAdapter.setDatas(new ArrayList<BN_PromotionQueryBodyList>());
					HM_PharmacyPromotionBanner httpModel = new HM_PharmacyPromotionBanner(groupId, currentPage,
							pageSize);
					BN_PharmacyPromotionBannerAll bannerAll = new BN_PharmacyPromotionBannerAll();
					bannerAll.setEventType(className);
					API_Pharmacy.getPharmacyPromotionBanner(httpModel, bannerAll);
				}
			}

			break;
		}
	}

	private void initSet() {

		// Pull-to-refresh is off, so onRefresh is never needed, and scrolling to the bottom
		// triggers onLoadMore, which requests the next page.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);

		promotionQueryAdapter = new AD_PromotionQuery(getActivity());

		xListView.setAdapter(promotionQueryAdapter);

		// The model starts at page 0, and parsePage turns that into page 1 before the first
		// request.
		promotionQueryHttpModel = new HM_PromotionQuery(page, pageSize, provinceName, cityName);
		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			onRefreshDoTask();
		} else {
			// Without a network no request is made, and the error panel is shown; tapping it
			// retries through OnClick.
			abnormal_network.setVisibility(View.VISIBLE);
			xListView.setVisibility(View.GONE);
		}

	}

	private Utils_SharedPreferences sp_location;
	String provinceName;
	String cityName;
	int promotionType;

	private int page = 0;
	private int pageSize = 10;
	private String className = "";

	private void loadLocationInfo() {
		// A city the user selected wins over the located city, and the province is taken from the
		// same source so the pair stays consistent.
		if (TextUtils.isEmpty(sp_location.getString("select_location_cityName", ""))) {
			provinceName = sp_location.getString("location_province", "");
			cityName = sp_location.getString("location_cityName", "");
		} else {
			provinceName = sp_location.getString("select_location_province", "");
			cityName = sp_location.getString("select_location_cityName", "");
		}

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

	/**
	 * Sends the next page request, or just ends the list's loading state when offline. parsePage
	 * runs in both modes, but only the general query reads the model's page.
	 */
	private void onRefreshDoTask() {

		if (Utils_Net.isNetWorkAvailable(getActivity())) {
			parsePage();
			Utils_Dialog.showProgressDialog(getActivity());
			if (isPharmacy == 0) {
				API_Promotion.promotionQuery(promotionQueryHttpModel, promotionType);
			} else {
				HM_PharmacyPromotionBanner httpModel = new HM_PharmacyPromotionBanner(groupId, currentPage, pageSize);
				BN_PharmacyPromotionBannerAll bannerAll = new BN_PharmacyPromotionBannerAll();
				bannerAll.setEventType(className);
				API_Pharmacy.getPharmacyPromotionBanner(httpModel, bannerAll);
			}
		} else {
			loadFinish();
		}
	}

	/**
	 * Advances the promotion query to the next page (the first request uses page 1).
	 */
	private void parsePage() {
		// Example: page 0 becomes 1, then each later call gives 2, 3 and so on; the page size is
		// reset to 10 each time.
		int currentPager = promotionQueryHttpModel.page;
		promotionQueryHttpModel.page = currentPager == 0 ? 1 : currentPager + 1;
		promotionQueryHttpModel.pageSize = 10;
	}

	/**
	 * Handles the general promotion query result, dismissing the progress dialog first.
	 */
	public void onEventMainThread(BN_PromotionQuery promotionQuery) {
		DebugLog.v(promotionQuery.toString());
		Utils_Dialog.dismissProgressDialog();
		if (promotionQuery.getResultCode() == 0) {
			if (promotionQuery.getBody().getApiStatus() == 0) {
				List<BN_PromotionQueryBodyList> lists = promotionQuery.getBody().getList();
				if (lists != null && lists.size() > 0) {
					// Rows already shown are put in front of the new page, so the adapter gets the
					// full list in order.
					lists.addAll(0, promotionQueryAdapter.getTs());
					promotionQueryAdapter.setDatas(lists);
					llNoPromotion.setVisibility(View.GONE);
					xListView.setVisibility(View.VISIBLE);
				} else if (promotionQueryAdapter.getTs() != null && promotionQueryAdapter.getTs().size() == 0) {
					llNoPromotion.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.GONE);
				} else if (lists != null && lists.size() == 0) {
					xListView.setNoMoreData(true);
				}
			} else if (promotionQuery.getBody().getApiStatus() == 1) {
				// Status 1 shows the empty panel with the waiting image and the server's message.
				llNoPromotion.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				no_data_iv.setImageResource(R.drawable.image_waiting);
				promotion_msg_tv.setText(promotionQuery.getBody().getApiMessage());
			} else if (promotionQuery.getBody().getApiStatus() == 2) {
				// Status 2 on the first page means nothing to show; on a later page it only marks
				// the end of the list.
				if (promotionQueryHttpModel.page == 1) {
					llNoPromotion.setVisibility(View.VISIBLE);
					xListView.setVisibility(View.GONE);
					promotion_msg_tv.setText(promotionQuery.getBody().getApiMessage());
				} else {
					xListView.setNoMoreData(true);
				}
			} else {
				ToastUtil.toast(getActivity(), promotionQuery.getBody().getApiMessage());
			}
		} else if (promotionQuery.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (promotionQuery.getResultCode() == 4
				|| promotionQuery.getResultCode() == 2) {
			ToastUtil.toast(getActivity(), R.string.network_error);
			abnormal_network.setVisibility(View.VISIBLE);
			xListView.setVisibility(View.GONE);
			exceptionIsg.setImageResource(R.drawable.image_no_content);
			exceptionMsg.setText(getResources().getString(R.string.server_error));
		}

		// Reached for every result code, so the list always leaves its loading state.
		loadFinish();
	}

	/**
	 * Next banner page to request; it starts at 1 and advances only after a non-empty page
	 * arrives.
	 */
	private int currentPage = 1;
	/**
	 * Page count reported by the last successful banner response.
	 */
	private int totalPage = 1;

	public void onEventMainThread(BN_PharmacyPromotionBannerAll returnAll) {
		// Only banner events tagged with this screen's class name are handled.
		if (returnAll.getEventType().equals(className)) {
			Utils_Dialog.dismissProgressDialog();
			if (returnAll.getResultCode() == 0) {
				if (returnAll.getBody().getApiStatus() == 0) {
					List<BN_PromotionBanner> lists_temp = returnAll.getBody().getList();
					List<BN_PromotionQueryBodyList> lists = new ArrayList<>();
					// Each banner is copied into a promotion row using only its id, title,
					// description and image URL, so the same adapter can show both modes.
					for (int i = 0; i < returnAll.getBody().getList().size(); i++) {
						BN_PromotionQueryBodyList item = new BN_PromotionQueryBodyList();
						item.setId(lists_temp.get(i).getId());
						item.setTitle(lists_temp.get(i).getTitle());
						item.setDesc(lists_temp.get(i).getDesc());
						item.setImgUrl(lists_temp.get(i).getImgUrl());
						lists.add(item);
					}
					totalPage = returnAll.getBody().getPageSum();
					if (lists != null && lists.size() > 0) {
						lists.addAll(0, promotionQueryAdapter.getTs());
						promotionQueryAdapter.setDatas(lists);
						llNoPromotion.setVisibility(View.GONE);
						xListView.setVisibility(View.VISIBLE);
						currentPage += 1;
						// Example: with a page count of 2, the first page moves currentPage to 2,
						// and the second moves it to 3, which exceeds 2 and ends paging.
						if(currentPage > totalPage){
							xListView.setNoMoreData(true);
						}
					} else if (promotionQueryAdapter.getTs() != null && promotionQueryAdapter.getTs().size() == 0) {
						llNoPromotion.setVisibility(View.VISIBLE);
						xListView.setVisibility(View.GONE);
					} else if (lists != null && lists.size() == 0) {
						xListView.setNoMoreData(true);
					}
				} else if (returnAll.getBody().getApiStatus() == 1 || returnAll.getBody().getApiStatus() == 2) {
					if (returnAll.getBody().getApiStatus() == 1) {
						llNoPromotion.setVisibility(View.VISIBLE);
						xListView.setVisibility(View.GONE);
						no_data_iv.setImageResource(R.drawable.image_waiting);
						promotion_msg_tv.setText(returnAll.getBody().getApiMessage());
					} else if (currentPage == 1) {
						llNoPromotion.setVisibility(View.VISIBLE);
						xListView.setVisibility(View.GONE);
						promotion_msg_tv.setText(returnAll.getBody().getApiMessage());
					} else {
						xListView.setNoMoreData(true);
					}
				} else {
					ToastUtil.toast(getActivity(), returnAll.getBody().getApiMessage());
				}
			} else if (returnAll.getResultCode() == 3) {
				ToastUtil.toast(getActivity(), R.string.network_error);
			} else if (returnAll.getResultCode() == 4
					|| returnAll.getResultCode() == 2) {
				ToastUtil.toast(getActivity(), R.string.network_error);
				abnormal_network.setVisibility(View.VISIBLE);
				xListView.setVisibility(View.GONE);
				exceptionIsg.setImageResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
			loadFinish();
		}
	}

	private void loadFinish() {
		xListView.loadFinish();
	}

	@ItemClick(R.id.xListView)
	public void onItemClick(int position) {

		// The list position is shifted down by one before indexing the adapter, so position 1
		// opens the first adapter item.
		BN_PromotionQueryBodyList promotionQueryBodyList =  promotionQueryAdapter.getItem(position - 1);
		Bundle b = new Bundle();
		b.putString("promotion", promotionQueryBodyList.getId());
		b.putString("from", FG_PromotionList.class.getSimpleName());
		Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PromotionDetail.class.getName(),
				getActivity().getResources().getString(R.string.promotion_detail_title), b);
		startActivity(it);

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLoadMore() {

		// Each bottom-of-list load sends the next page request.
		onRefreshDoTask();
	}

	@Override
	public void onBackEvent() {
		getActivity().finish();
	}

}
