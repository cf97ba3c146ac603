/*
 * Binds one pharmacy to a list row, showing its name, star badge, promotion marker, rating and
 * contact icons. It also installs the click actions: a call dialog, an online chat request posted
 * on the event bus, and a pharmacy detail screen. Views are looked up by the subclass that
 * inflates the layout, so bind works only after inflation.
 */
package com.android.medicine.activity.home.promotion;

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
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;

@EViewGroup(R.layout.item_activity_pharmacy)
public class IV_ActivityPharmacy extends LinearLayout {
	/**
	 * Loaded with the view but not read in this class.
	 */
	@DrawableRes(R.drawable.v)
	Drawable authDrawable;
	@DrawableRes(R.drawable.pharmacy_icon)
	Drawable headBitmap;
	Context mContext;

	@ViewById(R.id.telephoneLl) LinearLayout telephoneLl;
	@ViewById(R.id.zengBtn) Button zengBtn;
	@ViewById(R.id.diBtn) Button diBtn;
    @ViewById(R.id.pharmcy_name_text)
	TextView pharmacyName;
	@ViewById(R.id.app_ratingbar) RatingBar ratingBar;
	@ViewById(R.id.presentBtn) Button presentBtn;
	@ViewById(R.id.zheBtn) Button zheBtn;
	@ViewById(R.id.onlineLl) LinearLayout onlineLl;
	@ViewById(R.id.telephoneImg) ImageView telephoneImg;
	@ViewById(R.id.onlineImg) ImageView onlineImg;
	public IV_ActivityPharmacy(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * bind is called again for recycled rows, so every visual state is set in both branches and
	 * every listener is replaced with one that captures the current pharmacy.
	 */
	public void bind(final BN_Pharmacy pharmacy, View convertView,final boolean isFromPromotionDetail){

		if (!TextUtils.isEmpty(pharmacy.getShortName())) {
			pharmacyName.setText(pharmacy.getShortName() + " ");
		} else
			pharmacyName.setText(pharmacy.getName() + " ");

		if (pharmacy.getPromotionSign() == 0) {
			presentBtn.setVisibility(View.GONE);
		} else {
			presentBtn.setVisibility(View.VISIBLE);
		}
		if (pharmacy.getIsStar() != null && pharmacy.getIsStar().equals("Y")) {
			Drawable nav_up = getResources().getDrawable(R.drawable.starpharmacy);
			pharmacyName.setCompoundDrawablesWithIntrinsicBounds(null, null, nav_up, null);
		} else {
			// Clears the star drawable that a recycled row may still show from an earlier
			// pharmacy.
			pharmacyName.setCompoundDrawables(null, null, null, null);
		}

		if (!TextUtils.isEmpty(pharmacy.getAccountId())) {
			// mshopStar is halved for the rating bar, e.g. 7 shows as 3.5; pharmacies without an
			// account show 0.
			ratingBar.setRating(pharmacy.getMshopStar() / 2.0F);
		} else {
			ratingBar.setRating(0);
		}
		if (TextUtils.isEmpty(pharmacy.getTel())) {
			telephoneImg.setImageResource(R.drawable.phone_hui);
		} else {
			telephoneImg.setImageResource(R.drawable.phone_green);
		}

		telephoneLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A missing or empty phone number makes the tap do nothing, matching the grey
				// phone icon.
				if (pharmacy == null || pharmacy.getTel() == null || pharmacy.getTel().toString().equals("")) {
					return;
				}
				// The dialog is kept in a field so its own button listeners can dismiss it.
				telDialog = Utils_CustomDialog.getInstance(mContext).createDialog(null, null,
						pharmacy.getTel(), "取消", "拨打", null, new OnClickListener() {

							@Override
							public void onClick(View arg0) {
								telDialog.dismiss();
							}
						}, new OnClickListener() {

							@Override
							public void onClick(View v) {
								telDialog.dismiss();
								// Any failure from placing the call is caught and printed, so a
								// failed call does not crash the row.
								try {
									Utils_Base.telePhoneCall(mContext, pharmacy.getTel());
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						});
				telDialog.show();
			}
		});

		if (TextUtils.isEmpty(pharmacy.getAccountId())) {
			onlineImg.setImageResource(R.drawable.advisory_hui);
		} else {
			onlineImg.setImageResource(R.drawable.advisory_green);
		}
		
		

		onlineLl.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Without an account id the chat tap does nothing, matching the grey chat icon.
				if (TextUtils.isEmpty(pharmacy.getAccountId())) {
				} else {
					// From the promotion detail screen only the branch id and short name are
					// posted; otherwise the whole pharmacy goes in a different event type.
					if (isFromPromotionDetail) {
						BN_ClickToChat bn_ClickToChat = new BN_ClickToChat(pharmacy.getBranchId(),pharmacy.getShortName());
						EventBus.getDefault().post(bn_ClickToChat);
					}else{
						BN_ClickToChatNew click2ChatNew = new BN_ClickToChatNew(pharmacy);
						EventBus.getDefault().post(click2ChatNew);
					}
				}
			}
		});


		convertView.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				Bundle bundle = new Bundle();
				// The detail screen gets the pharmacy's branch id as its group_id.
				bundle.putString("group_id", pharmacy.getBranchId());
				Intent intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_PharmacyDetail.class.getName(), "药房详情",bundle);
				mContext.startActivity(intent);
			
			}
		});
	}
	private NiftyDialogBuilder telDialog;
}
