/*
 * Success screen shown after a preferential coupon is used. createIntent packs branch name, order
 * id, message and the order-check bean into fragment arguments, and onCreateView reads the bean
 * back into orderCheck for the dialogs. The back button leads to the shipping-goods list, and a
 * rating leads to the evaluation screen; both finish this activity. showFirstGiftDialog opens
 * showShareDialog when it is dismissed, and the two share one dialog field.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RatingBar;

import com.android.medicine.activity.home.pickcoupon.FG_UseSuccess;
import com.android.medicine.activity.my.shippinggoods.FG_ShippingGoods;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheck;
import com.android.medicine.bean.pickcoupon.BN_CouponOrderCheckGift;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

/**
 * 惠储界面使用成功
 */
public class FG_PreferentialCouponUsed extends FG_UseSuccess {

	/**
	 * Filled from the "orderCheck" argument in onCreateView; the share and gift dialogs read it
	 * directly.
	 */
	private BN_CouponOrderCheck orderCheck; // 后台接口返回评价的bean保存这里，点击分享或者评价的时候用

	/**
	 * Holds whichever dialog is open now. The button listeners dismiss through this field, so it
	 * is replaced when the gift dialog's dismissal opens the share dialog.
	 */
	private NiftyDialogBuilder shareDialog;

	/**
	 * branchName 药房名字，消费药房具体到哪家药房
	 * 
	 * orderId 消费成功orderId,用来评价
	 * 
	 * successfulInfo 使用成功的提示文字
	 * 
	 * @param context
	 * @param branchName
	 * @param orderId
	 * @param successfulInfo
	 * @param orderCheck
	 */
	public static Intent createIntent(Context context, String branchName, String orderId, String successfulInfo,
			BN_CouponOrderCheck orderCheck) {
		// These keys must match the ones read back in onCreateView and skipToEvaluate.
		Bundle b = new Bundle();
		b.putString("branchName", branchName);
		b.putString("orderId", orderId);
		b.putString("successfulInfo", successfulInfo);
		b.putSerializable("orderCheck", orderCheck);
		Intent it = AC_ContainFGBase.createIntent(context,
				FG_PreferentialCouponUsed.class.getName(), null, b);
		return it;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout and listeners are set up before the arguments are read; a missing Bundle
		// leaves orderCheck null.
		View rootView = initView(inflater, container);
		// 处理带过来的数据
		{
			Bundle b = getArguments();
			if (b != null) {
				orderCheck = (BN_CouponOrderCheck) b.getSerializable("orderCheck");
			}
		}
		return rootView;
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container) {
		View rootView = inflater.inflate(R.layout.fg_preferential_coupon_used,
				container, false);
		// The fragment itself is the click and rating listener; onClick below acts only on
		// back_layout.
		rootView.findViewById(R.id.back_layout).setOnClickListener(this);
		((RatingBar) rootView.findViewById(R.id.rating_score)).setOnRatingBarChangeListener(this);
		return rootView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_layout:
			// Tag 1 is passed through to FG_ShippingGoods.createIntent.
			skipToCouponList(1);
			break;

		}
	}

	@Override
	protected void skipToCouponList(int tag) {
		startActivity(FG_ShippingGoods.createIntent(getActivity(),tag));
		// Finishing here keeps the success screen from staying behind the list.
		getActivity().finish();
	}

	@Override
	protected void skipToEvaluate(float rating) {
		// Values are read again from the arguments rather than from the orderCheck field.
		Bundle b = getArguments();
		String branchName = b.getString("branchName");
		String orderId = b.getString("orderId");
		BN_CouponOrderCheck orderCheck = (BN_CouponOrderCheck) b.getSerializable("orderCheck");
		// The rating is doubled before being passed on, e.g. 3.5 stars becomes 7.0.
		startActivity(FG_PreferentialEvalute.createIntent(getActivity(), FG_PreferentialEvalute.class,
				branchName, orderId, rating * 2, orderCheck.getProName()));
		getActivity().finish();
	}

	@Override
	protected void showShareDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_share, null);
		Button btn_pick_coupon = (Button) view.findViewById(R.id.btn_pick_coupon);
		btn_pick_coupon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 点击分享的时候，如果后台没有返回分享说明或标题，使用默认文字
				String shareContent = orderCheck.getDesc();
				String shareTitle = orderCheck.getPromotionTitle();
				// Empty or null texts from the server fall back to the default string resources.
				if (TextUtils.isEmpty(shareContent)) {
					shareContent = getString(R.string.share_pick_coupon_centre_title);
				}
				if (TextUtils.isEmpty(shareTitle)) {
					shareTitle = getString(R.string.share_before_use);
				}
				// The promotion pid serves as both group id and object id of the share.
				Utils_Share.getInstance().startShare(new Utils_Share.Builder(
						getActivity(), Utils_Share.ShareType.MY_SHIPPINGGOODS, orderCheck.getProId(),
						shareTitle)
						.setGroupid(orderCheck.getPid())
						.setDescription(shareContent)
						.setImageUrl(orderCheck.getProImgUrl())
						.setObjId(orderCheck.getPid()));
				shareDialog.dismiss();
			}
		});
		Button btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});

		shareDialog = Utils_CustomDialog.getInstance(getActivity())
				.createDialogNoTitle(null, null, null, view, null, null);
		// With cancel and outside-touch disabled, only the share and cancel buttons close the
		// dialog.
		shareDialog.setCancelable(false);
		shareDialog.setCanceledOnTouchOutside(false);
		shareDialog.show();
	}

	@Override
	protected void showFirstGiftDialog() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_dialog_first_gift, null);
		Button btn_first_gift = (Button) view.findViewById(R.id.btn_first_gift);
		// Only the first gift is read, so getGifts() must hold at least one entry.
		BN_CouponOrderCheckGift gift = orderCheck.getGifts().get(0);

		btn_first_gift.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				shareDialog.dismiss();
			}
		});

		shareDialog = Utils_CustomDialog.getInstance(getActivity()).createDialogNoTitle(null, null, null, view, null,
				null);
		// Any dismissal of the gift dialog opens the share dialog, which then takes over the
		// shareDialog field.
		shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				showShareDialog();
			}
		});
		shareDialog.show();
	}

}
