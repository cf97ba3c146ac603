/*
 * Shows stores passed in by the previous screen as markers on a map, together with the device's
 * own position. onCreate initializes the MapManager, binds the views, then initLocation starts the
 * location client, drops stores lacking coordinates, adds the location and store layers, and
 * passes the first usable store's point to mapController before calling addStoreMarkers. Tapping a
 * marker runs StoreOverlay.c, which fills a bottom PopupWindow and pins popupView to that store's
 * point. StoreLocationListener takes each location result and refreshes myLocation and
 * locationLayer. Markers are built in list order, so a tapped item's index is also its index in
 * stores.
 */
package com.qw.android.activity.more;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ZoomControls;

import bean.CooperateStore;
import geo.GeoPoint;
import map.MapManager;

import com.baidu.mapapi.map.MapView;
import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class QZStoreMapActivity extends BaseActivity {
	MapView mapView = null;
	private MapManager mapManager = null;
	private String authKey = "YOUR_BAIDU_MAP_KEY";
	private StoreOverlay storeOverlay = null;
	private Drawable markerDrawable = null;
	private com.baidu.mapapi.map.l_2 mapController = null;
	private com.baidu.location.b_2 locationListener = new StoreLocationListener();
	private com.baidu.mapapi.map.e_2 myLocation;
	private com.baidu.mapapi.map.n_2 locationLayer;
	private com.baidu.location.d_2 locationClient;
	private com.baidu.location.g_2 locationOption;
	private boolean firstLocation = true;
	private String cityName;
	private PopupWindow popupWindow;
	private View popupView;
	private MapView.LayoutParams popupLayoutParams;
	/**
	 * Stores from the intent extra, filtered in initLocation to entries with non-empty latitude
	 * and longitude; overlay item i corresponds to stores.get(i).
	 */
	ArrayList<CooperateStore> stores;
	/**
	 * Index into stores of the marker tapped last, written by StoreOverlay.c.
	 */
	private int selectedIndex = 0;
	private Button backButton;
	private Button locateButton;
	ZoomControls zoomControls;
	private com.baidu.mapapi.map.g_2 mapListener;
	private LinearLayout allLayout;
	private RelativeLayout mapRootLayout;
	private TextView titleText, telText, addressText;
	private Handler handler = new StoreHandler(this);
	/**
	 * Phone of the last tapped store; when it is null, telText keeps the previous store's text.
	 */
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mapManager = new MapManager(getApplication());
		// Runs before setContentView, so the MapView in the layout is inflated after the manager
		// has been initialized.
		mapManager.init(authKey, new MapInitListener(this));
		setContentView(R.layout.activity_help_center_map);
		createProgressDialog();
		// initLocation uses mapView and mapController, which createProgressDialog assigns, so
		// these two calls must stay in this order.
		initLocation();
	}

	/**
	 * Binds the layout's views and routes the back and locate buttons to onClick; no dialog is
	 * created. popupView is inflated once here and reused for every marker tap.
	 */
	private void createProgressDialog() {
		allLayout = (LinearLayout) findViewById(R.id.all_ll);
		popupView = getLayoutInflater().inflate(R.layout.map_popup, null);
		locateButton = (Button) findViewById(R.id.locate_btn);
		locateButton.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.mapview);
		mapView.a(true); // 缩放控件
		mapController = mapView.s();
		mapController.c(12);
		// The cast assumes the MapView's third child is its ZoomControls, so it depends on the
		// child order the MapView builds.
		zoomControls = (ZoomControls) mapView.getChildAt(2);
	}

	/**
	 * 底部弹出层
	 */
	private void showBottomPopup() {
		// Adds 100dp of bottom padding to the locate button while the bottom popup is open, e.g.
		// 200 px at density 2.0.
		locateButton.setPadding(0, 0, 0, dpToPx(100));
		// 获取弹出窗口View
		View contentView = getLayoutInflater().inflate(
				R.layout.popup_map_bottom, null);
		LinearLayout callLayout = (LinearLayout) contentView
				.findViewById(R.id.phone_ll);
		titleText = (TextView) contentView.findViewById(R.id.title_tv);
		telText = (TextView) contentView.findViewById(R.id.tel_tv);
		addressText = (TextView) contentView.findViewById(R.id.addr_tv);
		callLayout.setOnClickListener(new PhoneClickListener(this));
		// -1 and -2 are the values of MATCH_PARENT and WRAP_CONTENT, so the popup spans the full
		// width and wraps its content's height.
		int width = -1;
		int height = -2;
		// The final false makes the window non-focusable.
		popupWindow = new PopupWindow(contentView, width, height, false);
		zoomControls.setPadding(0, 0, 0, dpToPx(popupWindow.getHeight()));
		popupWindow.setOutsideTouchable(true);
		// The title, phone and address TextViews now point into this new content view, which is
		// why StoreOverlay.c fills them only after this call.
		popupWindow.showAtLocation(allLayout, Gravity.BOTTOM, 0, 0);
	}

	@Override
	protected void onDestroy() {
		// popupWindow stays null until the first marker tap.
		if (popupWindow != null) {
			popupWindow.dismiss();
		}
		mapView.x();
		if (mapManager != null) {
			mapManager.destroy();
			mapManager = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		mapView.a();
		if (mapManager != null) {
			mapManager.stop();
		}
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		mapView.b();
		if (mapManager != null) {
			mapManager.start();
			Log.i("Main", "mBMapManager start()");
		}
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Runs once from onCreate. Stores are read from the "mList" extra, and markers are created
	 * only when at least one store survives the coordinate filter.
	 */
	private void initLocation() {
		markerDrawable = getResources().getDrawable(R.drawable.mark);
		// 定位初始化
		locationClient = new com.baidu.location.d_2(getApplicationContext());
		// 注册定位监听
		locationClient.b(locationListener);
		// 定位参数
		locationOption = new com.baidu.location.g_2();
		locationOption.a(true);
		locationOption.b("all");
		locationOption.a("bd09ll");
		locationOption.a(500);
		locationClient.a(locationOption);
		locationClient.i();
		Log.i("Main", "1111111");
		locationLayer = new com.baidu.mapapi.map.n_2(mapView);
		myLocation = new com.baidu.mapapi.map.e_2();
		locationLayer.a(myLocation);
		mapView.v().add(locationLayer);
		locationLayer.a();

		mapView.u();
		stores = new ArrayList<CooperateStore>();
		storeOverlay = new StoreOverlay(markerDrawable, mapView);

		// 接受从上一个页面传递的覆盖物对象
		Bundle b = getIntent().getExtras();
		// Missing extras leave stores null, which skips both the filter and marker creation below.
		stores = b != null ? (ArrayList<CooperateStore>) b.getSerializable("mList") : null;
		if (stores != null && stores.size() > 0) {
			// Drops stores with an empty latitude or longitude; i-- rechecks the slot the next
			// element shifts into. With [A, B, C] and B empty, removing B at i=1 moves C to index
			// 1, and i-- followed by i++ checks index 1 again, so C is not skipped.
			for (int i = 0; i < stores.size(); i++) {
				if (stores.get(i).getLatitude().equals("")
						|| stores.get(i).getLongitude().equals("")) {
					stores.remove(i);
					i--;
				}
			}
			Log.i("Main", stores.toString());
		}

		// 监听地图的移动状态
		mapListener = new StoreMapListener(this);
		mapView.a(mapManager, mapListener);
		// 将覆盖物添加到图层上
		mapView.v().add(storeOverlay);
		// 将地图中心点始终设置到第一个营业厅处
		if (stores != null && stores.size() > 0) {
			// After the filter every entry has both coordinates, so this loop stops at index 0.
			for (int j = 0; j < stores.size(); j++) {
				if (!stores.get(j).getLatitude()
						.equals("") && !stores.get(j).getLongitude().equals("")) {
					// Degrees are scaled by 1E6 and truncated to int, e.g. latitude 30.5 gives
					// 30500000; non-numeric text throws NumberFormatException.
					GeoPoint point = new GeoPoint(
							(int) (Double.valueOf(stores.get(j)
									.getLatitude()) * 1E6), (int) (Double
									.valueOf(stores.get(j).getLongitude()) * 1E6));
					mapController.b(point);
					addStoreMarkers();
					return;
				}
			}
		} else {
			return;
		}
	}

	/**
	 * Creates one overlay item per store in list order, so item i is stores.get(i) when
	 * StoreOverlay.c(i) runs. The item strings are the fixed "item i" and "item2 i", not store
	 * data.
	 */
	private void addStoreMarkers() {
		mapView.u();
		ArrayList<com.baidu.mapapi.map.p_2> markerList = new ArrayList<com.baidu.mapapi.map.p_2>();
		for (int i = 0; i < stores.size(); i++) {
			int latitude = (int) (Double.valueOf(stores.get(i).getLatitude()) * 1E6);
			int longitude = (int) (Double.valueOf(stores.get(i).getLongitude()) * 1E6);
			com.baidu.mapapi.map.p_2 marker = new com.baidu.mapapi.map.p_2(
					new GeoPoint(latitude, longitude), "item " + i, "item2 "
							+ i);
			marker.a(getResources().getDrawable(R.drawable.mark));
			markerList.add(marker);
		}
		if (storeOverlay.h() < markerList.size() && storeOverlay != null) {
			storeOverlay.a(markerList);
		}
		if (mapView != null) {
			mapView.u();
		}
	}

	/**
	 * Marker layer whose tap handling drives the store popups; it reads and writes the activity's
	 * stores, selectedIndex, phoneNumber and popup fields.
	 */
	class StoreOverlay extends com.baidu.mapapi.map.d_2<com.baidu.mapapi.map.p_2> {
		public StoreOverlay(Drawable drawable, MapView mapview) {
			super(drawable, mapview);
		}

		/**
		 * Records the tapped index and opens the bottom popup only if none is showing. It copies
		 * the store's non-null name, phone and address into that popup, then pins popupView at the
		 * store's point, bottom-centered with a 0,-20 offset.
		 */
		@Override
		protected boolean c(int index) {
			selectedIndex = index;
			if (popupWindow == null || !popupWindow.isShowing()) {
				showBottomPopup();
			}

			String title = stores.get(index).getName();
			phoneNumber = stores.get(index).getPhone();
			String addr = stores.get(index).getAddress();

			if (title != null) {
				titleText.setText(title);
			}
			if (phoneNumber != null) {
				telText.setText("联系电话：" + phoneNumber);
			}
			if (addr != null) {
				addressText.setText("门店地址：" + addr);
			}

			GeoPoint[] locations = new GeoPoint[stores.size()];
			locations[index] = new GeoPoint((int) (Double
					.valueOf(stores.get(index).getLatitude()) * 1E6),
					(int) (Double.valueOf(stores.get(index).getLongitude()) * 1E6));
			popupLayoutParams = new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,
					MapView.LayoutParams.WRAP_CONTENT, locations[index], 0, -20,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			// 设置点击事件
			popupView.setOnClickListener(new PopupClickListener(this));
			mapView.addView(popupView, popupLayoutParams);

			return super.c(index);
		}

		/**
		 * Removes the pinned popupView but leaves the bottom PopupWindow open, and returns false
		 * whatever the superclass returns.
		 */
		@Override
		public boolean a(GeoPoint point, MapView view) {
			super.a(point, view);
			mapView.removeView(popupView);
			return false;
		}
	}

	/**
	 * The locate button calls d() only when locationClient exists and f() returns true; otherwise
	 * it just writes log lines.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			applyTransition("out");
			break;
		case R.id.locate_btn:
			Log.i("Main", "hell0");
			if ((locationClient != null) && (locationClient.f())) {
				locationClient.d();
			} else {
				Log.i("Main", "shit");
			}
			if (!locationClient.f()) {
				Log.i("Main", "not start");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Registered with locationClient in initLocation; a(location) handles each result and b is
	 * left empty.
	 */
	public class StoreLocationListener implements com.baidu.location.b_2 {

		@Override
		public void a(com.baidu.location.a_2 location) {
			// A null result is ignored entirely, so firstLocation stays true until a non-null one
			// arrives.
			if (location != null) {
				cityName = location.v();// 获得城市名称
				myLocation.a = location.d();
				myLocation.b = location.e();
				handler.sendEmptyMessage(0);
				// 更新定位数据
				if (location.l()) {
					myLocation.e = location.h();
				}
				// 更新定位图层
				locationLayer.a(myLocation);
				locationLayer.a();
				StringBuffer sb = new StringBuffer(256);
				sb.append("time:");
				sb.append(location.c());
				sb.append("\nerror code:");
				sb.append(location.m());
				sb.append("\nlatitude:");
				sb.append(location.d());
				sb.append("\nlongitude:");
				sb.append(location.e());
				sb.append("\nradius:");
				sb.append(location.h());
				if (location.m() == 61) {
					sb.append("\nspeed:");
					sb.append(location.g());
					sb.append("\nsatellite:");
					sb.append(location.n());
				} else if (location.m() == 161) {
					sb.append("\naddr:");
					sb.append(location.t());
				}
				if (location != null) {
					Log.i("地址：", location.t() + "");

				}
				try {
					if (mapView != null) {
						mapView.u();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				Log.i("Main", "la:" + myLocation.a);
				// 非首次定位时，将地图位置移动到当前位置
				if (!firstLocation) {
					GeoPoint point = new GeoPoint((int) (myLocation.a * 1E6),
							(int) (myLocation.b * 1E6));
					mapController.a(point);
				}
				firstLocation = false;
			}
		}

		@Override
		public void b(com.baidu.location.a_2 location) {
		}
	}

	/**
	 * Empty subclass whose a(location, heading) does nothing.
	 */
	public class LocationHeadingAdapter extends com.baidu.location.c_2 {
		@Override
		public void a(com.baidu.location.a_2 location, float heading) {
		}
	}

	/**
	 * The back key finishes with the "out" transition and still passes the event on to the base
	 * handling, whereas the other screens here return true.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {// 判断按下键是否为返回键
			finish();
			applyTransition("out");
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Adding 0.5 before truncation rounds to the nearest pixel, e.g. 7dp at density 1.5 gives 10.5
	 * + 0.5 = 11.
	 */
	private int dpToPx(float dp) {
		float density = getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Sets both controls to a 10dp bottom padding, replacing the larger padding showBottomPopup
	 * applies.
	 */
	private void adjustControlPadding() {
		zoomControls.setPadding(0, 0, 0, dpToPx(10));
		locateButton.setPadding(0, 0, 0, dpToPx(10));
	}

}
