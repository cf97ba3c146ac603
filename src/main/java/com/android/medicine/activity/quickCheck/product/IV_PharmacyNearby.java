/*
 * Binds one pharmacy to a list row: its name, distance, promotion button, star badge, rating, and
 * green or grey phone and chat icons. Each call to bind also installs three click handlers that
 * capture the pharmacy passed in. Tapping the phone area opens a confirmation dialog that then
 * dials. Tapping the chat area posts a chat event on the default EventBus, and tapping the row
 * opens the pharmacy detail screen. The telDialog field is shared between the phone handler and
 * its two dialog-button handlers, so they can dismiss the dialog that was just shown.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.bean.nearbypharmacy.BN_ClickToChat;
import com.android.medicine.bean.nearbypharmacy.BN_ClickToChatNew;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;
import com.android.medicine.utils.Utils_Base;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;

@EViewGroup(R.layout.item_pharmacy_nearby)
public class IV_PharmacyNearby extends LinearLayout {

	@ViewById(R.id.tv_distance)
	TextView pharmacyDistance;

	@ViewById(R.id.pharmcy_name_text)
	TextView pharmacyName;

	@ViewById(R.id.onlineImg)
	ImageView onlineImg;

	@ViewById(R.id.telephoneImg)
	ImageView telephoneImg;

	@ViewById(R.id.app_ratingbar)
	RatingBar ratingBar;

	@ViewById(R.id.onlineLl)
	LinearLayout onlineLl;

	@ViewById(R.id.telephoneLl)
	LinearLayout telephoneLl;

	@ViewById(R.id.presentBtn)
	Button presentBtn;

	@DrawableRes(R.drawable.v)
	Drawable authDrawable;

	@DrawableRes(R.drawable.pharmacy_icon)
	Drawable headBitmap;

	Context mContext;

	private NiftyDialogBuilder telDialog;
 
	public IV_PharmacyNearby(Context context) {
		super(context);
		mContext = context;
	}

	@ViewById(R.id.diBtn)
	Button diBtn;

	@ViewById(R.id.zengBtn)
	Button zengBtn;

	@ViewById(R.id.zheBtn)
	Button zheBtn;

	/**
	 * Every view state and listener is set again on each call, so a recycled row never keeps the
	 * previous pharmacy's badge, icons or click targets. The row tap is put on convertView rather
	 * than on this view.
	 */
	public void bind(final BN_Pharmacy pharmacy, View convertView, final boolean isFromPromotionDetail) {

		if (!TextUtils.isEmpty(pharmacy.getShortName())) {
			pharmacyName.setText(pharmacy.getShortName());
		} else {
			pharmacyName.setText(pharmacy.getName());
		}

		// A negative distance means there is no distance to show. INVISIBLE keeps the text's space
		// in the layout. DecimalFormat "0.0" rounds half-even: 3 gives "3.0km" and 1.25 gives
		// "1.2km".
		if (pharmacy.getDistanceVal() >= 0) {
			DecimalFormat df = new DecimalFormat("0.0");// 格式化小数
			String distance = df.format(pharmacy.getDistanceVal()) + "km";
			pharmacyDistance.setText(distance);
			pharmacyDistance.setVisibility(View.VISIBLE);
		} else {
			pharmacyDistance.setVisibility(View.INVISIBLE);
		}

		//有促销活动的药店才显示
		if(pharmacy.getActive() == 1){
			if(pharmacy.getPromotionSign()==0){
				presentBtn.setVisibility(View.GONE);
			}else{
				presentBtn.setVisibility(View.VISIBLE);
			}
		}else{
			presentBtn.setVisibility(View.GONE);
		}

		// Only the exact string "Y" adds the badge. Null, empty or any other value clears it.
		if (!TextUtils.isEmpty(pharmacy.getIsStar()) && pharmacy.getIsStar().equals("Y")) {// 明星药房
			Drawable nav_up = getResources().getDrawable(R.drawable.starpharmacy);
			// setCompoundDrawables draws using the bounds already set, so they must be set first.
			// The cast truncates, so a factor of 3 gives a 54 by 54 pixel box.
			int d = (int) (Utils_Screen.getDensityDpi(mContext) * 18);
			nav_up.setBounds(0, 0, d, d);
			pharmacyName.setCompoundDrawables(null, null, nav_up, null);
		} else {
			pharmacyName.setCompoundDrawables(null, null, null, null);

		}

		if (!TextUtils.isEmpty(pharmacy.getAccountId())) {
			// Half of mshopStar is shown, so a value of 9 gives 4.5 stars. Rows without an account
			// id get zero stars.
			ratingBar.setRating(pharmacy.getMshopStar() / 2.0F);
		} else {
			ratingBar.setRating(0);
		}
		if (pharmacy.getTel() != null && !pharmacy.getTel().equals("")) {
			telephoneImg.setImageResource(R.drawable.phone_green);
		} else {
			telephoneImg.setImageResource(R.drawable.phone_hui);
		}
		// The listener is set even when there is no phone number. It then does nothing, because
		// the number is checked again inside.
		telephoneLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				if (pharmacy != null) {
					if (pharmacy.getTel() != null && !pharmacy.getTel().toString().equals("")) {
						// A new dialog is built on each tap and stored in the field so the inner
						// handlers can dismiss it. The first handler only dismisses; the second
						// dismisses and then dials.
						telDialog = Utils_CustomDialog.getInstance(mContext).createDialog(null, null, pharmacy.getTel(), "取消", "拨打", null, new OnClickListener() {
							@Override
							public void onClick(View arg0) {
								telDialog.dismiss();

							}
						}, new OnClickListener() {
							@Override
							public void onClick(View v) {
								telDialog.dismiss();
								// Any failure to start the call is caught and printed, so a bad
								// number does not crash the row.
								try {
									Utils_Base.telePhoneCall(mContext, pharmacy.getTel());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
						telDialog.show();
					}
				}

			}
		});
		// The same non-empty account id test gates both the green chat icon and the chat click
		// below.
		if (pharmacy.getAccountId() != null && !pharmacy.getAccountId().equals("")) {
			onlineImg.setImageResource(R.drawable.advisory_green);
		} else {
			onlineImg.setImageResource(R.drawable.advisory_hui);
		}

		onlineLl.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (pharmacy.getAccountId() != null && !pharmacy.getAccountId().equals("")) {
					// 通过事件通知打开聊天
					if (isFromPromotionDetail) {
						BN_ClickToChat clickToChat = new BN_ClickToChat(pharmacy.getBranchId(), pharmacy.getShortName());
						EventBus.getDefault().post(clickToChat);
					} else {
						BN_ClickToChatNew clickToChat = new BN_ClickToChatNew(pharmacy);
						EventBus.getDefault().post(clickToChat);

					}
				}
			}

		});

		convertView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				// The branch id is passed under the key "group_id" to FG_PharmacyDetail, hosted
				// through AC_ContainFGBase.
				bundle.putString("group_id", pharmacy.getBranchId());
				Intent intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_PharmacyDetail.class.getName(), "药房详情", bundle);
				mContext.startActivity(intent);
			}
		});

	}

}
