/*
 * Lists the pharmacy branches in the current city where a coupon applies, loaded page by page, and
 * lets the user go on to use an already picked coupon. Coupon id, status, picked-coupon id and
 * scope come from the fragment arguments in onCreate. afterViews then sets up the list, reads the
 * location and requests the first page. Replies arrive through event-bus handlers on the main
 * thread: branch pages are merged into one list for the adapter, and a use request leads to a
 * coupon-show call whose reply opens FG_UseCoupon. isVisible, kept by onResume and onPause, gates
 * that use flow.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.os.Bundle;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.httpParamModels.HM_CouponShow;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBody;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.bean.pickcoupon.BN_CouponShowBody;
import com.android.medicine.bean.pickcoupon.ET_CouponBranchSuitable;
import com.android.medicine.bean.pickcoupon.ET_PickCouponSpecailLogic;
import com.android.medicine.bean.pickcoupon.ET_UseCoupon;
import com.android.medicine.bean.pickcoupon.HM_QuerySuitablePharmacy;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 优惠券(开通了服务后领取)
 */
@EFragment(R.layout.fg_pickcoupon_with_openservice)
public class FG_PickCouponWithOpenService extends FG_MedicineBase implements XListView.IXListViewListener {
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.lv_pharmacylist)
	XListView lv_pharmacylist;
	private String couponId;
	private int status;
	private String myCouponId;
	private BN_CouponShowBody showBody;
	private NiftyDialogBuilder mDialog;
	private AD_SuitablePharmacyOpenService ad_suitablePharmacyOpenService;
	/**
	 * True only between onResume and onPause, so the use-coupon handlers act only while this
	 * fragment is in the foreground.
	 */
	private boolean isVisible;
	private int scope;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		// Without arguments, the ids stay null and status and scope stay 0, so a later use request
		// only shows the not-yet-usable toast.
		if (bundle != null) {
			couponId = bundle.getString("couponId");
			status = bundle.getInt("status");
			myCouponId = bundle.getString("myCouponId");
			scope = bundle.getInt("scope");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isVisible = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		isVisible = false;
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.select_pharmacy_txt));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		lv_pharmacylist.setPullRefreshEnable(false);
		lv_pharmacylist.setPullLoadEnable(true);
		lv_pharmacylist.setAutoLoadEnable(true);
		lv_pharmacylist.setXListViewListener(this);
		// The adapter gets scope from the arguments and is created before the first request, so
		// the result handler always has an adapter to fill.
		ad_suitablePharmacyOpenService = new AD_SuitablePharmacyOpenService(getActivity(), scope);
		lv_pharmacylist.setAdapter(ad_suitablePharmacyOpenService);
		// Location is read once here; the same longitude and latitude are sent with every page
		// request, load-more pages included.
		Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
		city = locationInfo.getCityName();
		longitude = locationInfo.getLng();
		latitude = locationInfo.getLat();
		Utils_Dialog.showProgressDialog(getActivity());
		loadBranch();
	}

	private String city;
	private String longitude;
	private String latitude;
	HM_QuerySuitablePharmacy hmQuerySuitablePharmacy;

	public void loadBranch() {
		// The request is built from the current page, so callers set page first; onLoadMore raises
		// it before calling here.
		hmQuerySuitablePharmacy = new HM_QuerySuitablePharmacy(currentBranchofCityName, longitude, latitude, couponId, page, pageSize);
		API_PickCoupon.querySuitableMshopBranchsInCity(getActivity(), hmQuerySuitablePharmacy, new ET_CouponBranchSuitable(
				ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_SELECT, new BN_CouponBranchSuitableBody()));
	}

	private int page = 1;
	private int pageSize = 10;
	List<BN_CouponBranchSuitableBodyBranch> suitableBranchs;

	/**
	 * Every reply of this event type closes the progress dialog opened in afterViews, before its
	 * task id is even checked.
	 */
	public void onEventMainThread(ET_CouponBranchSuitable event) {
		Utils_Dialog.dismissProgressDialog();
		if (event.taskId == ET_CouponBranchSuitable.TASKID_COUPONBRANCHSUITABLE_SELECT) {
			BN_CouponBranchSuitableBody body = (BN_CouponBranchSuitableBody) event.httpResponse;
			// A null or empty page leaves the list and the adapter as they are and sets
			// no-more-data.
			if (body.getSuitableBranchs() != null && body.getSuitableBranchs().size() > 0) {
				// Page 1 takes the response list as it is; later pages append to it, so the
				// adapter always gets every branch loaded so far.
				if (page == 1) {
					suitableBranchs = body.getSuitableBranchs();
				} else {
					suitableBranchs.addAll(body.getSuitableBranchs());
				}
				// A short page ends loading. With pageSize 10, a first page of 7 items sets
				// no-more-data, while a full page leaves load-more enabled.
				if (body.getSuitableBranchs().size() < pageSize) {
					lv_pharmacylist.setNoMoreData(true);
				} else {
					lv_pharmacylist.setNoMoreData(false);
				}
				ad_suitablePharmacyOpenService.setDatas(suitableBranchs);
			} else {
				lv_pharmacylist.setNoMoreData(true);
			}
		}
	}

	@Override
	public void onRefresh() {
		// 不需要实现
	}

	@Override
	public void onLoadMore() {
		// page only ever rises in this class, so paging moves forward one page per load-more call.
		page++;
		loadBranch();

	}

	public void onEventMainThread(ET_PickCouponSpecailLogic result) {
		// The virtual-store signal shows a one-button notice whose button only closes it.
		if (result.taskId == ET_PickCouponSpecailLogic.TASKID_HANDLE_VIRTUAL_STORE) {
			mDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, getString(R.string.pharmacy_canot_insile_coupon),
					null, getString(R.string.ok), null, null, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							mDialog.dismiss();
						}
					});
			mDialog.show();
		} else if (result.taskId == ET_PickCouponSpecailLogic.TASKID_OPENSERVICE_USE && isVisible == true) {
			// Status 0 from the arguments gives only a toast; any other value requests the details
			// of myCouponId, and the reply comes back as ET_UseCoupon with TASKID_GETCOUPON_PICk.
			if (status == 0) {
				ToastUtil.toast(getActivity(), R.string.not_to_use_date_hint);
			} else {
				HM_CouponShow hm_CouponShow = new HM_CouponShow(TOKEN);
				hm_CouponShow.myCouponId = myCouponId;
				API_PickCoupon
						.couponShow(getActivity(), hm_CouponShow, "coupon/show", HttpType.GET, ET_UseCoupon.TASKID_GETCOUPON_PICk);
			}

		}
	}

	public void onEventMainThread(ET_UseCoupon result) {
		// A reply that arrives after onPause opens nothing; otherwise the body is kept in showBody
		// and passed to FG_UseCoupon with the picked-coupon id and the fromcoupon tag.
		if (result.taskId == ET_UseCoupon.TASKID_GETCOUPON_PICk && isVisible == true) {
			showBody = (BN_CouponShowBody) result.httpResponse;
			startActivity(FG_UseCoupon.createIntent(getActivity(), FG_UseCoupon.class, myCouponId, "fromcoupon", showBody));
		}
	}

}
