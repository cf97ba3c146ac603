/*
 * Shows the contents of one gift package: points, cash red packet, gift items and coupons, each
 * section revealed only when it has data. The data comes either as a ready object in the arguments
 * or is fetched by record id, and the HTTP result arrives as an ET_MyPacakge event. A gift row
 * that asks for a phone number posts an event that opens PW_Add_Phone here. Submitting the popup
 * sends the number and, on success, the whole detail is fetched again and redrawn. Link labels
 * lead to the score, balance, coupon and package-list screens.
 */
package com.android.medicine.activity.my.mypackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.my.coupon.AD_CouponList;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.activity.my.mypackage.popwindow.PW_Add_Phone;
import com.android.medicine.bean.eventtypes.ET_MyPacakge;
import com.android.medicine.bean.my.invitation.BN_ActGift;
import com.android.medicine.bean.my.invitation.BN_PackgeInfoBody;
import com.android.medicine.bean.my.mypackage.httpparam.HM_PackageAddPhone;
import com.android.medicine.bean.my.mypackage.httpparam.HM_PackageDetaile;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Dec: 礼包详情
 */
@EFragment(R.layout.fg_pakege_detaile)
public class FG_PackageDetaile extends FG_MedicineBase {

	@ViewById(R.id.ly_title)
	HeadViewRelativeLayout mHeadViewRelativeLayout;
	@ViewById
	ImageView iv_banner;
	@ViewById
	LinearLayout ly_bottom;
	@ViewById
	MyListView lv_gifts;
	@ViewById
	LinearLayout ly_jifen;
	@ViewById
	TextView tv_jf;
	@ViewById
	LinearLayout ly_xjhb;
	@ViewById
	TextView tv_xjhb;
	@ViewById
	MyListView lv_coupons;
	@ViewById
	LinearLayout ly_coupons;
	@ViewById
	TextView tv_coupon_count;
	@ViewById
	TextView tv_qsy;

	@ViewById
	TextView tv_to_wdjf;

	@ViewById
	TextView tv_to_wdyhq;
	@ViewById
	TextView tv_to_wdcz;
	@ViewById
	TextView tv_wdlb;
	/**
	 * Title shown in the header; setView also compares it with "兑换成功" to pick the banner image.
	 */
	private String titlename;
	private BN_PackgeInfoBody bn_packgeInfoBody;
	/**
	 * Record id used by loadData; taken from the "giftId" argument and replaced by the body's own
	 * id when a body object is passed.
	 */
	private String recordId;

	@ViewById(R.id.view_line)
	View view_line;
	private AD_MyPackageGift ad_myPackageGift;
	public AD_CouponList ad_CouponList;

	/**
	 * Caller tag; "packageList" makes the package-list link just close this screen.
	 */
	private String fromPage;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turned on because every server result reaches this fragment as an event handled in
		// onEventMainThread.
		setNeedEventBus(true);
		Bundle bundle = getArguments();
		if (bundle != null) {
			titlename = bundle.getString("titlename", "");
			// Optional ready-made body; when present, no detail request is sent on opening.
			bn_packgeInfoBody = (BN_PackgeInfoBody) bundle.get("obj");
			recordId = bundle.getString("giftId");
			fromPage = bundle.getString("fromPage", "");
		}
	}

	@AfterViews
	public void afterViews() {
		mHeadViewRelativeLayout.setTitle(titlename);
		mHeadViewRelativeLayout.setMoreBtnVisible(View.GONE);
		mHeadViewRelativeLayout.setHeadViewEvent(this);
		// A passed body wins over "giftId": the screen draws at once and keeps that body's record
		// id, so a reload after adding a phone asks for the same package. Without a body, the
		// spinner shown here is closed by the query's success or error handler.
		if (bn_packgeInfoBody != null) {
			recordId = bn_packgeInfoBody.getRecordId();
			setView(bn_packgeInfoBody);
		} else {
			Utils_Dialog.showProgressDialog(getActivity());
			loadData();
		}
	}

	/**
	 * Dec: 加载数据
	 */
	private void loadData() {
		// Uses the current recordId, so the same call also serves as the refresh after a phone
		// number has been saved.
		HM_PackageDetaile hm_unPackage = new HM_PackageDetaile(TOKEN, recordId);
		// The empty BN_PackgeInfoBody passed here is the type the response is parsed into, which
		// is why the handler can cast httpResponse to it.
		ET_MyPacakge et_newGM = new ET_MyPacakge(
				ET_MyPacakge.TASKID_QUREY_PACKAGE_DETAILE,
				new BN_PackgeInfoBody());
		API_Common.invokeServerInterface(API_Common.createHttpTask(null,
				HttpType.GET, HttpUrl.QUERY_MYPACKAGE_DEATLI, hm_unPackage,
						et_newGM));
	}

	public void onEventMainThread(ET_MyPacakge et) {
		// The three task ids are checked separately, and only one matches a given event.
		if (et.taskId == ET_MyPacakge.TASKID_QUREY_PACKAGE_DETAILE) {
			Utils_Dialog.dismissProgressDialog();
			BN_PackgeInfoBody packgeInfoBody = (BN_PackgeInfoBody) et.httpResponse;
			setView(packgeInfoBody);
		}

		if (et.taskId == ET_MyPacakge.TASKID_ADD_PHONE) {// 添加手机号码
			// Held final so the popup's confirm callback can send this gift item's id along with
			// the entered phone number.
			final BN_ActGift bn_actGift = et.actGift;
			// The null check keeps a second popup from opening while one is showing; the dismiss
			// listener clears the field so the next request can open a fresh one.
			if (pw_add_phone == null) {
				pw_add_phone = new PW_Add_Phone(getActivity(),
						new PW_Add_Phone.SureClickListener() {
					@Override
					public void sure(String phone) {
						// This spinner stays up through the save and the reload that follows; it
						// is closed by the detail query's handler or by the save's error handler.
						Utils_Dialog
						.showProgressDialog(getActivity());
						HM_PackageAddPhone hm_packageAddPhone = new HM_PackageAddPhone(
								TOKEN,
								phone,
								bn_actGift.getGiftItemId());
						ET_MyPacakge et_newGM = new ET_MyPacakge(
								ET_MyPacakge.TASKID_ADD_PHONE_FORNET,
								new MedicineBaseModelBody());
						API_Common.invokeServerInterface(API_Common
								.createHttpTask(
								null,
								HttpType.POST_KEY_VALUE,
								HttpUrl.ADD_PHONE_FORGIFT,
								hm_packageAddPhone, et_newGM));

					}
				});
				pw_add_phone.showAtLocation(view_line, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				pw_add_phone.setOnDismissListener(new PopupWindow.OnDismissListener() {
					@Override
					public void onDismiss() {
						pw_add_phone = null;
					}
				});
			}
		}

		// A successful save triggers a full reload, so the gift row shows the stored number
		// instead of the prompt.
		if (et.taskId == ET_MyPacakge.TASKID_ADD_PHONE_FORNET) {
			loadData();
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError et) {
		// Only the detail query and the phone save are handled; failures of other tasks are
		// ignored here.
		if (et.taskId == ET_MyPacakge.TASKID_QUREY_PACKAGE_DETAILE) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
		}

		if (et.taskId == ET_MyPacakge.TASKID_ADD_PHONE_FORNET) {
			Utils_Dialog.dismissProgressDialog();
			ToastUtil.toast(getActivity(), et.httpResponse.apiMessage);
		}
	}

	/**
	 * Dec: 填充礼包内容
	 */
	private void setView(BN_PackgeInfoBody packgeInfoBody) {
		// The banner is picked from the title text only, not from the package data.
		if ("兑换成功".equals(titlename))
			iv_banner.setBackgroundResource(R.drawable.img_yhlb_dhcg);
		else
			iv_banner.setBackgroundResource(R.drawable.img_yhlb);
		// This method only turns sections on and hides none; for example, score "20" shows the
		// points row with "20积分".
		if (!TextUtils.isEmpty(packgeInfoBody.getScore())) {
			ly_jifen.setVisibility(View.VISIBLE);
			tv_jf.setText(packgeInfoBody.getScore() + "积分");
		}
		if (!TextUtils.isEmpty(packgeInfoBody.getDeposit())) {
			ly_xjhb.setVisibility(View.VISIBLE);
			tv_xjhb.setText(packgeInfoBody.getDeposit() + "元现金红包");
		}
		// A new adapter is built on each call, so a reload replaces the gift list rather than
		// appending to it.
		if (packgeInfoBody.getGifts() != null
				&& packgeInfoBody.getGifts().size() > 0) {
			lv_gifts.setVisibility(View.VISIBLE);
			ad_myPackageGift = new AD_MyPackageGift(getActivity());
			ad_myPackageGift.setDatas(packgeInfoBody.getGifts());
			lv_gifts.setAdapter(ad_myPackageGift);
		}
		if (packgeInfoBody.getCoupons() != null
				&& packgeInfoBody.getCoupons().size() > 0) {
			ly_coupons.setVisibility(View.VISIBLE);
			// The label counts list entries; for example, three coupons give "3张优惠券".
			tv_coupon_count.setText(packgeInfoBody.getCoupons().size() + "张优惠券");
			ad_CouponList = new AD_CouponList(getActivity());
			ad_CouponList.setDatas(packgeInfoBody.getCoupons());
			lv_coupons.setAdapter(ad_CouponList);
		}
	}

	@Click({ R.id.tv_to_wdjf, R.id.tv_to_wdcz, R.id.tv_to_wdyhq, R.id.tv_qsy,
		R.id.tv_wdlb })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_to_wdjf:
			Bundle bundle = new Bundle();
			// The "YX" value is handed to FG_MyScore unchanged under "pageFrom".
			bundle.putString("pageFrom", "YX");
			Intent itlevel = AC_ContainFGBase.createAnotationIntent(
					getActivity(),
					FG_MyScore.class.getName(), "我的积分", bundle);
			startActivity(itlevel);
			break;

		case R.id.tv_to_wdcz:
			H5_PageForward.h5ForwardToH5Page(
					getActivity(),
					FinalData.BASE_URL_H5_NEW
					+ "QWYH/web/incomeDetail/html/enableBalance.html",
					getString(R.string.wallet_detail),
					2023,
					false);
			break;

		case R.id.tv_to_wdyhq: // 跳转到优惠券
			Intent couponintent = AC_ContainFGBase.createIntent(getActivity(),
					FG_Coupon.class.getName(), getString(R.string.coupon), null);
			startActivity(couponintent);
			break;

		case R.id.tv_qsy: // 去逛逛
			skipHome();
			break;
		case R.id.tv_wdlb:
			// When opened from the package list, closing this screen returns to it. Otherwise the
			// list is started first and this screen is closed, so pressing back does not come here
			// again.
			if ("packageList".equals(fromPage)) {
				finishActivity();
			} else {
				// 去我的礼包
				Intent intent = AC_ContainFGBase.createIntent(getActivity(),
						FG_MyPackage.class.getName(),
						getString(R.string.title_mypackage));
				startActivity(intent);
				finishActivity();
			}
			break;
		}
	}

	/**
	 * Items are the coupon beans held by the coupon list's adapter; a null item is ignored.
	 */
	@ItemClick({ R.id.lv_coupons })
	public void itemClick(BN_CouponBodyNew bn_couponBody) {
		if (bn_couponBody != null) {
			Intent intent = FG_ZyCouponDetail.createIntent(getActivity(),
					bn_couponBody.getCouponId(), "pickCoupon", "");
			startActivity(intent);
		}
	}

	private PW_Add_Phone pw_add_phone;

}
