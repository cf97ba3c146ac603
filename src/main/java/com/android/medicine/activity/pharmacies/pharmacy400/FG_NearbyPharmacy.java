/*
 * Lists pharmacies near the user's stored location, plus one recommended pharmacy group, and lets
 * the user pick one or take a new location fix. afterViews copies the stored location into city,
 * latitude and longitude, then loadData sends two requests. Their replies come back through
 * EventBus to onEventMainThread(ET_NearbyPharmacy) and are told apart by task id. HTTP failures
 * for the list arrive in onEventMainThread(ET_HttpError). Tapping the address row starts a
 * location fix, and the listener's success callbacks pass through saveAddrInfo, which updates the
 * same fields and reloads. Choosing a pharmacy stores it as current, then either posts refresh
 * events or opens AC_Main, and finishes the page.
 */
package com.android.medicine.activity.pharmacies.pharmacy400;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.homeConfig.ILocationUIListener2;
import com.android.medicine.activity.pharmacies.FG_SearchPharmacy_New;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.nearbypharmacy.BN_RecommondPharmacy;
import com.android.medicine.bean.nearbypharmacy.BN_RecommondPharmacyNewBody;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_NearbyPharmacyListNew;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_RecommondPharmacyList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.widgetview.MyListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListenerForWebView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@SuppressLint("NewApi")
@EFragment(R.layout.fg_nearby_pharmacy)
public class FG_NearbyPharmacy extends FG_MedicineBase {
	@ViewById(R.id.titleTv)
	TextView titleTv;
	@ViewById(R.id.noticeTv)
	TextView noticeTv;
	@ViewById(R.id.nearbyPharmacyListView)
	MyListView nearbyPharmacyListView;

	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;

	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;

	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;

	@ViewById(R.id.addrTv)
	TextView addrTv;
	@ViewById(R.id.addrRl)
	RelativeLayout addrRl;
	@ViewById(R.id.searchRl)
	RelativeLayout searchRl;

	/**
	 * Query filters sent as they are with every list request. No code in this class changes type,
	 * the fee and sale flags, nearest, best, page or pageSize, so each request asks for page 1
	 * with eight rows.
	 */
	private int type = 0;
	private boolean eFee;
	private boolean sFee;
	private boolean sale;
	private boolean nearest = true;
	private boolean best = false;
	private int page = 1;
	private int pageSize = 8;
	/**
	 * Location fields that loadLacationInfo fills and saveAddrInfo overwrites. loadData reads
	 * them, so they must be set before it runs.
	 */
	private String city;
	private String longitude;// 经度
	private String latitude;// 纬度
	/**
	 * Read from the "isTab" argument in onCreate. It stays false when there are no arguments, and
	 * it decides whether back is blocked and whether the selector row shows.
	 */
	private boolean isTab;
	private AD_PharmacyList400 adapter;
	/**
	 * Last list reply. itemClick indexes into its branch list, so a row tap before the first reply
	 * does nothing.
	 */
	BN_NearbyPharmacyNewBody body;

	@ViewById(R.id.item_recommond_pharmacy)
	LinearLayout item_recommond_pharmacy;

	/**
	 * First group from the recommendation reply. It stays null until a reply with a non-empty
	 * group list arrives, and the card's click handler ignores taps while it is null.
	 */
	BN_RecommondPharmacy recommondPharmacy;
	@ViewById(R.id.pharmacy_icon)
	SketchImageView pharmacy_icon;

	@ViewById(R.id.pharmcy_name_text)
	TextView pharmcy_name_text;
	@ViewById(R.id.tv_intro)
	TextView tv_intro;

	@ViewById(R.id.selectPharmacyL1)
	LinearLayout selectPharmacyL1;

	@ViewById(R.id.sv_pharmacy)
	ScrollView sv_pharmacy;

	/**
	 * Callers get the FG_NearbyPharmacy_ subclass, not this class itself.
	 */
	public static FG_NearbyPharmacy_ getInstance() {
		return new FG_NearbyPharmacy_();
	}
	/**
	 * Registered by location_Click. sameCity, locationNoChange and locationFinishing all end in
	 * saveAddrInfo, which reloads the data. locationFailing only reports the failure, and the
	 * other callbacks do nothing here.
	 */
	private  ILocationUIListener2 locationUIListener=new ILocationUIListener2() {

		@Override
		public void sameCity(Util_LocationBean bean) {
			saveAddrInfo(bean);
		}

		@Override
		public void locationing(boolean isWeb) {

		}

		@Override
		public void locationNoChange(boolean isWeb) {
			// Without a new fix, this reads the same stored location that loadLacationInfo uses
			// and reloads with it.
			Util_LocationBean bean =Util_Location.getHttpReqLocation(getActivity());
			saveAddrInfo(bean);
		}

		@Override
		public void locationFinishing(Util_LocationBean bean) {
			saveAddrInfo(bean);
		}

		@Override
		public void locationFinished(Util_LocationBean bean) {

		}

		@Override
		public void locationFailing() {
			// Closes the dialog that location_Click opened, so the spinner does not stay up after
			// a failed fix, then shows a location-failed toast.
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), "定位失败");
		}

		@Override
		public void locationFailed(boolean isWeb) {

		}

		@Override
		public void locationCheckFailed(boolean isWeb) {

		}

		@Override
		public void locationCacheData(Util_LocationBean locationInfo) {

		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();

		Bundle bundle = getArguments();
		if (bundle != null) {
			isTab = bundle.getBoolean("isTab");
		}
		// Outside a tab, the host activity's back key is swallowed. The user leaves only by
		// choosing a pharmacy or through the finish event. The host must be an AC_ContainFGBase
		// here, or the cast throws.
		if(!isTab){
			((AC_ContainFGBase) getActivity())
					.setOnKeyDownListener(new OnKeyDownListenerForWebView() {

						@Override
						public boolean onKeyDown(int keyCode, KeyEvent event) {
							// 屏蔽返回键
							return true;
						}
					});
		}
	}

	@AfterViews
	public void afterViews() {
		// Both branches show the address row; only the selector row differs.
		if (isTab) {
			selectPharmacyL1.setVisibility(View.GONE);
			addrRl.setVisibility(View.VISIBLE);
		} else {
			selectPharmacyL1.setVisibility(View.VISIBLE);
			addrRl.setVisibility(View.VISIBLE);
		}
		adapter = new AD_PharmacyList400(getActivity(), 0);
		nearbyPharmacyListView.setAdapter(adapter);
		// Location must be loaded first, because loadData reads city and the coordinates.
		loadLacationInfo();
		loadData();
		// The recommended card starts hidden. The recommendation reply shows it only when
		// switchFlag is set and at least one group exists.
		item_recommond_pharmacy.setVisibility(View.GONE);
	}

	private void loadLacationInfo() {
		Util_LocationBean bean=Util_Location.getHttpReqLocation(getActivity());
		city= bean.getCityName();
		latitude=bean.getLat();
		longitude=bean.getLng();
		addrTv.setText("当前："+bean.getDesc());
	}

	/**
	 * Sends two independent requests. Their replies may arrive in either order and are routed by
	 * task id. The list reply is read back from httpResponse as a BN_NearbyPharmacyNewBody.
	 */
	private void loadData() {
		/*
		 * 推荐药房
		 */
		HM_RecommondPharmacyList groupparams = new HM_RecommondPharmacyList(
				longitude, latitude);
		API_PharmacyNew.queryRecommendGroup(getActivity(), groupparams,
				ET_NearbyPharmacy.TASKID_GET_RECOMMON_PHARMACY);

		HM_NearbyPharmacyListNew params = new HM_NearbyPharmacyListNew(city,
				longitude, latitude, type, eFee, sFee, sale, nearest, best,
				page, pageSize);
		ET_NearbyPharmacy eventType = new ET_NearbyPharmacy(
				ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY,
				new BN_NearbyPharmacyNewBody());
		API_PharmacyNew.queryHotPharmacyList(getActivity(), params, eventType);
	}

	/**
	 * 推荐药房点击
	 */
	@Click(R.id.item_recommond_pharmacy)
	void recommond_pharmacy_Click() {
		// Does nothing until the recommendation reply has set recommondPharmacy.
		if (recommondPharmacy != null) {
			setCurrentPharmacyInfo(recommondPharmacy.getBranchId() ,
					recommondPharmacy.getBranchName());
			// If currentBranchId is empty after setCurrentPharmacyInfo, no single branch is
			// selected, so AC_Main is opened instead of posting the three refresh events.
			if (!TextUtils.isEmpty(currentBranchId)) {// 选中某家药房
				EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
				EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
				EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			} else {// 全部药房
				Intent in = new Intent();
				in.setClass(getActivity(), AC_Main.class);
				startActivity(in);
			}
			// The page closes in both branches.
			finishActivity();
		}
	}

	/**
	 * 调用定位方法
	 */
	@Click(R.id.addrRl)
	void location_Click() {
		// The dialog is closed by saveAddrInfo on success or by locationFailing on failure.
		Utils_Dialog.showProgressDialog(getActivity());
		Util_Location.getInstance().uiHandler(locationUIListener);
		Util_Location.getInstance().startLocation();
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qhyf_fjyf_cxdw, true);
	}

	/**
	 * 搜索跳转
	 */
	@Click(R.id.searchRl)
	void searchPharmacyClick() {
		Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
				FG_SearchPharmacy_New.class.getName(), "");
		startActivity(intent);
	}

	/**
	 * 药房点击
	 */
	@ItemClick(R.id.nearbyPharmacyListView)
	void itemClick(int postion) {
		Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qhyf_yflb, true);
		// Position indexes the branch list that onEventMainThread gave the adapter, so the row and
		// the branch match as long as body and the adapter data come from the same reply.
		if(body !=null){
			BN_PharmacyNew pharmacy =body.getBranchs().get(postion);
			setCurrentPharmacyInfo(pharmacy.getBranchId() ,
					pharmacy.getBranchName());
			if (!TextUtils.isEmpty(currentBranchId)) {// 选中某家药房
				EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
				EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
				EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
			} else {// 全部药房
				Intent in = new Intent();
				in.setClass(getActivity(), AC_Main.class);
				startActivity(in);
			}
			finishActivity();
		}


	}

	public void onEventMainThread(ET_NearbyPharmacy myEventType) {
		// Every reply closes the progress dialog, including the reload that a location fix starts.
		Utils_Dialog.dismissProgressDialog();
		if (myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) {
			body=(BN_NearbyPharmacyNewBody) myEventType.httpResponse;
			// An empty branch list shows the no-pharmacy message in place of the list.
			if (body.getBranchs().size() > 0) {
				nearbyPharmacyListView.setVisibility(View.VISIBLE);
				exceptionRl.setVisibility(View.GONE);
				adapter.setDatas(body.getBranchs());
				// The ScrollView is reset to the top 200 ms later, after the new data has been
				// handed to the adapter.
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						sv_pharmacy.scrollTo(0, 0);
					}
				}, 200);
			} else {
				displayException(getString(R.string.no_pharmacy),
						R.drawable.icon_pharmacy_default);
			}
		}else if(myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_RECOMMON_PHARMACY){
			/*
			 * 推荐药房
			 */
			BN_RecommondPharmacyNewBody recommondPharmacyNewBody = (BN_RecommondPharmacyNewBody) myEventType.httpResponse;
			// If switchFlag is off, or the group list is null or empty, the card stays hidden.
			// Otherwise only the first group is shown.
			if (recommondPharmacyNewBody.isSwitchFlag()) {
				item_recommond_pharmacy.setVisibility(View.VISIBLE);

				List<BN_RecommondPharmacy> recommondPharmacies = recommondPharmacyNewBody
						.getGroups();
				if (recommondPharmacies != null && recommondPharmacies.size() > 0) {
					recommondPharmacy = recommondPharmacies.get(0);

					pharmcy_name_text.setText(recommondPharmacy.getGroupName());
					tv_intro.setText(recommondPharmacy.getIntro());
					ImageLoader.getInstance().displayImage(
							recommondPharmacy.getGroupLogo(),
							pharmacy_icon,
							ImageLoaderUtil.getInstance(getActivity())
									.createNoRoundedOptions(R.drawable.pharmacy_default),
									SketchImageView.ImageShape.RECT);
				} else {
					item_recommond_pharmacy.setVisibility(View.GONE);
				}
			} else {
				item_recommond_pharmacy.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError httpError) {
		Utils_Dialog.dismissProgressDialog();
		// Only list-request errors are handled. Code 1 shows the no-pharmacy message, 2 the
		// city-not-served message, 9001 a network failure and 9002 a server error. Any other code
		// leaves the view as it was, apart from closing the dialog.
		if (httpError.taskId == ET_NearbyPharmacy.TASKID_GET_FAVORABLEPHARMACY) {
			if (httpError.errorCode == 1) {
				displayException(getResources().getString(R.string.no_pharmacy),
						R.drawable.icon_pharmacy_default);
			} else if(httpError.errorCode == 2){
				displayException(
						"您当前城市暂未开通服务",
						R.drawable.icon_pharmacy_default);
			} else if (httpError.errorCode == 9001) {
				displayException(getString(R.string.network_fail),
						R.drawable.abnormal_network);
			} else if (httpError.errorCode == 9002) {
				displayException(getString(R.string.server_error),
						R.drawable.image_no_content);
			}
		}
	}

	/**
	 * Swaps the list for the exception panel. The list becomes visible again on the next non-empty
	 * reply.
	 */
	private void displayException(String msg, int drawableID) {
		nearbyPharmacyListView.setVisibility(View.GONE);
		exceptionRl.setVisibility(View.VISIBLE);
		exceptionIsg.setImageResource(drawableID);
		exceptionMsg.setText(msg);
	}

	/**
	 * 保存定位（或切换）地址信息
	 */
	private void saveAddrInfo(Util_LocationBean bean){
		// Does what loadLacationInfo does but from the given bean, then resends both requests with
		// the new coordinates. The success toast appears before those replies arrive.
		Utils_Dialog.dismissProgressDialog();
		city=bean.getCityName();
		latitude=bean.getLat();
		longitude=bean.getLng();
		addrTv.setText("当前："+bean.getDesc());
		loadData();
		ToastUtil.toast(getActivity(), "定位成功");
	}

	// 关闭页面
	public void onEventMainThread(ET_SearchPharmacy_SpecialLogic event) {
		// Other task ids of this event type are ignored.
		if (event.taskId == ET_SearchPharmacy_SpecialLogic.TASKID_FINISHPAGE) {
			finishActivity();
		}
	}
}
