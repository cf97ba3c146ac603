/*
 * Shows AMap POI search results as a tappable address list, in one of two modes chosen by the
 * "pageType" argument. In map mode (1), each ET_GaodeKeyWord event carries "lat,lng" text and
 * starts a nearby search. In keyword mode (2), it carries the typed text and starts a city-wide
 * keyword search. searchData starts an asynchronous query, and onPoiSearched turns the matching
 * result into BN_LocationAddress rows for the adapter. Tapping a row posts an ET_SearchAddress
 * whose id tells listeners which mode produced it, then closes the hosting activity.
 */
package com.android.medicine.activity.pharmacies.address;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiItemDetail;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.android.medicine.bean.pharmacies.ET_GaodeKeyWord;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 高德地图的查询地址的页面
 */
@EFragment(R.layout.fg_gaode_searchaddress)
public class FG_GAODE_SearchAddress extends FG_MedicineBase implements
		PoiSearch.OnPoiSearchListener {

	// 查询条件
	private PoiSearch.Query query;
	/**
	 * Replaced on each search. A late callback from an earlier instance is filtered out in
	 * onPoiSearched by comparing queries.
	 */
	private PoiSearch poiSearch;
	private PoiResult poiResult;

	private AD_LocationAddress locationAddress;

	/** 默认为1表示地图页 2为关键字搜索页*/
	private int pageType = 1;
	/**
	 * Initial empty list given to the adapter; later results replace the adapter data with a new
	 * list rather than filling this one.
	 */
	private List<BN_LocationAddress> addressList = new ArrayList<BN_LocationAddress>();
	private String keyword = "";
	@ViewById(R.id.search_listview)
	ListView searchListView;
	@ViewById(R.id.noDataRl)
	RelativeLayout noDataRl;
	private NiftyDialogBuilder delDialog;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
	}
	
	@AfterViews
	public void afterViews() {
		// Without arguments pageType stays 1, so the fragment runs in map mode.
		Bundle bundle = getArguments();
		if (bundle != null) {
			pageType = bundle.getInt("pageType");
		}
		
		locationAddress = new AD_LocationAddress(getActivity());
		// Maps the int argument onto the adapter's enum: 1 gives the map type and any other value
		// gives the keyword type.
		locationAddress.setPageType(pageType == 1 ? GaodePageType.GAO_DE_MAP_TYPE : GaodePageType.GAO_DE_KEY_TYPE);
		locationAddress.setDatas(addressList);
		searchListView.setAdapter(locationAddress);
	}

	@Click(R.id.back_btn)
	void onClick() {
		getActivity().finish();
	}

	@ItemClick(R.id.search_listview)
	void itemClick(BN_LocationAddress locationAddress) {
		// 导航返回
		if (pageType == 1) {
			// Listeners get the address tagged SEARCH_ADDRESS; the finish below closes the map
			// activity this fragment sits in.
			EventBus.getDefault().post(new ET_SearchAddress(ET_SearchAddress.SEARCH_ADDRESS, locationAddress));
		} else if (pageType == 2) {
			// LIST_ADDRESS marks a pick from keyword search; FG_SelectArea finishes its own
			// activity on this id, so both the search screen and the map screen close.
			EventBus.getDefault().post(new ET_SearchAddress(ET_SearchAddress.LIST_ADDRESS, locationAddress));
		}
		getActivity().finish();
		
	}

	public void onEventMainThread(ET_GaodeKeyWord gaodeKeyWord) {
		// 如果是高德地图页面，搜索附近。如果是关键字搜索页面，搜索关键字
		if (pageType == GaodePageType.GAO_DE_KEY_TYPE.value()) {
			keyword = gaodeKeyWord.getKeyWord();
			// Empty text, as after clearing the search box, shows the no-data view instead of
			// running a search.
			if (keyword.equals("")) {
				searchListView.setVisibility(View.GONE);
				noDataRl.setVisibility(View.VISIBLE);
			} else if (keyword != null && !keyword.equals("")) {
				noDataRl.setVisibility(View.GONE);
				searchListView.setVisibility(View.VISIBLE);
				searchData(keyword, null);
			}
		} else {
			// The map sends its camera centre as "latitude,longitude"; for example "31.2,121.5"
			// splits into lat 31.2 and lng 121.5 for the nearby search.
			String[] latlng = gaodeKeyWord.getKeyWord().split(",");
			double lat = Double.parseDouble(latlng[0]);
			double lng = Double.parseDouble(latlng[1]);
			LatLonPoint lp = new LatLonPoint(lat, lng);
			searchData("", lp);
		}
	}
	
	/** 高德地图搜索，lp不为空时搜索附近 */
	private void searchData(String keyword, LatLonPoint lp) {
		// Both keyword and nearby searches are scoped to the city of the saved request location.
		String cityName = Util_Location.getHttpReqLocation(getActivity()).getCityName();
		int currentPage = 0;
		// PoiSearch.Query第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域
		query = new PoiSearch.Query(keyword, "", cityName);
		// 设置每页最多返回多少条poiitem
		query.setPageSize(20);
		// 设置查第一页
		query.setPageNum(currentPage);
		poiSearch = new PoiSearch(getActivity(), query);
		poiSearch.setOnPoiSearchListener(this);
		if (lp != null) {
			// Limits results to 2000 metres around the point, sorted by distance; keyword searches
			// have no bound.
			poiSearch.setBound(new PoiSearch.SearchBound(lp, 2000, true));
		}
		// Results arrive later in onPoiSearched through the listener set above.
		poiSearch.searchPOIAsyn();
	}

	@Override
	public void onPoiItemDetailSearched(PoiItemDetail poiItemDetail, int rCode) {

	}

	@Override
	public void onPoiSearched(PoiResult result, int rCode) {
		// Only rCode 0 processes results; 27 shows the network-error toast, and any other code
		// shows nothing.
		if (rCode == 0) {
			if (result != null && result.getQuery() != null) {
				// Drops responses from an earlier query that finish after a newer search has
				// replaced the query field.
				if (result.getQuery().equals(query)) {
					poiResult = result;
					List<PoiItem> poiItems = poiResult.getPois();
					// Each POI becomes one row, with the title as zone name, the snippet as detail
					// address and the ad name as county. An empty result shows the no-data view.
					if (poiItems != null && poiItems.size() > 0) {
						List<BN_LocationAddress> locationAddressList = new ArrayList<BN_LocationAddress>();
						for (PoiItem poiItem : poiItems) {
							BN_LocationAddress address = new BN_LocationAddress();
							address.setCityName(poiItem.getCityName());
							address.setCountyName(poiItem.getAdName());
							address.setDetailAddress(poiItem.getSnippet());
							address.setLat(poiItem.getLatLonPoint().getLatitude());
							address.setLng(poiItem.getLatLonPoint().getLongitude());
							address.setZoneName(poiItem.getTitle());
							locationAddressList.add(address);
						}
						locationAddress.setDatas(locationAddressList);
						searchListView.setVisibility(View.VISIBLE);
						noDataRl.setVisibility(View.GONE);
					} else {
						searchListView.setVisibility(View.GONE);
						noDataRl.setVisibility(View.VISIBLE);
					}
				}
			} else {
				ToastUtil.toast(getActivity(), R.string.no_result);
			}
		} else if (rCode == 27) {
			ToastUtil.toast(getActivity(), R.string.error_network);
		}
	}
	
	public static class ET_SearchAddress extends ET_SpecialLogic {
		
		/**
		 * Ids are drawn at random when the class loads, so they only work for comparison within a
		 * running app and must not be stored.
		 */
		public static final int SEARCH_ADDRESS = UUID.randomUUID().hashCode();
		public static final int LIST_ADDRESS = UUID.randomUUID().hashCode();
		public BN_LocationAddress bn_LocationAddress;
		
		public  ET_SearchAddress(int taskId, BN_LocationAddress bn_LocationAddress) {
			this.taskId = taskId;
			this.bn_LocationAddress = bn_LocationAddress;
		}
	}

}
