/*
 * Shows one coupon's detail page and lets the user pick (claim) it, see the pharmacies where it
 * applies, share it, or go on to use it. Each trip into view calls loadCoupon, and the detail
 * comes back as an ET_PickCouponDetail event that either draws the coupon through initUI or
 * switches to an expired or error panel. Picking goes through pickCoupon, which first runs a
 * chronic-disease check for scope 2 coupons; a successful pick posts BN_RefreshPage, which
 * triggers a reload. The branch dialog and the suitable-product list share one onLoadMore, each
 * with its own page counter, while couponDetail, isPick and couponNumLimit hold the state the
 * buttons and dialogs read.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.familymedicine.FG_MemberMedicine;
import com.android.medicine.activity.pharmacies.FG_PharmacyContent;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_Noopen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.api.API_familyMedicine;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_SaveLog;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.httpParamModels.HM_CouponGetOnlineCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponPick;
import com.android.medicine.bean.httpParamModels.HM_CouponShow;
import com.android.medicine.bean.my.familymedicine.BN_FamilyMedicineIsChronicDiseaseUserBody;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_FamilyMedicineIsChronicDiseaseUser;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.bean.pickcoupon.BN_CouponCondition;
import com.android.medicine.bean.pickcoupon.BN_CouponPickBody;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_CouponBranchSuitable;
import com.android.medicine.bean.pickcoupon.ET_PickCouponDetail;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.pickcoupon.HM_QuerySuitablePharmacy;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.ET_WebviewPageSpecialLogic;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Implements both the XListView and XScrollView listeners so a single onLoadMore serves the branch
 * list inside the dialog and the outer scroll view; onLoadMore tells them apart by whether the
 * branch dialog is showing.
 */
@EFragment(R.layout.fg_normal_coupon)
public class FG_PickCouponDetail extends FG_MedicineBase implements DialogInterface.OnDismissListener,
		XListView.IXListViewListener, XScrollView.IXScrollViewListener {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;

	@ViewById(R.id.back_layout)
	LinearLayout back_layout;

	@ViewById(R.id.ll_coupon)
	LinearLayout ll_coupon;

	@ViewById(R.id.btn_pick_coupon)
	Button btn_pick_coupon;

	@ViewById(R.id.btn_pick_other_branch)
	Button btn_pick_other_branch;

	@ViewById(R.id.coupon_detail_condition_ll)
	LinearLayout coupon_detail_condition_ll;

	@ViewById(R.id.exceptionImg)
	ImageView exceptionIsg;

	@ViewById(R.id.exceptionTxt)
	TextView exceptionMsg;

	@ViewById(R.id.exceptionRl)
	LinearLayout exceptionRl;

	@ViewById(R.id.tv_see)
	TextView tv_see;

	@ViewById(R.id.tv_coupon_has_count)
	TextView tv_coupon_has_count;
	/**
	 * Last successful pick response; the use button in couponPickSuccess reads its myCouponId and
	 * status, and the pick handler stores it before that dialog is built.
	 */
	BN_CouponPickBody bnCouponPickBody;
	@ViewById(R.id.scrollview)
	XScrollView scrollview;

	@ViewById(R.id.fl_coupon_detail)
	FrameLayout fl_coupon_detail;
	@ViewById(R.id.v_line01)
	View v_line01;

	@ViewById(R.id.item_branch_suitable)
	LinearLayout item_branch_suitableLayout;

	@ViewById(R.id.ll_no_suitable_detail_bottom)
	LinearLayout ll_no_suitable_detail_bottom;
	@ViewById(R.id.ll_detail_bottom)
	LinearLayout ll_detail_bottom;

	@ViewById(R.id.tv_suit_product)
	TextView tv_suit_product;
	@ViewById(R.id.v_line02)
	View v_line02;
	@ViewById(R.id.v_suit_line)
	View v_suit_line;

	private NiftyDialogBuilder isChronicDialog;
	boolean webviewLoadFinish = false;
	private String from = "";// 是什么入口进来的
	private String fromPageJPush = "";
	private String nid = "";
	HM_CouponPick hmCouponPick;
	/**
	 * Stays -1 until the first detail arrives; initUI and showCouponCount then overwrite it from
	 * the detail, and pickCoupon treats 0 together with isPick as having nothing left to take.
	 */
	private int couponNumLimit = -1;
	HM_CouponGetOnlineCoupon hmCouponGetOnlineCoupon;
	private boolean isPick;// 是否被领取
	BN_CouponBodyNew couponDetail;// 优惠券详情
	private boolean isShare = true;// 是否允许分享
	private String marketingCaseId = "";
	private boolean isPharmacyOpen;
	private int scope;
	// 适用药房查询参数
	HM_QuerySuitablePharmacy hmQuerySuitablePharmacy;
	// 药房优惠券 适用药房列表
	BN_CouponBranchSuitableBody bnSuitableProduct;
	/**
	 * Created once in afterViews and reused by every showOtherPharmacy; onLoadMore checks whether
	 * it is showing to send paging to the branch list instead of the product list.
	 */
	private AlertDialog dialog;

	private String couponID;
	private String mCouponId;
	private int pagesize = 10;

	/**
	 * Data behind the branch adapter: page 1 replaces it, and each later page is appended to it.
	 */
	List<BN_CouponBranchSuitableBodyBranch> branches = new ArrayList<BN_CouponBranchSuitableBodyBranch>();
	private String city;
	private String longitude;
	private String latitude;
	/**
	 * True between onResume and onPause; pick results that arrive while it is false are ignored,
	 * and the use button in the success dialog does nothing for scope 7 or 8.
	 */
	private boolean isVisibility = false;

	// 优惠券选择分店对话框中的分店列表
	private XListView lv_suitable_branch;
	private boolean isLoadBranch = false;
	/**
	 * Page number of the branch list in the dialog, starting from 1; reset by onResume, the
	 * refresh event, the success-dialog cancel button and each opening of the dialog.
	 */
	private int page = 1;
	private AD_CouponBranchSuitable mBranchAdapter;

	/**
	 * Puts extras under the same keys that onCreate reads (couponId, from, isPharmacyOpen, scope,
	 * isShare); the couponType argument travels as "scope".
	 */
	public static Intent createIntent(Context context, String couponId,
			String groupId, String from, boolean isPharmacyOpen, int couponType, String isShare) {
		Intent intent = AC_ContainFGBase.createAnotationIntent(context,
				FG_PickCouponDetail.class.getName(), "");
		intent.putExtra("couponId", couponId);
		intent.putExtra("groupId", groupId);
		intent.putExtra("from", from);
		intent.putExtra("isPharmacyOpen", isPharmacyOpen);
		intent.putExtra("scope", couponType);
		intent.putExtra("isShare",isShare);
		return intent;
	}

	/**
	 * Delegates with isPharmacyOpen false and an empty isShare, and onCreate reads an empty
	 * isShare as sharing allowed.
	 */
	public static Intent createIntent(Context context, String couponId,
			String groupId, String from, int couponType) {
		return createIntent(context, couponId, groupId, from, false, couponType, "");
	}

	/**
	 * Same as the overload above, but passes the caller's isShare through unchanged.
	 */
	public static Intent createIntent(Context context, String couponId,
			String groupId, String from, int couponType, String isShare) {
		return createIntent(context, couponId, groupId, from, false, couponType ,isShare);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		
		setNeedEventBus(true);
		// All fields keep their initial values when the fragment has no arguments, so couponID
		// stays null in that case.
		Bundle bundle = getArguments();
		if (bundle != null) {
			couponID = bundle.getString("couponId");
			from = bundle.getString("from");
			fromPageJPush = bundle.getString("fromPageJPush");// 推送打开进来的
			marketingCaseId = bundle.getString("marketingCaseId", "");
			isPharmacyOpen = bundle.getBoolean("isPharmacyOpen");
			scope = bundle.getInt("scope");
			nid = bundle.getString("nid");

			// Missing, null or empty values and exactly "Y" all allow sharing; any other text,
			// including a lowercase "y", turns it off.
			String shareVal = bundle.getString("isShare", "Y");
			if (TextUtils.isEmpty(shareVal)
					|| "Y".equals(shareVal))
				isShare = true;
			else
				isShare = false;

		}
		
		// Location is read once here; loadBranch later uses these longitude and latitude values,
		// while loadCoupon reads the location again on every call.
		Util_LocationBean utilLocationBean = Util_Location.getHttpReqLocation(getActivity());
		city = utilLocationBean.getCityName();
		longitude = utilLocationBean.getLng();
		latitude = utilLocationBean.getLat();
		
		
		// Copy of the coupon id used only as the coupon key of the suitable-branch query.
		mCouponId = couponID;
		
		// Sends a push_click statistic only when the page was opened with this fromPageJPush
		// marker, keyed by the nid argument.
		if("FROM_FG_PickCouponDetail".equals(fromPageJPush)){
			statisticsInterface(nid, "", "push_click", TOKEN, true);
		}
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.pick_coupon_detail));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.setBlueTheme();
		// Only pull-up loading is enabled, and it is not automatic, so a pull past the bottom ends
		// in onLoadMore, which pages the suitable products.
		scrollview.setPullLoadEnable(true);
		scrollview.setAutoLoadEnable(false);
		scrollview.setPullRefreshEnable(false);
		scrollview.setIXScrollViewListener(this);
		Util_Location.getHttpReqLocation(getActivity())
				.getCityStatus();

		// Built with the scope from the arguments; the detail handler later updates its scope, and
		// showOtherPharmacy replaces it with a new adapter.
		mBranchAdapter = new AD_CouponBranchSuitable(getActivity(), ISLOGIN,
				3, 0, scope);
		// Single instance of the branch dialog, styled with share_board; later code only fills and
		// shows it.
		dialog = new AlertDialog.Builder(getActivity(), R.style.share_board).create();
		v_suit_line.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v_line02.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		v_line01.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	public void onResume() {
		// Reloads the detail each time the page comes back into view, so counts and picked state
		// reflect changes made on other pages; resetting page restarts branch paging.
		super.onResume();
		page =1;
		loadCoupon();
		isClickMyCouponlist = false;
		isVisibility = true;
	}

	@ItemClick(R.id.lv_suitable_branch)
	void itemClick(BN_CouponBranchSuitableBodyBranch branch) {
		Bundle b = new Bundle();
		b.putString("group_id", branch.getBranchId());
		b.putString("title", branch.getBranchName());
		b.putInt("type", branch.getType());

		Intent intent = null;
		int cityStatus = Util_Location.getHttpReqLocation(getActivity())
				.getCityStatus();
		// When the city status is 3, the branch type picks the page: type 3 opens
		// FG_PharmacyContent and type 1 opens FG_PharmacyDetail_Noopen; any other city status
		// always opens FG_PharmacyDetail.
		if (cityStatus == 3) {
			if (branch.getType() == 3) {

				intent = AC_ContainFGBase.createIntent(getActivity(),
						FG_PharmacyContent.class.getName(), "", b);

			} else if (branch.getType() == 1) {
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
						FG_PharmacyDetail_Noopen.class.getName(), "", b);
			}
		} else {
			intent = AC_ContainFGBase.createAnotationIntent(getActivity(),
					FG_PharmacyDetail.class.getName(), "药房详情", b);
		}
		startActivity(intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		isVisibility = false;
	}

	/**
	 * 触发获取优惠券详情
	 */
	void loadCoupon() {
		// The progress dialog shown here is dismissed by the detail result or the detail error
		// handler, so both paths must keep that call.
		Utils_Dialog.showProgressDialog(getActivity());
		Util_LocationBean utilLocationBean = Util_Location
				.getHttpReqLocation(getActivity());
		hmCouponGetOnlineCoupon = new HM_CouponGetOnlineCoupon(couponID,currentBranchofCityName, utilLocationBean.getLng(),utilLocationBean.getLat(), TOKEN, currentBranchId);
		API_PickCoupon.getCoupon(getActivity(), hmCouponGetOnlineCoupon);

		// Entry from "pharmacy" or "IM_COUPON" hides the suitable-product title and its line right
		// away; the detail handler may show them again when the coupon has suitable products.
		if(this.from!=null&&from.equals("pharmacy")){
			setSuitableBranchVisibility(View.GONE);
			tv_suit_product.setVisibility(View.GONE);
			v_suit_line.setVisibility(View.GONE);
		}else if(this.from!=null&&from.equals("IM_COUPON")){
			setSuitableBranchVisibility(View.GONE);
			tv_suit_product.setVisibility(View.GONE);
			v_suit_line.setVisibility(View.GONE);
		}else{
			setSuitableBranchVisibility(View.VISIBLE);
		}
	}

	void setSuitableBranchVisibility(int visibility) {
	}

	/**
	 * The other-branch button reads couponDetail directly, so it relies on a detail having loaded
	 * before it can be tapped.
	 */
	@Click({ R.id.tv_see, R.id.btn_pick_coupon, R.id.btn_pick_other_branch })
	void click(View v) {
		switch (v.getId()) {
		case R.id.tv_see:// 点击的是查看我的
			if (ISLOGIN) {
				startActivity(FG_Coupon.createIntent(getActivity(),
						0));
			} else {
				toLogin();
			}
			break;

		case R.id.btn_pick_coupon:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhqxq_lqyh, true);
			pickCoupon();
			break;
		case R.id.btn_pick_other_branch:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhqxq_qtsyyf, true);
			if (couponDetail.getSuitableBranchCount() > 0){
				showOtherPharmacy();
			} else {
				ToastUtil.toast(getActivity(), getString(R.string.no_suitable_pharmacy));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 领取优惠券
	 */
	public void pickCoupon() {
		// Not logged in always leads to login. With nothing left to pick (limit 0) and already
		// picked, it opens the user's coupon list instead of calling the server.
		if (ISLOGIN) {
			if (couponNumLimit == 0 && isPick) {// 如果剩余数量为0，且已经领取过的，就是跳转至我的优惠券列表页
				startActivity(FG_Coupon.createIntent(getActivity(),
						0));
			} else {
				// Scope 2 coupons first ask whether the user is a chronic-disease user; the pick
				// is then sent, or a dialog shown, from the TASKID_ISCHRONICDISEASEUSER_DETAIL
				// result.
				if(couponDetail!=null&&couponDetail.getScope()==2){
					HM_FamilyMedicineIsChronicDiseaseUser hmFamilyMedicineIsChronicDiseaseUser = new HM_FamilyMedicineIsChronicDiseaseUser(
							TOKEN);
					API_familyMedicine.isChronicDiseaseUser(getActivity(),
							hmFamilyMedicineIsChronicDiseaseUser,
							ET_PickCouponDetail.TASKID_ISCHRONICDISEASEUSER_DETAIL);
				}else{
					Util_Location.getHttpReqLocation(getActivity()).getCityName();
					// The direct path sends currentBranchofCityName as the city, while the
					// chronic-disease path sends the city name from the location helper; the
					// trailing 1 is passed the same way on both paths.
					hmCouponPick = new HM_CouponPick(TOKEN, currentBranchofCityName, couponID, 1,marketingCaseId);
					API_PickCoupon.couponPickNew(getActivity(), hmCouponPick,
							new ET_PickCouponDetail(
									ET_PickCouponDetail.TASKID_COUPONPICK,
									new BN_CouponPickBody()));
				}
			}
		} else {
			toLogin();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The head view registered its own event-bus listener, so it is released with the view.
		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Tells listeners to refresh the product coupon count before the hosting activity closes.
		EventBus.getDefault().post(
				new ET_WebviewPageSpecialLogic(
						ET_WebviewPageSpecialLogic.TASKID_REFRESH_PRO_COUPON_COUNT));
		getActivity().finish();
	}

	@Override
	public void onImageEvent() {
		super.onImageEvent();
		// Sharing needs a loaded detail whose isOpen flag is set, the same flag that makes the
		// share icon appear. Empty titles or descriptions fall back to string resources, and only
		// scope 4 coupons send the gift image.
		if (couponDetail != null&&couponDetail.isOpen()) {
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhqxq_fx, true);
			String shareTitle = couponDetail.getCouponTitle();
			String shareContent = couponDetail.getDesc();
			if(TextUtils.isEmpty(shareTitle))
				shareTitle = getString(R.string.share_pick_coupon_centre_title);
			if(TextUtils.isEmpty(shareContent))
				shareContent = getString(R.string.share_after_use_title);
			Utils_Share.getInstance().startShare(
					new Utils_Share.Builder(getActivity(),
							Utils_Share.ShareType.ITEMCOUPON, couponID,
							shareTitle).setGroupid(couponDetail.getGroupId())
							.setDescription(shareContent)
							.setImageUrl(couponDetail.getScope() == 4 ? couponDetail.getGiftImgUrl() : "")
							.setObjId(couponDetail.getCouponId())
							.setScope(couponDetail.getScope()));
		}
	}

	@Click(R.id.exceptionRl)
	void exceptionRl_click() {
		// Retries only when the panel text contains 重试 and a network is available, so tapping a
		// panel whose message lacks that word does nothing.
		boolean isRefresh = exceptionMsg.getText().toString().contains("重试");
		if (isRefresh && Utils_Net.isNetWorkAvailable(getActivity())) {
			loadCoupon();
		}
	}

	/**
	 * 接收并处理刷新页面的事件
	 *
	 * @param refresh
	 */
	public void onEventMainThread(BN_RefreshPage refresh) {
		// Raised after a successful pick, including this page's own; the reload updates the picked
		// state and remaining count.
		page = 1;
		loadCoupon();
	}

	private void loadBranch() {
		// Queries one page of branches (page, 10 rows) for the coupon, city and coordinates; the
		// answer arrives in the ET_CouponBranchSuitable handler.
		hmQuerySuitablePharmacy = new HM_QuerySuitablePharmacy(
				currentBranchofCityName, longitude, latitude, mCouponId, page, pagesize);

		API_PickCoupon.querySuitableMshopBranchsInCity(getActivity(),
				hmQuerySuitablePharmacy, new ET_CouponBranchSuitable(
						ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_COUPONDETAIL,
						new BN_CouponBranchSuitableBody()));
	}

	public void onEventMainThread(ET_PickCouponDetail result) {
		// A pick result counts only when apiStatus is 0 and the page is visible; other results are
		// ignored here, and server errors reach the ET_HttpError handler.
		if (result.taskId == ET_PickCouponDetail.TASKID_COUPONPICK) {
			bnCouponPickBody = (BN_CouponPickBody) result.httpResponse;
			if (bnCouponPickBody != null && bnCouponPickBody.apiStatus == 0 && isVisibility) {
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("优惠券内容", couponDetail.getCouponRemark());
				// Statistic attributes: the coupon remark, whether city status equals 3 (as 是 or
				// 否), and whether the coupon is empty.
				map.put("是否开通微商",Util_Location.getHttpReqLocation(getActivity()).getCityStatus() == 3 ? "是" : "否");
				map.put("是否领完", couponDetail.isEmpty());
				Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yhq_lq, map, true);

				// From a pharmacy, an open pharmacy shows a toast and closes the page; a closed
				// one opens FG_PickCouponResult with the new coupon's id, status and dates. Every
				// other entry shows the success dialog.
				if ("pharmacy".equals(this.from)) {// 从药房进入
					if (isPharmacyOpen){
						ToastUtil.toast(getActivity(),
								R.string.pick_success_congratulation);
						getActivity().finish();
					}else
						startActivity(FG_PickCouponResult.createIntent(
							getActivity(), bnCouponPickBody.getMyCouponId(),
							1, bnCouponPickBody.getStatus(),
							bnCouponPickBody.getBegin(),
							bnCouponPickBody.getEnd()));
				} else {
					couponPickSuccess(getActivity());
				}
				// Broadcast so this page and any other listeners reload after the pick.
				EventBus.getDefault().post(new BN_RefreshPage());
			}
		} else if (result.taskId == ET_PickCouponDetail.TASKID_COUPONGETONLINECOUPON) {// 获取优惠券详情
			Utils_Dialog.dismissProgressDialog();
			// The cast result replaces couponDetail even when apiStatus is not 0; the views change
			// only for a successful detail.
			couponDetail = (BN_CouponBodyNew) result.httpResponse;
			if (couponDetail != null && couponDetail.apiStatus == 0) {
				scope = couponDetail.getScope();
				if(mBranchAdapter != null) {
					mBranchAdapter.setScope(couponDetail.getScope());
					mBranchAdapter.notifyDataSetChanged();
				}
				// The suitable-product list is a child fragment, shown only when the count is
				// above 0 and availableProduct is "1"; each successful load replaces it and resets
				// productPage to 1 for its paging.
				if(couponDetail.getSuitableProductCount()>0&&couponDetail.getAvailableProduct().equals("1")){
					FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
					FG_CouponProductSuitable fg_couponProductSuitable = new FG_CouponProductSuitable_();
					Bundle bundle = new Bundle();
					bundle.putString("couponId",couponDetail.getCouponId());
					bundle.putBoolean("isSuitable",couponDetail.isSuitable());
					fg_couponProductSuitable.setArguments(bundle);
					fragmentTransaction.replace(R.id.fl_apply_product, fg_couponProductSuitable);
					fragmentTransaction.commitAllowingStateLoss();
					productPage = 1;
					tv_suit_product.setVisibility(View.VISIBLE);
					v_suit_line.setVisibility(View.VISIBLE);
				}else{
					tv_suit_product.setVisibility(View.GONE);
					v_suit_line.setVisibility(View.GONE);
				}
			
				if (couponDetail.getStatus() == 4) {// 优惠券已过期
					scrollview.setVisibility(View.GONE);
					fl_coupon_detail.setVisibility(View.GONE);
					exceptionRl.setVisibility(View.VISIBLE);
					exceptionIsg
					.setBackgroundResource(R.drawable.ic_img_cry);
					exceptionMsg.setText(R.string.coupon_has_overdue);
					tv_see.setVisibility(View.VISIBLE);
					tv_see.setText(R.string.get_my_coupon);
					tv_see.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				} else {
					scrollview.setVisibility(View.VISIBLE);
					fl_coupon_detail.setVisibility(View.VISIBLE);
					exceptionRl.setVisibility(View.GONE);
					// Status 4 has just been handled as expired; other statuses show the coupon,
					// and the share icon appears only when isOpen is true.
					if(couponDetail.isOpen()){
						headViewRelativeLayout.showImageItem(R.drawable.icon_healthcheck_share_white);
					}
					// initUI sets the buttons and counts. Conditions are then cleared and rebuilt,
					// because every onResume reloads the detail and would otherwise stack
					// duplicate rows.
					initUI(couponDetail);

					//添加使用条件
					coupon_detail_condition_ll.removeAllViews();
					BN_CouponCondition couponCondition = couponDetail.getCondition();
					if (couponCondition != null) {
						List<String> conditionList = couponCondition.getConditions();
						// Each condition string becomes one inflated row, formatted through
						// coupon_condition_content.
						for (String condition : conditionList) {
							LayoutInflater inflater = LayoutInflater.from(getActivity());
							View view = inflater.inflate(R.layout.item_coupon_condition, null);
							//找到每个条件的控件
							TextView conditionTv = (TextView) view.findViewById(R.id.coupon_condition_tv);
							//把条件写入到条目控件中
							conditionTv.setText(getResources().getString(R.string.coupon_condition_content,condition));
							coupon_detail_condition_ll.addView(view);
						}
					}
				}
			}
		} else if (result.taskId == ET_PickCouponDetail.TASKID_ISCHRONICDISEASEUSER_DETAIL) {
			// Only a successful check with a non-empty answer acts; an empty answer leaves the
			// pick undone with no message.
			BN_FamilyMedicineIsChronicDiseaseUserBody bnIsChroic = (BN_FamilyMedicineIsChronicDiseaseUserBody) result.httpResponse;
			if (bnIsChroic != null && bnIsChroic.apiStatus == 0) {
				String isChroic = bnIsChroic.getIsChronicDiseaseUser();
				if (!TextUtils.isEmpty(isChroic)) {
					// "Y" in any case sends the pick with the location city name; any other value
					// opens the chronic-disease dialog instead.
					if (isChroic.equalsIgnoreCase("Y")) {
						Util_LocationBean utilLocationBean = Util_Location
								.getHttpReqLocation(getActivity());
						String cityName = utilLocationBean.getCityName();
						hmCouponPick = new HM_CouponPick(TOKEN, cityName,
								couponID, 1,marketingCaseId);
						API_PickCoupon
								.couponPickNew(
										getActivity(),
										hmCouponPick,
										new ET_PickCouponDetail(
												ET_PickCouponDetail.TASKID_COUPONPICK,
												new BN_CouponPickBody()));
					}else {
						showDialog();
					}
				}

			}
		}
	}

	public void onEventMainThread(ET_CouponBranchSuitable result) {
		if(result.taskId == ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_COUPONDETAIL) {
			// Failed or null responses leave the list and adapter unchanged.
			bnSuitableProduct = (BN_CouponBranchSuitableBody) result.httpResponse;
			if(bnSuitableProduct != null && bnSuitableProduct.apiStatus == 0) {
				// Page 1 takes the response's own list as branches, so later pages are appended to
				// that same list object.
				if(page ==1){
					branches = bnSuitableProduct.getSuitableBranchs();
				}else{
					branches.addAll(bnSuitableProduct.getSuitableBranchs());
				}
				// A page shorter than 10 rows ends paging. For example, page 1 or page 2 returning
				// 7 rows sets no more data. The 10 here is the same value as pagesize.
				if(bnSuitableProduct.getSuitableBranchs().size() < 10){
					lv_suitable_branch.setNoMoreData(true);
				} else
					lv_suitable_branch.setNoMoreData(false);

				// The adapter receives the whole accumulated list on every page, not just the new
				// rows.
				mBranchAdapter.setDatas(branches);
			}
		}
	}

	public void onEventMainThread(ET_UseCoupon result) {
		if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON) {
			BN_CouponShowBody showBody = (BN_CouponShowBody) result.httpResponse;
			// Both show-code results open FG_UseCoupon with the user's coupon id from couponDetail
			// and the returned show body; TASKID_GETCOUPON_PICk is requested from the success
			// dialog.
			startActivity(FG_UseCoupon.createIntent(getActivity(),FG_UseCoupon.class,couponDetail.getMyCouponId(),"fromcoupon",showBody));
		}else if(result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk){
			BN_CouponShowBody showBody = (BN_CouponShowBody) result.httpResponse;
			startActivity(FG_UseCoupon.createIntent(getActivity(),FG_UseCoupon.class,couponDetail.getMyCouponId(),"fromcoupon",showBody));
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError error) {
		// Pick errors show the server's description unless errorCode is 0.
		if (error.taskId == ET_PickCouponDetail.TASKID_COUPONPICK) {
			if (error.errorCode != 0) {
				ToastUtil.toast(getActivity(), error.errorDescription);
			}
		} else if (error.taskId == ET_PickCouponDetail.TASKID_COUPONGETONLINECOUPON) {
			Utils_Dialog.dismissProgressDialog();
			// Every detail error hides the content and shows the exception panel; the code picks
			// the image and text. 9001 shows the network notice only when isUIGetDbData is false,
			// and in that case the panel stays as it was.
			if (error.errorCode == 9001 && !error.isUIGetDbData) {
				scrollview.setVisibility(View.GONE);
				fl_coupon_detail.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
				exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
			}  else if(error.errorCode == 2010106){//优惠券已下架
				scrollview.setVisibility(View.GONE);
				fl_coupon_detail.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
				exceptionMsg.setText(R.string.coupon_has_gone);
				tv_see.setVisibility(View.VISIBLE);
				tv_see.setText(R.string.get_my_coupon);
				tv_see.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			}else if(error.errorCode == 2){
				scrollview.setVisibility(View.GONE);
				fl_coupon_detail.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
				exceptionMsg.setText(R.string.prederential_city_notserver);
				tv_see.setVisibility(View.VISIBLE);
				tv_see.setText(R.string.get_my_coupon);
				tv_see.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
			} else if(error.errorCode == 2010201){
				scrollview.setVisibility(View.GONE);
				fl_coupon_detail.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(error.errorDescription);
			}else{
				scrollview.setVisibility(View.GONE);
				fl_coupon_detail.setVisibility(View.GONE);
				exceptionRl.setVisibility(View.VISIBLE);
				exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
				exceptionMsg.setText(getResources().getString(R.string.server_error));
			}
		} else if (error.taskId == ET_SaveLog.TASKID_GETSAVELOG) {// 保存日志不管成功与否
		} else if (error.taskId == ET_UseCoupon.TASKID_GETCOUPON) {
			ToastUtil.toast(getActivity(), error.errorDescription);
		}else if(error.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk){
			ToastUtil.toast(getActivity(), error.errorDescription);
		} else if(error.taskId == ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_COUPONDETAIL) {
			setSuitableBranchVisibility(View.GONE);
		}
	}

	@Override
	public void onDismiss(DialogInterface dialogInterface) {

	}

	public void onEventMainThread(ET_PickCouponSpecailLogic specialResult) {
		// TASKID_GOTO_USED_COUPON closes this page; the remaining task ids update the flag or the
		// product section.
		if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_GOTO_USED_COUPON) {
				getActivity().finish();
		} else if (specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_CLICKMYCOUPONLIST) {
			isClickMyCouponlist = true;
		}else if(specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_SUITABLE_PRODUCT_REFRESH_FINISH){
			// Ends the scroll view's loading state and applies the product list's no-more-data
			// flag sent with the event.
			scrollview.loadFinish();
			scrollview.setNoMoreData(specialResult.isNoMoreData);
		}else if(specialResult.taskId == ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCTHIDE){
			tv_suit_product.setVisibility(View.GONE);
			v_suit_line.setVisibility(View.GONE);
		}
	}

	/**
	 * 数据刷新
	 *
	 * @param couponDetail
	 */
	private void initUI(BN_CouponBodyNew couponDetail) {
		// Updates isPick and couponNumLimit, which pickCoupon and the other branches read.
		// isSuitable sets the first state of the two bottom bars, and the count rules below may
		// override the pick button.
		isPick = couponDetail.isPick();
		couponNumLimit = couponDetail.getCouponNumLimit();
		if (couponDetail.isSuitable()){
			ll_detail_bottom.setVisibility(View.VISIBLE);
			btn_pick_coupon.setVisibility(View.VISIBLE);
			btn_pick_coupon.setEnabled(true);
			btn_pick_coupon.setClickable(true);
			btn_pick_coupon.setBackgroundResource(R.color.color_02);
			btn_pick_other_branch.setEnabled(false);
			ll_no_suitable_detail_bottom.setVisibility(View.GONE);
		} else {
			ll_detail_bottom.setVisibility(View.GONE);
			btn_pick_coupon.setVisibility(View.GONE);
			btn_pick_coupon.setEnabled(false);
			btn_pick_coupon.setClickable(false);
			btn_pick_coupon.setBackgroundResource(R.color.color_10);
			btn_pick_other_branch.setEnabled(true);
			ll_no_suitable_detail_bottom.setVisibility(View.VISIBLE);
		}
		// The coupon card is added only when ll_coupon is empty, so later reloads keep the card
		// drawn from the first detail while buttons and counts are refreshed.
		if (ll_coupon.getChildCount() == 0) {
			IV_PickCoupon ivPickCoupon = IV_PickCoupon_.build(getActivity());
			ivPickCoupon.getCouponView().setSmallLayout();
			ivPickCoupon.getCouponView().setCouponDetailStyle();
			ivPickCoupon.getCouponView().showCouponDetailView(couponDetail);
			if (couponDetail.isEmpty()) {
				ivPickCoupon.getCouponView().setCouponStatus(1);// 文字描述：优惠券已领完
			} else {
				ivPickCoupon.getCouponView().setCouponStatus(0);// 文字描述：全城可用
			}
			ll_coupon.addView(ivPickCoupon, 0);
		}

		// Example: a limit of 3 shows coupon_pick_count or coupon_pick_count_yet with 3 and
		// enables the button; a limit of 0 or below shows is_empty or is_empty2 by isPick and
		// disables it.
		if (couponNumLimit > 0) {
			if (isPick) {// 被领取的(领完之后是不在可以领取了)
				btn_pick_coupon.setEnabled(true);
				btn_pick_coupon.setBackgroundResource(R.color.color_02);
				tv_coupon_has_count.setText(getString(
						R.string.coupon_pick_count_yet,
						couponDetail.getCouponNumLimit()));
			} else {
				btn_pick_coupon.setEnabled(true);
				btn_pick_coupon.setBackgroundResource(R.color.color_02);
				tv_coupon_has_count.setText(getString(
						R.string.coupon_pick_count,
						couponDetail.getCouponNumLimit()));
			}
		} else {
			if (isPick) {
				tv_coupon_has_count.setText(getString(R.string.is_empty));
			} else {
				tv_coupon_has_count.setText(getString(R.string.is_empty2));
			}

			btn_pick_coupon.setEnabled(false);
			btn_pick_coupon.setBackgroundResource(R.color.color_10);
		}
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) scrollview
				.getLayoutParams();
		// Limit 0 and picked keeps the button disabled and leaves the scroll margins as they were.
		// Otherwise an empty coupon disables the button with no margin, and an available one
		// enables it with a 40dp bottom margin.
		if (couponNumLimit == 0 && isPick) {
			// 如果剩余数量为0，且已经领取过的
			btn_pick_coupon.setEnabled(false);
			btn_pick_coupon.setBackgroundResource(R.color.color_10);
		} else {
			if (couponDetail.isEmpty()) {// 如果优惠券已经被领完
				ll_detail_bottom.setVisibility(View.VISIBLE);
				if (isPick) {
					tv_coupon_has_count.setText(getString(R.string.is_empty));
				} else {
					tv_coupon_has_count.setText(getString(R.string.is_empty2));
				}

				btn_pick_coupon.setEnabled(false);
				btn_pick_coupon.setBackgroundResource(R.color.color_10);

				// With the button disabled the scroll view gets no bottom margin; the 40dp below
				// leaves room for the bottom bar.
				lp.setMargins(0, 0, 0, 0);

			} else {
				ll_detail_bottom.setVisibility(View.VISIBLE);
				lp.setMargins(0, 0, 0,
						Utils_Pix.dip2px(getActivity(), 40.0F));
				btn_pick_coupon.setEnabled(true);
				btn_pick_coupon.setBackgroundResource(R.color.color_02);
				btn_pick_coupon.setText(R.string.pick_coupon);

			}
		}

		scrollview.setLayoutParams(lp);

	}

	void showDialog() {
		// Chronic-disease dialog: the view with id btn_pick_coupon only dismisses it, and
		// btn_cancel dismisses it and then opens a follow-up page.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.layout_dialog_slow_disease, null);
		Button not_pick_coupon = (Button) view
				.findViewById(R.id.btn_pick_coupon);
		not_pick_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChronicDialog.dismiss();
			}
		});
		Button btn_am_slow_diseaser = (Button) view
				.findViewById(R.id.btn_cancel);
		btn_am_slow_diseaser.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				isChronicDialog.dismiss();

				// The first tap stores false under is_show_main_help_guide (default true) and
				// opens the guide web page; every later tap opens FG_MemberMedicine instead.
				Utils_SharedPreferences sp = new Utils_SharedPreferences(
						getActivity());
				boolean isShowSlowGuide = sp.getBoolean(
						"is_show_main_help_guide", true);
				if (isShowSlowGuide) {
					sp.put("is_show_main_help_guide", false);
					String url = FinalData.BASE_URL_SHARE_NEW
							+ "app/html/v2.2.0/guide_page.html";
					Intent h5Intent = AC_WebViewContainBase
							.createIntent(
									getActivity(),
									FG_WebviewPage.class.getName(),
									getString(R.string.how_to_be_slow_disease),
									FG_WebviewPage
											.createWithTitleBundle(
													getString(R.string.how_to_be_slow_disease),
													url, false, 2007, ""));
					startActivity(h5Intent);
				} else {
					Intent intent = AC_ContainFGBase.createAnotationIntent(
							getActivity(), FG_MemberMedicine.class.getName(),
							"");

					startActivity(intent);
				}
			}
		});

		// The builder is kept in isChronicDialog because both button listeners dismiss it through
		// that field.
		isChronicDialog = Utils_CustomDialog.getInstance(getActivity())
				.createDialogNoTitle(null, null, null, view, null, null);
		isChronicDialog.show();
	}

	@SuppressWarnings("deprecation")
	public void showOtherPharmacy(){
		// Fills the shared dialog with a paging branch list and its own pick button.
		// lv_suitable_branch is assigned here, before loadBranch, and the branch result handler
		// relies on it.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_suitable_branch_dialog, null);
		
		lv_suitable_branch = (XListView) view.findViewById(R.id.lv_suitable_branch);
		lv_suitable_branch.setPullRefreshEnable(false);
		lv_suitable_branch.setPullLoadEnable(true);
		lv_suitable_branch.setAutoLoadEnable(true);
		lv_suitable_branch.setXListViewListener(this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.setMargins(0, 0, 0, 40);
		lv_suitable_branch.setLayoutParams(lp);
		// Each opening of the dialog gets a fresh adapter, replacing the one made in afterViews.
		// page is reset here, so each opening starts again from the first branch page.
		page = 1;
		mBranchAdapter = new AD_CouponBranchSuitable(getActivity(), ISLOGIN,
				 3, 0, scope);

		lv_suitable_branch.setAdapter(mBranchAdapter);
		// Requests branch page 1 at once; later pages come from onLoadMore while the dialog is
		// showing.
		loadBranch();
		
		LinearLayout ll_other_bottom = (LinearLayout) view.findViewById(R.id.ll_other_bottom);
		TextView tv_other_coupon_has_count = (TextView) view.findViewById(R.id.tv_other_coupon_has_count);
		Button btn_pick_other_coupon = (Button) view.findViewById(R.id.btn_pick_other_coupon);
		// Dismisses the dialog and goes through the same pickCoupon checks as the main button.
		btn_pick_other_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
				Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yhqxq_lqyh, true);
				pickCoupon();
			}
		});

		// Sets the dialog's count text, button and bar from the loaded detail; it also overwrites
		// isPick and couponNumLimit.
		showCouponCount(couponDetail,ll_other_bottom,tv_other_coupon_has_count,btn_pick_other_coupon);
		// Shows the dialog at the bottom, full width, with the inflated view as its content.
		Utils_InviteFriendShareDialog.getInstance(getActivity()).dialogStyle(dialog, view, Gravity.BOTTOM, LinearLayout.LayoutParams.MATCH_PARENT, true);
	}

	public void couponPickSuccess(Context context) {
		// A new dialog is built on each successful pick, centred and wrap-content; both buttons
		// dismiss it first.
		final AlertDialog dialogPickSuccess = new AlertDialog.Builder(context, R.style.share_board).create();
		View viewPick = LayoutInflater.from(getActivity()).inflate(R.layout.fg_coupon_pick_success_dialog, null);
		TextView tv_pick_success_cancle = (TextView) viewPick.findViewById(R.id.tv_pick_success_cancle);
		tv_pick_success_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Cancel repeats what onResume does, so the page reloads the now-picked coupon.
				dialogPickSuccess.dismiss();
				page = 1;
				loadCoupon();
				isClickMyCouponlist = false;
				isVisibility = true;
			}
		});

		TextView tv_pick_success_use = (TextView) viewPick.findViewById(R.id.tv_pick_success_use);
		tv_pick_success_use.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialogPickSuccess.dismiss();

				// Scope 7 or 8 coupons are used through a show code: status 0 shows the
				// not-yet-usable toast, other statuses request the code, and none go on to the
				// pharmacy pages below.
				if(couponDetail.getScope() == 7
						|| couponDetail.getScope() == 8) {
					if(isVisibility) {
						if(couponDetail.getStatus() == 0){
							ToastUtil.toast(getActivity(),R.string.not_to_use_date_hint);
						} else {
							HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN,couponDetail.getCouponId());
							API_PickCoupon.couponShowCode(getActivity(),hm_CouponShow,ET_UseCoupon.TASKID_GETCOUPON_PICk);
						}
					}
					return;
				}

				// A suitable coupon opens FG_PharmacyDrug as a new page and posts events to
				// refresh the medicine page and show the Wei Shang tab.
				if(couponDetail.isSuitable()){
					Bundle bundle = new Bundle();
					bundle.putBoolean("isNewPage",true);
					Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "",bundle);
					startActivity(intent);
					EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE));
					EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG));
				}else{
					// Otherwise FG_PickCouponWithOpenService gets the coupon id, the picked
					// coupon's id and status from bnCouponPickBody, and the scope.
					Bundle bundle = new Bundle();
					bundle.putString("couponId",couponID);
					bundle.putString("myCouponId",bnCouponPickBody.getMyCouponId());
					bundle.putInt("status",bnCouponPickBody.getStatus());
					bundle.putInt("scope",couponDetail.getScope());

					Intent intent  = AC_ContainFGBase.createAnotationIntent(getActivity(),FG_PickCouponWithOpenService.class.getName(),"",bundle);
					startActivity(intent);

				}
			}
		});
		Utils_InviteFriendShareDialog
				.getInstance(getActivity())
				.dialogStyle(dialogPickSuccess, viewPick, Gravity.CENTER, LinearLayout.LayoutParams.WRAP_CONTENT,false);
	}

	private boolean isClickMyCouponlist;

	public void showCouponCount(BN_CouponBodyNew couponDetail,LinearLayout ll,TextView txt, Button btn){
		// Same count rules as initUI applied to the dialog's views. Example: limit 5, not picked,
		// not empty gives coupon_pick_count with 5, a visible bar and an enabled button titled
		// pick_coupon; an empty coupon hides the bar instead of only disabling the button.
		isPick = couponDetail.isPick();
		couponNumLimit = couponDetail.getCouponNumLimit();
		if (couponNumLimit > 0) {
			if (isPick) {// 被领取的(领完之后是不在可以领取了)
				btn.setEnabled(true);
				txt.setText(getString(
						R.string.coupon_pick_count_yet,
						couponDetail.getCouponNumLimit()));
			} else {
				btn.setEnabled(true);
				txt.setText(getString(R.string.coupon_pick_count,
						couponDetail.getCouponNumLimit()));
			}
		} else {
			if (isPick) {
				txt.setText(getString(R.string.is_empty));
			} else {
				txt.setText(getString(R.string.is_empty2));
			}
			btn.setEnabled(false);
		}

		if (couponNumLimit == 0 && isPick) {
			// 如果剩余数量为0，且已经领取过的
			btn.setEnabled(false);
		} else {
			// Reached only when the limit is not 0 or the coupon is not picked.
			if (couponDetail.isEmpty()) {// 如果优惠券已经被领完
				ll.setVisibility(View.GONE);
			} else {
				ll.setVisibility(View.VISIBLE);
				btn.setEnabled(true);
				btn.setText(R.string.pick_coupon);
			}
		}

	}

	@Override
	public void onRefresh() {


	}


	@Override
	public void onLoadMore() {
		// Example: with the branch dialog open, a pull moves page from 1 to 2 and queries the next
		// branch page; with it closed, productPage goes up and the product fragment is asked for
		// that page.
		if(dialog.isShowing()){
			page ++;
			loadBranch();
		} else {
			productPage++;
			EventBus.getDefault().post(new ET_PickCouponSpecailLogic(ET_PickCouponSpecailLogic.TASKID_COUPONDETAILPRODUCT, productPage));
		}

	}

	void setTvCouponCount(int visibility){
		tv_coupon_has_count.setVisibility(visibility);
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) btn_pick_coupon.getLayoutParams();
		if(visibility==View.GONE)
			lp.setMargins(30, 0, 30, 0);
		else
			lp.setMargins(46, 0, 30, 0);
		btn_pick_coupon.setLayoutParams(lp);
	}

	/**
	 * Page counter of the suitable-product list: reset to 1 when the list fragment is created and
	 * raised in onLoadMore; the product fragment reports back through
	 * TASKID_SUITABLE_PRODUCT_REFRESH_FINISH.
	 */
	int productPage = 1;
}
