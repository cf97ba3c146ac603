/*
 * Pharmacy list for one tab of FG_ProductBrief, either nearby pharmacies or discount pharmacies,
 * chosen by mCurrentType. Before requesting, it reads the current or selected location from the
 * "location_info" preferences. Replies arrive over EventBus as BN_NearbyPharmacyAll and are
 * matched by a key built from the class name and the type. A matching reply fills the adapter with
 * at most seven items or shows the empty layout. After 100 ms it writes the measured height onto
 * the container view, but only when the parent's current page equals this fragment's type. The
 * fragment is registered on EventBus in onCreate and onResume and unregistered in onPause, so
 * replies that arrive while it is paused are not handled.
 */
package com.android.medicine.activity.quickCheck.product;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.bean.quickCheck.product.httpparams.HM_queryFavorablePharmacyList;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.FG_Base;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

/**
 * 简要信息 - 药店--附近药店_优惠药店
 */
@SuppressLint("ValidFragment") public class FG_ProductBrief_Pharmcy extends FG_Base {
	private AD_PharmacyNearBy mListAdapter;
	/**
	 * 0 for nearby and 1 for discount, as in ParmacyType. It is part of the event key and is
	 * compared with the parent's getCurrentPos.
	 */
	private int mCurrentType = 0;
	private MyListView mListView;
	/**
	 * These four location values are overwritten by getLocationInfo before each request.
	 */
	private String provinceName;
	private String cityName;
	private String lngStr;
	private String latStr;

	/**
	 * Used when the system re-creates the fragment; onCreate and onCreateView then restore the
	 * type, parent and container.
	 */
	public FG_ProductBrief_Pharmcy(){}

	/**
	 * Only this constructor sets the container, type and parent; the type is also kept in the
	 * arguments. A fragment the system re-creates through the empty constructor takes the type
	 * and parent back in onCreate and the container in onCreateView. The parent is later cast to
	 * FG_ProductBrief, so it must be one.
	 */
	public FG_ProductBrief_Pharmcy(View container, int type, Fragment parentFragment){
		this.container = container;
		mCurrentType = type;
		mParentFragment = parentFragment;
		Bundle args = new Bundle();
		args.putInt("type", type);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// A container given to the constructor is kept; otherwise the ViewGroup passed in here
		// becomes the one resized later.
		if (this.container == null)
			this.container = container;
		return inflater.inflate(R.layout.fg_product_brief_pharmcy, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		mListView = (MyListView) getView().findViewById(R.id.my_list_view);
		LlNoContent = (LinearLayout) getView().findViewById(R.id.Ll_no_content);
		// The list starts visible; it is swapped for the empty layout only when a reply has
		// apiStatus 2.
		mListView.setVisibility(View.VISIBLE);
		initView();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only the empty-constructor path has no parent yet, so the type comes from the arguments
		// and the parent from getParentFragment.
		if (mParentFragment == null && getArguments() != null) {
			mCurrentType = getArguments().getInt("type");
			mParentFragment = getParentFragment();
		}
		// The same guard appears in onResume, so the second call does not register the fragment
		// twice.
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
		sp_location = new Utils_SharedPreferences(getActivity(), "location_info");
	}

	/**
	 * 获取事件标识
	 */
	private String getEventType() {
		// For type 1 the key is
		// "com.android.medicine.activity.quickCheck.product.FG_ProductBrief_Pharmcy_1", so the two
		// tabs tell their replies apart.
		return FG_ProductBrief_Pharmcy.class.getName() + "_" + mCurrentType;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 初始化
	 */
	public void initView() {
		// Any type other than 0 is treated as the discount tab.
		if(mCurrentType==ParmacyType.PHARMACY_NEARBY){
			//附近药店
			loadNearbyPharmacyData();
		}else{
			//优惠药店
			loadfavorablePharmacyData();
		}

		// The adapter is set in the same main-thread pass that issues the request, so it exists
		// before onEventMainThread, which runs on the main thread, can use it.
		mListAdapter = new AD_PharmacyNearBy(getActivity());
		mListView.setAdapter(mListAdapter);
	}

	/**
	 * 重新计算附近药店、优惠药店，fragment的高度，并赋值给父容器
	 */
	public void resiezeParentViewPageHeight(){
		// The parent must be an FG_ProductBrief, and the container's layout params must be
		// LinearLayout.LayoutParams. A fragment whose type is not the parent's current page leaves
		// the height alone.
		int parentPos = ((FG_ProductBrief)mParentFragment).getCurrentPos();
		if(parentPos == mCurrentType && container != null) {
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) container.getLayoutParams();
			lp.height = getFGHeight();
			DebugLog.w("lp.height = " + lp.height);
			container.setLayoutParams(lp);
		}
	}

	/**
	 * 附近药店
	 */
	private void loadNearbyPharmacyData() {
		getLocationInfo();
		BN_NearbyPharmacyAll returnAll = new BN_NearbyPharmacyAll();
		returnAll.setEventType(getEventType());
	}

	/**
	 * 请求优惠药店
	 */
	private void loadfavorablePharmacyData() {
		getLocationInfo();
		HM_queryFavorablePharmacyList hm = new HM_queryFavorablePharmacyList(provinceName,cityName,lngStr,latStr,
				1,7);
		API_Drug.queryFavorablePharmacyList(hm, getEventType());
	}

	/**
	 * 获取缓存中地址信息
	 */
	private Utils_SharedPreferences sp_location;
	private void getLocationInfo() {
		// A stored selected city takes precedence. When select_location_cityName is empty, all
		// four values fall back to the located province, city, latitude and longitude.
		if (sp_location.getString("select_location_cityName", "").equals("")) {
			provinceName = sp_location.getString("location_province", "");
			cityName = sp_location.getString("location_cityName", "");
			latStr = sp_location.getString("location_lat", "");
			lngStr = sp_location.getString("location_lng", "");
		} else {
			provinceName = sp_location.getString("select_location_province", "");
			cityName = sp_location.getString("select_location_cityName", "");
			latStr = sp_location.getString("select_location_lat", "");
			lngStr = sp_location.getString("select_location_lng", "");
		}
	}

	/**
	 * Event返回处理
	 * @param response
     */
	public void onEventMainThread(BN_NearbyPharmacyAll response){
		((FG_ProductBrief)mParentFragment).countDown();
		// The parent's countDown above runs for every delivered event, including the other tab's.
		// Only a reply with this fragment's key and resultCode 0 updates the list; resultCode 3 is
		// dropped, and resultCode 4 with a matching key shows its message.
		if(response.getEventType().equals(getEventType()) && response.getResultCode() == 0){
			if(response.getBody().getApiStatus() == 0){
				if(response != null && response.getBody()!= null){
					// An empty list on the nearby tab asks the parent to show its
					// no-nearby-pharmacy state.
					if(response.getBody().getList().size() <= 0 && mCurrentType == 0){
						((FG_ProductBrief)mParentFragment).pharmacy_nearby_no();
					}

					mListAdapter.getTs().clear();
					// The list is capped at seven; a reply with 10 pharmacies shows the first 7.
					if(response.getBody().getList().size()<=7){
						mListAdapter.getTs().addAll(response.getBody().getList());
					}else{
						for (int i = 0; i < 7; i++) {
							mListAdapter.getTs().add(response.getBody().getList().get(i));
						}
					}
					mListAdapter.notifyDataSetChanged();
					// The 100 ms delay gives the list time to lay out before getFGHeight reads its
					// height.
					mListView.postDelayed(new Runnable() {
						@Override
						public void run() {
							resiezeParentViewPageHeight();
						}
					},100);
				}
			}else if(response.getBody().getApiStatus() == 2){
				//暂无数据
				noData = true;
				mListView.setVisibility(View.GONE);
				LlNoContent.setVisibility(View.VISIBLE);
				LlNoContent.postDelayed(new Runnable() {
					@Override
					public void run() {
						resiezeParentViewPageHeight();
					}
				},100);
			}
		}else if(response.getResultCode() == 3){
			return;
		}else if(response.getEventType().equals(getEventType()) && response.getResultCode() == 4){
			ToastUtil.toast(getActivity(), response.getMsg());
		}
	}

	/**
	 * Values of mCurrentType, matching the parent's page positions.
	 */
	public interface ParmacyType{
		/**
		 * 附近药店
		 */
		int PHARMACY_NEARBY = 0;

		/**
		 * 优惠药店
		 */
		int PHARMACY_NEARBY_DISCOUNT = 1;

	}

	private Fragment mParentFragment;
	private View container;
	private int totalHeight = 0;

	/**
	 * The height is measured again on every call from whichever view is showing, the empty layout
	 * when noData is set and the list otherwise. It is 0 if that view has not been laid out yet.
	 */
	public int getFGHeight(){
		if(totalHeight <= 0){
		}
		if(noData) {
			totalHeight = LlNoContent.getHeight();
		}else{
			totalHeight = mListView.getHeight();
		}
		DebugLog.w("totalHeight = " + totalHeight);
		return totalHeight;
	}

	private boolean noData = false;

	private LinearLayout LlNoContent;


}
