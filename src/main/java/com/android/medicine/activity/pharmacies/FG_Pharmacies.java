/*
 * Shows a paged list of nearby pharmacies in one of two modes: a sortable, filterable list, or a
 * plain list keyed only by location. The location comes from the saved "myaddr" preferences or
 * from the current location fix. Tab switches, the sort and filter popups, a location retry,
 * re-showing the fragment and an external refresh event each update the mode or filter fields, set
 * page to 1 and needRefreshListData to true, then call loadData. loadData sends one request at a
 * time, gated by isLoadEnd. Results return through the onEventMainThread handlers: network and
 * cached batches go to handlerData, which clears or appends rows and advances page, and errors go
 * to displayException.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.SelectAdapter;
import com.android.medicine.activity.homeConfig.ILocationUIListener2;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacyDb;
import com.android.medicine.bean.eventtypes.ET_PharmaciesListSpecialLogic;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_NearbyPharmacyListNew;
import com.android.medicine.bean.pharmacies.HM_AllPharmacy;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 附近药房（优势药房和全部药房）
 */
@EFragment(R.layout.ac_nearby_store_new)
public class FG_Pharmacies extends FG_MedicineBase implements XListView.IXListViewListener {

	/**
	 * Host activity captured in onCreate; used for the inflater, progress dialogs, the adapter,
	 * network checks and both API calls.
	 */
	private Activity context;
	/**
	 * Taken from the activity in onCreate and used to build both popup layouts.
	 */
	private LayoutInflater inflater;
	/**
	 * Has pull-to-load-more but no pull-to-refresh; afterViews adds a header row showing the
	 * current address.
	 */
	@ViewById(R.id.pharmacy_refresh_list_view)
	XListView xListView;

	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl; // 初始化异常容器
	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg; // 初始化异常图片提示
	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg; // 异常信息
	/**
	 * Shown only in the location-failure state built by loadLacationInfo; displayException hides
	 * it again for every other error.
	 */
	@ViewById(R.id.button)
	TextView reLocationBtn; // 请求按钮

	/**
	 * Together with allPharmacyTv, the text colors and the titleLl background show which mode is
	 * selected; loadData re-applies them on every request.
	 */
	@ViewById(R.id.favorablePharmacyTv)
	TextView favorablePharmacyTv; // 优势药房
	@ViewById(R.id.allPharmacyTv)
	TextView allPharmacyTv; // 全部药房
	@ViewById(R.id.sortRl)
	RelativeLayout sortRl;
	@ViewById(R.id.sortTv)
	TextView sortTv;
	@ViewById(R.id.sortIv)
	ImageView sortIv;
	@ViewById(R.id.filterRl)
	RelativeLayout filterRl;
	@ViewById(R.id.filterTv)
	TextView filterTv;
	@ViewById(R.id.chooseIv)
	ImageView filterIv;
	/**
	 * Holds the sort and filter bars and anchors both popups; it is hidden in mode 2 because that
	 * request carries no sort or filter fields.
	 */
	@ViewById(R.id.top_all_layout)
	LinearLayout topLayout;
	/**
	 * Dim overlay shown while either popup is open; their dismiss listeners and the filter OK
	 * button hide it.
	 */
	@ViewById(R.id.bgview)
	View bgView;
	@ViewById(R.id.titleLl)
	LinearLayout titleLl;

	@StringRes(R.string.no_open_error)
	String noOpenMsg;
	@StringRes(R.string.no_data_msg)
	String noDataMsg;
	@StringRes(R.string.no_data_error)
	String getDataErrorMsg;
	private AD_PharmacyList_New pharmacyListAdapter;

	/**
	 * The reference is kept so that opening a new sort popup first dismisses any copy still
	 * showing.
	 */
	private PopupWindow popupWindow;
	/**
	 * Also dismissed directly by the filter OK button.
	 */
	private PopupWindow popupWindowFilter;

	/**
	 * loadData uses this to choose between the hot-list API (1) and the all-pharmacy API (2).
	 */
	private int selectedItem = 1; // 1: 药房中的优势药房选中；2：药房中的全部药房选中
	/**
	 * Sent only with mode 1 requests; choosing 2 in the filter popup also unchecks the
	 * free-delivery box, which clears sFee.
	 */
	private int type = 0; // 配送方式，0：不限（上门自取和快递）；1：上门自取；2：快递
	/**
	 * Together with sFee and sale, this flag is written by the filter checkboxes as soon as a box
	 * is toggled, but the list reflects it only on the next loadData.
	 */
	private boolean eFee = false; // 免起送费筛选
	private boolean sFee = false; // 是否免配送费：true,免配送费；false，不免配送费
	/**
	 * 是否只看可开团：true，只看可开团的；false，显示全部; 默认为false
	 */
	private boolean sale = false;
	/**
	 * nearest and best are always set as a pair by the sort popup, so exactly one of them is true.
	 */
	private boolean nearest = true; // 离我最近
	private boolean best = false; // 评价最高
	/**
	 * The next page to request, starting at 1. It is bumped in handlerData after each network response and
	 * reset to 1 whenever the list is rebuilt.
	 */
	private int page = 1;
	/**
	 * Sent with each request in both modes.
	 */
	private int pageSize = 10;
	/**
	 * Filled by loadLacationInfo and shown in the list header.
	 */
	private String address = ""; // 当前地址
	/**
	 * city, longitude and latitude stay null until loadLacationInfo finds a source, and loadData
	 * sends them as they are.
	 */
	private String longitude; // 经度
	private String latitude; // 纬度
	private String city; // 城市
	/**
	 * Rows collected across pages; it is handed back to the adapter after every clear or append.
	 */
	private List<BN_PharmacyNew> mPharmacyList = new ArrayList<BN_PharmacyNew>();
	/**
	 * Cleared only by a network batch. A cached batch leaves it true, so with page still 1 the
	 * network batch that follows clears the cached rows instead of appending to them.
	 */
	private boolean needRefreshListData = true;
	/**
	 * Single-request gate: loadData does nothing while it is false, even if page was just reset.
	 * Success, cached data and matching error events set it back to true.
	 */
	private boolean isLoadEnd = true; // 上一页是否加载完成了
	private boolean isFirst = true;
	/**
	 * Address text inside the list header; it is updated at the end of every loadLacationInfo
	 * call.
	 */
	TextView addrTv;
	/**
	 * Preferences holding the address the user chose; loadLacationInfo reads them before the
	 * location fix.
	 */
	Utils_SharedPreferences sp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// Results and errors arrive as events in the onEventMainThread handlers below, so the list
		// never fills without this.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		inflater = context.getLayoutInflater();
		sp_location = new Utils_SharedPreferences(context, "location_info");
		// Holds the "myaddr" values read by loadLacationInfo.
		sp = new Utils_SharedPreferences(getActivity(), "myaddr");
	}

	/**
	 * Runs after view injection. The order matters: the list and header are set up first, then
	 * location fields are read, then the first page is requested, so that request already carries
	 * city and coordinates.
	 */
	@AfterViews
	public void afterViews() {
		// With pull refresh off, onRefresh is never needed. Auto load-more calls onLoadMore when
		// the user scrolls to the end.
		xListView.setPullRefreshEnable(false);
		xListView.setPullLoadEnable(true);
		xListView.setAutoLoadEnable(true);
		xListView.setXListViewListener(this);

		// Header row built with no parent and added to the list before the adapter is set.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.currentaddress_layout, null);
		addrTv = (TextView) view.findViewById(R.id.addrTv);
		RelativeLayout addrRl = (RelativeLayout) view.findViewById(R.id.addrRl);
		addrRl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Logs an analytics event with an attribute map, then opens the address-change
				// screen with "from" set to 1.
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("是否开通微商", "是");
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_dz, map, true);

				Bundle bundle = new Bundle();
				bundle.putInt("from", 1);
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ChangeAddress.class.getName(), "更换地址", bundle);
				startActivity(intent);
			}
		});
		xListView.addHeaderView(view);

		// Filter arrow starts pointing down; it flips up while the filter popup is open.
		filterIv.setImageResource(R.drawable.btn_img_down);
		pharmacyListAdapter = new AD_PharmacyList_New(context);
		xListView.setAdapter(pharmacyListAdapter);
		loadLacationInfo();// 加载城市和经纬度
		loadData();
	}

	/**
	 * Re-reads only the location fields and the header text. The rows are not reloaded here, so a
	 * changed address shows in the header while the list keeps its old rows until another path
	 * reloads them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		loadLacationInfo();
	}

	/**
	 * When the fragment becomes visible again, it re-reads the location and fully rebuilds the
	 * list from page 1.
	 */
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (!hidden) {
			loadLacationInfo();
			page = 1;
			needRefreshListData = true;
			loadData();
		}
	}

	/**
	 * Logs a back event, empties the adapter's rows, refreshes it and drops the adapter reference.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();

		Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_yflb_fh, true);
		if (xListView != null && pharmacyListAdapter != null) {
			pharmacyListAdapter.getTs().clear();
			pharmacyListAdapter.notifyDataSetChanged();
			pharmacyListAdapter = null;
		}
	}

	/**
	 * 搜索跳转
	 * 
	 * @Title: searchClick
	 * @Description: 搜索跳转
	 * @return void
	 */
	@Click(R.id.searchLl)
	void searchClick() {
		// Logs a search click, then opens the search screen with an empty title.
		HashMap<String, Object> map = new HashMap<>();
		map.put("是否开通微商", "是");
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_ss, map, true);

		Intent intent = AC_ContainFGBase.createAnotationIntent(context, FG_SearchPharmacy_New.class.getName(), "");
		startActivity(intent);
	}

	/**
	 * 选中优势药房或全部药房
	 * 
	 * @Title: selectClass
	 * @Description: 选中优势药房或全部药房
	 * @param v
	 * @return void
	 */
	@Click({ R.id.favorablePharmacyTv, R.id.allPharmacyTv })
	void selectClass(View v) {
		// The favorable tab reloads only when switching away from mode 2. The all tab always logs,
		// then defers to allPharmacyClick, which skips the reload when mode 2 is already selected.
		switch (v.getId()) {
		case R.id.favorablePharmacyTv:
			if (selectedItem != 1) {
				HashMap<String, Object> map = new HashMap<>();
				map.put("是否开通微商", "是");
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_rmyf, map, true);

				// The sort and filter bars come back because mode 1 requests use them.
				topLayout.setVisibility(View.VISIBLE);
				titleLl.setBackgroundResource(R.drawable.btn_img_left);
				favorablePharmacyTv.setTextColor(getResources().getColor(R.color.color_01));
				allPharmacyTv.setTextColor(getResources().getColor(R.color.color_04));
				selectedItem = 1;
				page = 1;
				needRefreshListData = true;
				loadData();
			}
			break;
		case R.id.allPharmacyTv:
			HashMap<String, Object> map = new HashMap<>();
			map.put("是否开通微商", "是");
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_zbyf, map, true);
			allPharmacyClick();
			break;
		default:
			break;
		}
	}

	/**
	 * 筛选
	 * 
	 * @Title: topTabClick
	 * @Description: 筛选
	 * @param v
	 * @return void
	 */
	@Click({ R.id.sortRl, R.id.filterRl })
	void topTabClick(View v) {
		// Both bars do nothing when offline. The filter tap is logged even offline; the sort
		// choice is logged later, when an item in the popup is clicked.
		switch (v.getId()) {
		case R.id.sortRl:
			if (NetworkUtils.isNetworkAvaiable(context)) {
				sortTv.setTextColor(getResources().getColor(R.color.color_02));
				sortIv.setImageResource(R.drawable.btn_img_up);

				// Order matters: the popup treats index 0 as nearest and any other index as best.
				ArrayList<String> status = new ArrayList<String>();
				status.add("离我最近");
				status.add("评价最高");

				popupWindow_sort(status, sortTv);
			}
			break;
		case R.id.filterRl:
			HashMap<String, Object> map2 = new HashMap<>();
			map2.put("筛选内容", "配送方式");
			Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_sx2, map2, true);
			if (NetworkUtils.isNetworkAvaiable(context)) {
				filterTv.setTextColor(getResources().getColor(R.color.color_02));
				filterIv.setImageResource(R.drawable.btn_img_up);
				popupWindow_filter();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Retry depends on the displayed text containing that substring, so changing the wording of
	 * the network failure message changes whether a tap reloads.
	 */
	@Click(R.id.exceptionRl)
	void exceptionRl_click() {
		// 仅在网络可用且当前显示的是网络异常时重新加载
		if (NetworkUtils.isNetworkAvaiable(context) && exceptionMsg.getText().toString().contains("网络")) {
			page = 1;
			needRefreshListData = true;
			loadData();
		}
	}

	/**
	 * 点击全部药房
	 * 
	 * @Title: allPharmacyClick
	 * @Description: 点击全部药房
	 * @return void
	 */
	private void allPharmacyClick() {
		// Hidden even when mode 2 is already selected; the reload below happens only on a real
		// switch.
		topLayout.setVisibility(View.GONE);
		if (selectedItem != 2) {
			titleLl.setBackgroundResource(R.drawable.btn_img_right);
			favorablePharmacyTv.setTextColor(getResources().getColor(R.color.color_04));
			allPharmacyTv.setTextColor(getResources().getColor(R.color.color_01));
			selectedItem = 2;
			page = 1;
			needRefreshListData = true;
			loadData();
		}
	}

	/**
	 * 读取定位信息
	 * 
	 * @Title: loadLacationInfo
	 * @Description: 读取定位信息
	 * @return void
	 */
	private void loadLacationInfo() {
		// Sources are tried in order: a non-empty saved city uses all four "myaddr" values;
		// otherwise a non-empty current-fix latitude uses that fix; otherwise the failure view is
		// shown. In that last case the fields keep their previous values, which are null, or ""
		// for address, on the first run.
		Log.i("", "======================城市：" + sp.getString("mycityname", ""));
		if (!TextUtils.isEmpty(sp.getString("mycityname", ""))) {
			city = sp.getString("mycityname", "");
			latitude = sp.getString("mylat", "");
			longitude = sp.getString("mylng", "");
			address = sp.getString("myaddress", "");
		} else if (!TextUtils.isEmpty(Util_Location.getHttpReqLocation(getActivity()).getLat())) {
			// 取当前存入的定位数据
			city = Util_Location.getHttpReqLocation(getActivity()).getCityName();
			latitude = Util_Location.getHttpReqLocation(getActivity()).getLat();
			longitude = Util_Location.getHttpReqLocation(getActivity()).getLng();
			address = Util_Location.getHttpReqLocation(getActivity()).getDesc();
		} else {
			// Hides the list and shows the exception view with the retry button, which
			// displayException would hide.
			xListView.setVisibility(View.GONE);
			exceptionRl.setVisibility(View.VISIBLE);

			exceptionIsg.setImageResource(R.drawable.ic_img_cry);
			exceptionMsg.setText("未能成功定位到您当前地址");
			reLocationBtn.setVisibility(View.VISIBLE);

			// The retry button shows a progress dialog, registers locationUIListener and starts
			// locating. Its callbacks then call saveAddrInfo, which closes the dialog and reloads.
			reLocationBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yflb_cxdw, true);
					Utils_Dialog.showProgressDialog(getActivity());
					Util_Location.getInstance().uiHandler(locationUIListener);
					Util_Location.getInstance().startLocation();
				}
			});

		}
		// Runs in all three branches, so the header can show a stale or empty address after a
		// failure.
		addrTv.setText(address);
	}

	/**
	 * 加载数据
	 * 
	 * @Title: loadData
	 * @Description: 加载数据
	 * @return void
	 */
	private void loadData() {
		// The dialog cannot be cancelled; every path that sets isLoadEnd back to true also
		// dismisses it. The last API argument tells the call whether this is the first page.
		if (isLoadEnd) {
			Utils_Dialog.showProgressNoCanceledDialog(context);
			if (selectedItem == 1) { // 优势药房
				titleLl.setBackgroundResource(R.drawable.btn_img_left);
				favorablePharmacyTv.setTextColor(getResources().getColor(R.color.color_01));
				allPharmacyTv.setTextColor(getResources().getColor(R.color.color_04));

				// Mode 1 sends location, delivery type, the three filter flags, the sort pair and
				// paging.
				HM_NearbyPharmacyListNew hm = new HM_NearbyPharmacyListNew(city, longitude, latitude, type, eFee, sFee, sale, nearest, best, page, pageSize);
				DebugLog.i("==", "==============热门药房入参：" + hm.toString());
				API_PharmacyNew.queryHotPharmacyList(context, hm, page == 1);

			} else if (selectedItem == 2) { // 全部药房
				titleLl.setBackgroundResource(R.drawable.btn_img_right);
				favorablePharmacyTv.setTextColor(getResources().getColor(R.color.color_04));
				allPharmacyTv.setTextColor(getResources().getColor(R.color.color_01));

				// Mode 2 sends only location and paging, so filters and sort have no effect on it.
				HM_AllPharmacy hm = new HM_AllPharmacy(city, longitude, latitude, page, pageSize);
				API_PharmacyNew.queryAllPharmacyList(context, hm, page == 1 ? true : false);
			}
			// Cleared even though the result comes back later; until an event arrives, more
			// loadData calls are dropped.
			isLoadEnd = false;
		}
	}

	/**
	 * Pull refresh is disabled in afterViews, so this is never expected to run.
	 */
	@Override
	public void onRefresh() {
	}

	/**
	 * Requests the page that handlerData already advanced. While a request is in flight, the
	 * isLoadEnd gate ignores this call.
	 */
	@Override
	public void onLoadMore() {
		loadData();
	}

	/**
	 * Network success: the load indicator stops, the gate opens and the list replaces any
	 * exception view. Both task ids go through handlerData the same way as network data.
	 */
	public void onEventMainThread(ET_NearbyPharmacy myEventType) {
		Utils_Dialog.dismissProgressDialog();
		xListView.loadFinish();
		isLoadEnd = true;
		isFirst = false;
		xListView.setVisibility(View.VISIBLE);
		exceptionRl.setVisibility(View.GONE);

		if (myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) { // 优势药房
			BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) myEventType.httpResponse;
			handlerData(body, false);

		} else if (myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) { // 全部药房
			BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) myEventType.httpResponse;
			handlerData(body, false);
		}

	}

	/**
	 * Cached batch: ignored when the response is null. Because it is marked as cached, page does
	 * not advance, the reset flag stays set and load-more is switched off until a network batch
	 * arrives.
	 */
	public void onEventMainThread(ET_NearbyPharmacyDb eventTypeDb) {
		if (eventTypeDb.httpResponse != null) {
			Utils_Dialog.dismissProgressDialog();
			isLoadEnd = true;

			if (eventTypeDb.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) { // 优势药房
				BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) eventTypeDb.httpResponse;
				handlerData(body, true);

			} else if (eventTypeDb.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) { // 全部药房
				BN_NearbyPharmacyNewBody body = (BN_NearbyPharmacyNewBody) eventTypeDb.httpResponse;
				handlerData(body, true);
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {// 当服务器没有数据时 返回错误码为1

		// The dialog is dismissed for any error, but only the two pharmacy task ids change list
		// state below; any other code only opens the gate.
		Utils_Dialog.dismissProgressDialog();

		if (httpError.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY || httpError.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) {
			isLoadEnd = true;
			xListView.loadFinish();

			// Code 1 means no data: load-more stops. Only page 1 shows the mode-specific empty
			// view; for example, a load-more of page 3 that returns code 1 keeps the existing
			// rows.
			if (httpError.errorCode == 1) {
				isFirst = false;
				xListView.setNoMoreData(true);
				if (page == 1 && httpError.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) { // 优势药房没有数据时会走这里
					displayException("没有查到你想要的结果", R.drawable.image_no_content);
				} else if (page == 1 && httpError.taskId == ET_NearbyPharmacy.TASKID_GET_ALLPHARMACY) { // 全部药房没有数据时会走这里
					displayException(getString(R.string.no_pharmacy), R.drawable.image_no_content);
				}

			} else if (httpError.errorCode == 2) { // 未开通
				// Code 2 replaces the list at any page, not only on page 1.
				displayException(getString(R.string.no_open_error), R.drawable.ic_img_cry);

			} else if (httpError.errorCode == 9001) { // 请求服务器失败
				// A failed request is shown only on page 1 and only when isUIGetDbData is false.
				if (!httpError.isUIGetDbData && page == 1) {
					displayException(getString(R.string.network_fail), R.drawable.abnormal_network);
				}
			} else if (httpError.errorCode == 9002 && page == 1) { // 服务器错误
				displayException(getString(R.string.server_error), R.drawable.image_no_content);
			}
		}

	}

	/**
	 * 显示错误信息
	 * 
	 * @Title: displayException
	 * @Description: 显示错误信息
	 * @param str
	 * @param imgId
	 * @return void
	 */
	private void displayException(String str, int imgId) {
		// Also hides the retry button, because that button belongs only to the location-failure
		// state.
		xListView.setVisibility(View.GONE);
		exceptionRl.setVisibility(View.VISIBLE);

		exceptionIsg.setImageResource(imgId);
		exceptionMsg.setText(str);
		reLocationBtn.setVisibility(View.GONE);

	}

	/**
	 * 处理数据
	 * 
	 * @Title: handlerData
	 * @Description: 处理数据
	 * @param body
	 * @param isDbData
	 * @return void
	 */
	private void handlerData(BN_NearbyPharmacyNewBody body, boolean isDbData) {
		// Shows the list again in case an earlier error or location failure hid it.
		xListView.setVisibility(View.VISIBLE);
		exceptionRl.setVisibility(View.GONE);

		// A reset needs both flags, because page is bumped after every network response. Callers that
		// restart the list set page = 1 and needRefreshListData = true together. Setting only one
		// of them appends to the old rows.
		if (needRefreshListData && page == 1) {
			// Re-enables load-more after an earlier batch had switched it off.
			xListView.setNoMoreData(false);
			mPharmacyList.clear();
			// The adapter receives the emptied list before the append below.
			pharmacyListAdapter.setDatas(mPharmacyList);
			if (!isDbData) {
				needRefreshListData = false;
			}
		}

		mPharmacyList.addAll(body.getBranchs());
		pharmacyListAdapter.setDatas(mPharmacyList);
		// The page advances once per network batch, whatever its size. With pageSize 10, two
		// full responses take page from 1 to 3, and the next onLoadMore asks for page 3.
		if (!isDbData) {
			page += 1;
		}

		// A cached batch always ends load-more. A network batch ends it only when empty; a short
		// final page of, say, 4 rows leaves it on, so one more onLoadMore runs and stops on an
		// empty batch or error code 1.
		if (isDbData) {
			xListView.setNoMoreData(true);
		} else {
			if (body.getBranchs().size() == 0) {
				xListView.setNoMoreData(true);
			}
		}
	}

	/**
	 * 筛选【离我最近、评价最高】
	 * 
	 * @Title: popupWindow_sort
	 * @Description: 筛选【离我最近、评价最高】
	 * @param status
	 * @param tv
	 * @return void
	 */
	private void popupWindow_sort(final ArrayList<String> status, TextView tv) {
		// Checks the network again before building the popup. Clicking an item logs it, closes the
		// popup, sets the sort pair by index, updates the label, then resets and reloads.
		if (NetworkUtils.isNetworkAvaiable(context)) {
			// 自定义布局
			View view = inflater.inflate(R.layout.distance_list_2, null);
			ListView listview = (ListView) view.findViewById(R.id.listView);
			SelectAdapter adapter = new SelectAdapter(context, status, tv);
			listview.setAdapter(adapter);
			// 点击事件
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
					HashMap<String, Object> map = new HashMap<String, Object>();
					map.put("筛选内容", status.get(arg2));
					Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yflb_sx1, map, true);

					if (popupWindow != null && popupWindow.isShowing()) {
						popupWindow.dismiss();
					}

					if (arg2 == 0) { // 离我最近
						nearest = true;
						best = false;
					} else { // 评价最高
						nearest = false;
						best = true;
					}

					sortTv.setText(status.get(arg2));
					page = 1;
					needRefreshListData = true;
					loadData();
				}

			});

			// Any sort popup still showing is closed before the field is replaced.
			if (popupWindow != null && popupWindow.isShowing()) {
				popupWindow.dismiss();
			}
			// Full width and content height. Focusable, outside-touchable and with a background
			// drawable, so taps outside close it.
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			popupWindow.setFocusable(true);
			popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
			popupWindow.update();

			popupWindow.setOutsideTouchable(true);
			popupWindow.setBackgroundDrawable(new BitmapDrawable());
			// Dropped 2 pixels below the bar row, with the overlay dimming the rest of the screen.
			popupWindow.showAsDropDown(topLayout, 0, 2);
			bgView.setVisibility(View.VISIBLE);
			// On any dismissal, the overlay is hidden and the sort tab returns to its normal color
			// and down arrow.
			popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

				@Override
				public void onDismiss() {
					bgView.setVisibility(View.GONE);
					sortTv.setTextColor(getResources().getColor(R.color.color_06));
					sortIv.setImageResource(R.drawable.btn_img_down);
				}

			});
		}

	}

	/**
	 * 配送方式筛选弹窗
	 * 
	 * @Title: popupWindow_filter
	 * @Description: 配送方式筛选弹窗
	 * @return void
	 */
	private void popupWindow_filter() {
		// 自定义布局
		View view = inflater.inflate(R.layout.filter_popupwindow, null);
		// Builds the delivery and fee filter popup. The caller has already checked the network.
		// The initial setChecked calls run before any listeners are attached, so they only display
		// the current fields. After that, every tap writes its field at once, while only OK
		// reloads the list.
		final TextView allTv = (TextView) view.findViewById(R.id.allTv);
		final TextView toDoorTv = (TextView) view.findViewById(R.id.toDoorTv);
		final TextView expressTv = (TextView) view.findViewById(R.id.expressTv);
		TextView clearTv = (TextView) view.findViewById(R.id.clearTv);
		TextView okTv = (TextView) view.findViewById(R.id.okTv);

		final CheckBox eFee_CheckBox = (CheckBox) view.findViewById(R.id.eFee_CheckBox);
		final CheckBox sFee_CheckBox = (CheckBox) view.findViewById(R.id.sFee_CheckBox);
		final RelativeLayout sFeeRl = (RelativeLayout) view.findViewById(R.id.sFeeRl);
		final View sFeeCutline = view.findViewById(R.id.sFeeCutline);

		final CheckBox sale_CheckBox = (CheckBox) view.findViewById(R.id.sale_CheckBox);

		// Highlights the segment matching the current type; type 2 also hides the free-delivery
		// row.
		if (type == 0) { // 不限（上门自取和快递）
			allTv.setTextColor(getResources().getColor(R.color.color_04));
			toDoorTv.setTextColor(getResources().getColor(R.color.color_01));
			expressTv.setTextColor(getResources().getColor(R.color.color_01));
			allTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color1_leftcorner);
			toDoorTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4);
			expressTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_rightcorner);

		} else if (type == 1) { // 上门自取
			allTv.setTextColor(getResources().getColor(R.color.color_01));
			toDoorTv.setTextColor(getResources().getColor(R.color.color_04));
			expressTv.setTextColor(getResources().getColor(R.color.color_01));
			allTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_leftcorner);
			toDoorTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color1);
			expressTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_rightcorner);

		} else if (type == 2) { // 快递
			allTv.setTextColor(getResources().getColor(R.color.color_01));
			toDoorTv.setTextColor(getResources().getColor(R.color.color_01));
			expressTv.setTextColor(getResources().getColor(R.color.color_04));
			allTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_leftcorner);
			toDoorTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4);
			expressTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color1_rightcorner);
			sFeeRl.setVisibility(View.GONE);
			sFeeCutline.setVisibility(View.GONE);
			sFeeRl.setVisibility(View.GONE);
			sFeeCutline.setVisibility(View.GONE);
			// 选择了快递，就取消免配送费
			sFee_CheckBox.setChecked(false);
		}

		if (eFee) {
			eFee_CheckBox.setChecked(true);
		} else {
			eFee_CheckBox.setChecked(false);
		}

		if (sFee) {
			sFee_CheckBox.setChecked(true);
		} else {
			sFee_CheckBox.setChecked(false);
		}

		if (sale) {
			sale_CheckBox.setChecked(true);
		} else {
			sale_CheckBox.setChecked(false);
		}

		// Each delivery segment sets type and restyles all three segments. This one and 上门自取 show
		// the free-delivery row again.
		allTv.setOnClickListener(new View.OnClickListener() { // 不限
			@Override
			public void onClick(View arg0) {
				type = 0;
				allTv.setTextColor(getResources().getColor(R.color.color_04));
				toDoorTv.setTextColor(getResources().getColor(R.color.color_01));
				expressTv.setTextColor(getResources().getColor(R.color.color_01));
				allTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color1_leftcorner);
				toDoorTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4);
				expressTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_rightcorner);

				sFeeRl.setVisibility(View.VISIBLE);
				sFeeCutline.setVisibility(View.VISIBLE);
			}
		});

		toDoorTv.setOnClickListener(new View.OnClickListener() { // 上门自取
			@Override
			public void onClick(View arg0) {
				type = 1;
				allTv.setTextColor(getResources().getColor(R.color.color_01));
				toDoorTv.setTextColor(getResources().getColor(R.color.color_04));
				expressTv.setTextColor(getResources().getColor(R.color.color_01));
				allTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_leftcorner);
				toDoorTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color1);
				expressTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_rightcorner);

				sFeeRl.setVisibility(View.VISIBLE);
				sFeeCutline.setVisibility(View.VISIBLE);
			}
		});

		// Express hides the free-delivery row and unchecks its box. The box's listener then clears
		// sFee; for example, sFee true becomes false here.
		expressTv.setOnClickListener(new View.OnClickListener() { // 快递
			@Override
			public void onClick(View arg0) {
				type = 2;
				allTv.setTextColor(getResources().getColor(R.color.color_01));
				toDoorTv.setTextColor(getResources().getColor(R.color.color_01));
				expressTv.setTextColor(getResources().getColor(R.color.color_04));
				allTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_leftcorner);
				toDoorTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4);
				expressTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color1_rightcorner);

				sFeeRl.setVisibility(View.GONE);
				sFeeCutline.setVisibility(View.GONE);
				// 选择了快递，就取消免配送费
				sFee_CheckBox.setChecked(false);
			}
		});

		// The three checkbox listeners copy the checked state into eFee, sFee and sale directly.
		eFee_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // 免起送费
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					eFee = true;
				} else {
					eFee = false;
				}
			}
		});

		sFee_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // 免配送费
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					sFee = true;
				} else {
					sFee = false;
				}
			}
		});

		sale_CheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() { // 只看可开团
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
				if (arg1) {
					sale = true;
				} else {
					sale = false;
				}
			}
		});

		// Clear sets type directly and resets the three flags through their checkbox listeners. It
		// neither reloads nor touches the sort choice, so OK is still needed.
		clearTv.setOnClickListener(new View.OnClickListener() { // 清除
			@Override
			public void onClick(View arg0) {
				type = 0;
				allTv.setTextColor(getResources().getColor(R.color.color_04));
				toDoorTv.setTextColor(getResources().getColor(R.color.color_01));
				expressTv.setTextColor(getResources().getColor(R.color.color_01));
				allTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color1_leftcorner);
				toDoorTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4);
				expressTv.setBackgroundResource(R.drawable.pharmacy_delivery_bg_color4_rightcorner);

				eFee_CheckBox.setChecked(false);
				sFee_CheckBox.setChecked(false);
				sale_CheckBox.setChecked(false);
				
				sFeeRl.setVisibility(View.VISIBLE);
				sFeeCutline.setVisibility(View.VISIBLE);
			}
		});

		// Closes the popup, which also runs its dismiss listener, restores the tab look, then
		// resets and reloads with the chosen filters.
		okTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				popupWindowFilter.dismiss();
				bgView.setVisibility(View.GONE);
				filterTv.setTextColor(getResources().getColor(R.color.color_06));
				filterIv.setImageResource(R.drawable.btn_img_down);
				page = 1;
				needRefreshListData = true;
				loadData();

			}
		});

		// Any filter popup still showing is closed before the field is replaced.
		if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
			popupWindowFilter.dismiss();
		}
		popupWindowFilter = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		popupWindowFilter.setFocusable(true);
		popupWindowFilter.setAnimationStyle(android.R.style.Animation_Dialog);
		popupWindowFilter.update();

		popupWindowFilter.setOutsideTouchable(true);
		popupWindowFilter.setBackgroundDrawable(new BitmapDrawable());
		popupWindowFilter.showAsDropDown(topLayout, 0, 2);
		bgView.setVisibility(View.VISIBLE);
		// Restores the overlay and the filter tab when the popup closes without OK.
		popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				bgView.setVisibility(View.GONE);
				filterTv.setTextColor(getResources().getColor(R.color.color_06));
				filterIv.setImageResource(R.drawable.btn_img_down);
			}

		});

	}

	/**
	 * Receives results of the retry started from the location-failure view. No-change, finishing
	 * and same-city results each call saveAddrInfo; a failing result dismisses the dialog and
	 * shows a toast; the other callbacks do nothing.
	 */
	private ILocationUIListener2 locationUIListener = new ILocationUIListener2() {

		@Override
		public void locationing(boolean haveCacheData) {
		}

		@Override
		public void locationNoChange(boolean haveCacheData) {
			// 定位没变化
			Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
			// Passes the stored current location, not a bean handed to this callback.
			saveAddrInfo(locationBean);
		}

		@Override
		public void locationFinishing(Util_LocationBean locationBean) {
			saveAddrInfo(locationBean);
		}

		@Override
		public void locationFinished(Util_LocationBean locationBean) {
		}

		@Override
		public void locationFailing() {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), "定位失败，请稍后重试");
		}

		@Override
		public void locationFailed(boolean haveCacheData) {
		}

		@Override
		public void locationCacheData(Util_LocationBean locationBean) {

		}

		@Override
		public void locationCheckFailed(boolean haveCacheData) {
		}

		@Override
		public void sameCity(Util_LocationBean locationBean) {
			// 相同城市
			saveAddrInfo(locationBean);
		}
	};

	/**
	 * 定位完成后重新读取定位信息并刷新列表
	 * 
	 * @Title: saveAddrInfo
	 * @Description: 定位完成后重新读取定位信息并刷新列表
	 * @param locationBean
	 * @return void
	 */
	private void saveAddrInfo(Util_LocationBean locationBean) {
		// Dismisses the retry dialog, re-reads the location through the same priority order, then
		// rebuilds the list from page 1.
		Utils_Dialog.dismissProgressDialog();

		loadLacationInfo();
		needRefreshListData = true;
		page = 1;
		loadData();
	}

	/**
	 * External refresh request: it runs the same sequence as saveAddrInfo, minus the dialog
	 * dismissal. Other task ids are ignored.
	 */
	public void onEventMainThread(ET_PharmaciesListSpecialLogic et) {
		if (et.taskId == ET_PharmaciesListSpecialLogic.TASKID_REFRESH) {
			Log.i("", "================= 刷新药房列表数据    ===========================");
			loadLacationInfo();
			needRefreshListData = true;
			page = 1;
			loadData();
		}
	}

}
