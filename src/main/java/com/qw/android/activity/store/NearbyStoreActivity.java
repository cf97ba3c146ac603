/*
 * Lists pharmacies near the device, using AMap location and background fetch tasks. onCreate
 * starts location updates and posts the activity itself as a 12-second timeout. onLocationChanged
 * records the fix, shows the city and starts the recommendation fetch; run stops locating if no
 * fix arrived in time. Paging, refresh and location failures post message codes 1020 and 2012 to
 * NearbyStoreHandler, and paging or refresh only start a task while geogInfo is set. The
 * pharmacies list backs PharmacyAdapter and is also read by the item click handler, so both see
 * the same rows.
 */
package com.qw.android.activity.store;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import model.Pharmacy;
import bo.PharmacyList;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.LocationManagerProxy;
import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click, scroll, item-click and AMap location listener, and as the Runnable posted
 * for the location timeout.
 */
public class NearbyStoreActivity extends BaseActivity implements
		OnScrollListener, OnItemClickListener, AMapLocationListener, Runnable {

	static final String areaCodeUrl = serverUrl + "/pharmacy/getAreaCode";
	static final String fetchDefaultPharmacyUrl = serverUrl
			+ "/pharmacy/fetchDefaultPharmacy";
	private static final String defaultGeogInfoUrl = serverUrl
			+ "/pharmacy/getDefaultGeogInfo";
	static final String fetchRecommendPharmacyUrl = serverUrl
			+ "/pharmacy/fetchRecommendPharmacy";
	static final String fetchNearPharmacyUrl = serverUrl
			+ "/pharmacy/fetchNearPharmacy";
	ListView storeListView;

	/**
	 * Paging starts at page 1; loadNextPage does nothing once pageIndex exceeds pageCount, for
	 * example pageIndex 3 with pageCount 2.
	 */
	int pageIndex = 1;
	int pageCount = 1;
	PharmacyAdapter adapter;
	ImageView storeTypeArrow;

	TextView storeTypeText;
	private LinearLayout storeTypeLayout;
	private LinearLayout cityLayout;
	PopupWindow storeTypePopup;
	PopupWindow cityPopup;
	private String[] storeTypes;
	private TextView cityText;
	private ImageView completeBtn;

	/**
	 * While null, loadNextPage and the refresh button show a location error, stop locating and
	 * post 2012 instead of fetching.
	 */
	Pharmacy geogInfo;

	/**
	 * Backing list for PharmacyAdapter; onItemClick indexes it by the clicked position, so it must
	 * stay in step with what the list shows.
	 */
	List<Pharmacy> pharmacies = new ArrayList<Pharmacy>();
	/**
	 * Null until the first fix; run checks it to tell whether the 12-second timeout passed without
	 * a fix.
	 */
	AMapLocation location;
	LocationManagerProxy locationManager = null;
	/**
	 * Fallback coordinates, kept until onLocationChanged overwrites them with a real fix.
	 */
	double latitude = 31.268178, longitude = 120.734703;
	/**
	 * 0 selects the first store type label and any other value the second, as onCreate shows.
	 */
	int storeTypeIndex = 0;

	Handler handler = new NearbyStoreHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_near_by_store);
		DialogUtil.showProgressDialog(this);
		cityText = (TextView) findViewById(R.id.location_city_text);
		
		locationManager = LocationManagerProxy.getInstance(this);
		// Requests updates from the "lbs" provider at most every 2000 ms and 10 m; each fix
		// arrives in onLocationChanged(AMapLocation).
		locationManager.requestLocationUpdates("lbs", 2000, 10, this);
		// The posted Runnable is this activity; onDestroy removes it so the timeout cannot fire
		// after destruction.
		handler.postDelayed(this, 12000); // 设置超过12秒还没有定位到就停止定位

		storeTypes = new String[] {
				getResources().getString(R.string.store_type_1),
				getResources().getString(R.string.store_type_2) };
		storeTypeText = (TextView) findViewById(R.id.store_type_text);
		// Restores the store type saved under "position" in the "search_type" preferences,
		// defaulting to 0 when nothing was saved.
		storeTypeIndex = getSharedPreferences("search_type", MODE_PRIVATE).getInt(
				"position", 0);
		if (storeTypeIndex == 0) {
			storeTypeText.setText(R.string.store_type_1);
		} else {
			storeTypeText.setText(R.string.store_type_2);
		}

		completeBtn = (ImageView) findViewById(R.id.remark_record_complete_btn);
		completeBtn.setOnClickListener(this);

		storeTypeLayout = (LinearLayout) findViewById(R.id.store_type_layout);
		storeTypeLayout.setOnClickListener(this);
		
		cityLayout = (LinearLayout) findViewById(R.id.location_city_layout);
		cityLayout.setOnClickListener(this);

		storeListView = (ListView) findViewById(R.id.store_listview);
		storeListView.setOnScrollListener(this);
		storeListView.setOnItemClickListener(this);

		adapter = new PharmacyAdapter();
		storeListView.setAdapter(adapter);

		storeTypeArrow = (ImageView) findViewById(R.id.store_type_img);
	}

	/**
	 * 根据定位信息获取推荐药店
	 */
	private void fetchRecommendPharmacies() {
		// Runs the request off the main thread; without network nothing is started.
		if (checkNetwork()) {
			new Thread(new FetchRecommendTask(this)).start();
		}
	}

	final void loadNextPage() {
		if (pageIndex > pageCount) {
			return;
		}

		if (checkNetwork()) {
			if (geogInfo != null) {
				DialogUtil.showProgressDialog(this);
				new Thread(new FetchNearbyTask(this)).start();
			} else {
				// With no geogInfo there is nothing to page against, so locating stops and 2012 is
				// posted rather than a task being started.
				showToast(getResources().getString(R.string.location_error), 0);
				stopLocation();
				handler.sendEmptyMessage(2012);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.location_city_layout:
			// Dismisses any earlier city popup so only one is open before a fresh one is built.
			if (cityPopup != null) {
				cityPopup.dismiss();
			}

			View popupLayout = getLayoutInflater().inflate(
					R.layout.popwindow_hint_text_layout, null);
			popupLayout.setOnClickListener(new CityPopupClickListener(this));
			// Alpha 150 of 255 gives a semi-transparent grey overlay below the anchor.
			popupLayout.setBackgroundColor(Color.argb(150, 72, 71, 72));
			cityPopup = new PopupWindow(popupLayout, LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT);
			// A non-null background lets the PopupWindow close on outside touches and the back key
			// on older Android versions.
			cityPopup.setBackgroundDrawable(new BitmapDrawable());
			cityPopup.setOutsideTouchable(true);
			cityPopup.setFocusable(true);
			cityPopup.update();
			cityPopup.showAsDropDown(cityLayout);
			break;
		case R.id.remark_record_complete_btn:
			if (checkNetwork()) {
				if (geogInfo != null) {
					DialogUtil.showProgressDialog(this);
					// Refresh reloads the nearby list in the background and, like loadNextPage,
					// requires geogInfo.
					new Thread(new RefreshNearbyTask(this)).start();
				} else {
					showToast(
							getResources().getString(R.string.location_error),
							0);
					stopLocation();
					handler.sendEmptyMessage(2012);
				}
			}
			break;
		case R.id.store_type_layout:
			// The arrow points up while the store-type popup is open.
			storeTypeArrow.setImageResource(R.drawable.arrow_up_black);

			// 如果已经显示，则关闭
			if (storeTypePopup != null && storeTypePopup.isShowing()) {
				storeTypePopup.dismiss();
			}
			LayoutInflater mLayoutInflater = LayoutInflater.from(this);

			// 一个自定义的布局，作为显示的内容
			View contentView = mLayoutInflater.inflate(R.layout.source_pw, null);
			contentView.setBackgroundColor(Color.argb(150, 72, 71, 72));
			contentView
					.setOnClickListener(new SourcePopupClickListener(this));

			storeTypePopup = new PopupWindow(contentView,
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			storeTypePopup.setFocusable(true);

			storeTypePopup.setOutsideTouchable(true);

			storeTypePopup.setBackgroundDrawable(new BitmapDrawable());

			storeTypePopup.update();

			// Shown 2 px below the store-type bar, covering the rest of the screen.
			storeTypePopup.showAsDropDown(storeTypeLayout, 0, 2);

			// 设置pop关闭监听
			storeTypePopup
					.setOnDismissListener(new StoreTypePopupDismissListener(this));

			ListView listView = (ListView) contentView
					.findViewById(R.id.listView);
			// A new adapter is built on each open so the highlighted row matches the current
			// storeTypeText.
			listView.setAdapter(new StoreTypeAdapter(this, Arrays
					.asList(storeTypes)));
			listView.setOnItemClickListener(new StoreTypeItemClickListener(
					this));
			break;

		default:
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Locating stops whenever the screen leaves the foreground.
		stopLocation();
		if (cityPopup!=null && cityPopup.isShowing()) {
			cityPopup.dismiss();
		}
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		// Removes the pending timeout before destruction so run cannot touch a dead activity.
		handler.removeCallbacks(this);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		MobclickAgent.onEvent(this, "zhoubian");
	}

	/**
	 * Nulling the manager makes later calls skip the removal, so onPause, run, loadNextPage and
	 * onLocationChanged can each call this in any order.
	 */
	final void stopLocation() {
		// Remove the location update
		if (locationManager != null) {
			// 移除定位请求
			locationManager.removeUpdates(this);
			// 销毁定位
			locationManager.destory();
		}
		locationManager = null;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Fires only once scrolling stops with the last row visible; with 20 rows, last visible
		// position 19 equals 20 - 1 and sends 1020. With an empty list both sides are -1, so 1020
		// is sent too.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE
				&& view.getLastVisiblePosition() == view.getCount() - 1) {
			// 到达底部并停止滑动时加载更多
			handler.sendEmptyMessage(1020);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The whole list travels with the selection, wrapped in PharmacyList so it can go into the
		// Bundle as a Serializable.
		PharmacyList list = new PharmacyList();
		list.setPharmacies(pharmacies);

		Pharmacy p = pharmacies.get(position);
		Bundle bundle = new Bundle();
		bundle.putSerializable("pharmacy", p);
		bundle.putSerializable("pharmacies", list);
		this.launchActivityWithExtras(this, PharmacyDetailActivity.class, false,
				"in", bundle);
	}

	/**
	 * Plain Android location callbacks required by the listener interface; every fix is handled by
	 * the AMapLocation overload below.
	 */
	@Override
	public void onLocationChanged(Location location) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void run() {
		// Runs 12 s after onCreate; if a fix was recorded by then, it does nothing.
		if (location == null) {
			// 定位失败的地方停止定位
			ToastUtil.show(this, "12秒内还没有定位成功，停止定位");

			// 销毁定位
			stopLocation();
			handler.sendEmptyMessage(2012);
		}
	}

	@Override
	public void onLocationChanged(final AMapLocation location) {
		// A null fix stops locating at once, without waiting for the timeout.
		if (location != null) {
			Double geoLat = location.getLatitude();
			Double geoLng = location.getLongitude();
			String cityCode = "";
			String desc = "";
			Bundle locBundle = location.getExtras();
			if (locBundle != null) {
				cityCode = locBundle.getString("citycode");
				desc = locBundle.getString("desc");
			}
			String str = ("\n省:" + location.getProvince() + "\n市:"
					+ location.getCity() + "\n区(县):" + location.getDistrict());
			// Storing the fix is what makes run treat the timeout as satisfied.
			this.location = location;
			// 截取定位城市名，方便查询
			String city = "";
			// Drops the last character of the city name, so a three-character name keeps its first
			// two; an empty name leaves the label empty.
			if (location.getCity().length() > 0) {
				city = location.getCity().substring(0,
						location.getCity().length() - 1);
			}
			cityText.setText(city);
			
			// Replaces the fallback coordinates with the fix.
			latitude = location.getLatitude();
			longitude = location.getLongitude();
			// 获取附近药店信息
			fetchRecommendPharmacies();

		} else {
			stopLocation();
		}
	}

	/**
	 * Renders pharmacies with one recycled row layout per item.
	 */
	class PharmacyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return pharmacies.size();
		}

		@Override
		public Object getItem(int position) {
			return pharmacies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			Pharmacy o = pharmacies.get(position);
			// Rows are inflated once and then recycled; the holder in the tag caches their child
			// views.
			if (view == null) {
				view = getLayoutInflater().inflate(
						R.layout.pharmcy_list_item_cell, null);

				PharmacyViewHolder holder = new PharmacyViewHolder();
				holder.nameText = (TextView) view
						.findViewById(R.id.pharmcy_name_text);
				holder.distanceText = (TextView) view
						.findViewById(R.id.pharmcy_distance_text_view);
				holder.mobileText = (TextView) view
						.findViewById(R.id.pharmcy_mobile_text);
				holder.addressText = (TextView) view
						.findViewById(R.id.pharmcy_address_text);
				holder.authImage = (ImageView) view.findViewById(R.id.auth_img);
				view.setTag(holder);
			}

			PharmacyViewHolder holder = (PharmacyViewHolder) view.getTag();
			String distanceString = "";
			// The trimmed distance is parsed as a double and shown with one decimal plus "KM", so
			// "2.46" becomes "2.5KM"; null or empty leaves the field blank.
			if (o.getDistance() != null && !o.getDistance().equals("")) {
				DecimalFormat decimalFormat = new DecimalFormat("0.0");
				distanceString = decimalFormat.format(Double.parseDouble(o
						.getDistance().trim()))
						+ "KM";
			}
			// Only the exact status "1" shows the badge; null or any other value hides it, which
			// also clears a recycled row.
			boolean ap = o.getAuthStatus() != null && o.getAuthStatus().equals("1");

			if (ap) {
				holder.authImage.setVisibility(View.VISIBLE);
			} else {
				holder.authImage.setVisibility(View.GONE);
			}

			holder.nameText.setText(o.getName());
			holder.distanceText.setText(distanceString);
			// Null, empty or the literal text "null" all fall back to no_mobile_msg.
			holder.mobileText.setText(o.getMobile() != null
					&& !o.getMobile().equals("") ? ( o.getMobile().equals("null")?getResources().getString(
					R.string.no_mobile_msg):o.getMobile()) : getResources()
					.getString(R.string.no_mobile_msg));
			// Null or empty addresses fall back to no_address_msg.
			holder.addressText.setText(o.getAddress() != null && !o.getAddress().equals("")
					? o.getAddress() : getResources()
					.getString(R.string.no_address_msg));
			return view;
		}

		class PharmacyViewHolder {
			ImageView authImage;
			TextView nameText;
			TextView distanceText;
			TextView mobileText;
			TextView addressText;
		}
	}

	/**
	 * Lists the store type labels inside the store-type popup.
	 */
	class StoreTypeAdapter extends BaseAdapter {

		private List<String> types;
		private LayoutInflater inflater;

		public StoreTypeAdapter(Context context, List<String> types) {
			this.types = types;
			this.inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return types.size();
		}

		@Override
		public Object getItem(int position) {
			return types.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a fresh row on every call and ignores convertView, so the else branch never
			// has to reset a colour left by an earlier row.
			View view = inflater.inflate(R.layout.item_text, null);
			TextView tv = (TextView) view.findViewById(R.id.name_tv);
			ImageView selected_icon = (ImageView) view
					.findViewById(R.id.selected_icon_img);
			tv.setText(types.get(position));
			// 设置已选择的搜索类型
			if (tv.getText().toString().trim()
					.equals(storeTypeText.getText().toString().trim())) {
				tv.setTextColor(getResources().getColor(R.color.text_purple));
				selected_icon.setVisibility(View.VISIBLE);
			} else {
				selected_icon.setVisibility(View.GONE);
			}
			return view;
		}

	}
}
