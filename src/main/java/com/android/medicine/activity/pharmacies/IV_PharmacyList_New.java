/*
 * Pharmacy list row: bind fills the logo, name, optional star badge, delivery tag and rating from
 * a BN_PharmacyNew. It also installs a row click handler that opens a screen picked by the
 * pharmacy's type. The constructor reads the location's city status once and keeps whether it
 * equals 3 in isCityOpen, which the handler uses for type-1 pharmacies. The @ViewById fields are
 * filled from item_pharmcy_list only after AndroidAnnotations inflates the view, so bind needs an
 * inflated instance.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.home.nearbypharmacy.FG_PharmacyDetail;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pharmcy_list)
public class IV_PharmacyList_New extends LinearLayout {
	@ViewById(R.id.pharmacy_icon)
	SketchImageView pharmacyIcon;
	@ViewById(R.id.sendGoodsMethodTv)
	TextView sendGoodsMethodTv;
	@ViewById(R.id.pharmcy_name_text)
	TextView pharmacyName;
	@ViewById(R.id.pharmcy_distance_text_view)
	TextView pharmacyDistance;
	@ViewById(R.id.location_img)
	ImageView location_img;
	@ViewById(R.id.app_ratingbar)
	RatingBar appRatingbar;
	private boolean isExpandle = false;
	private Context mContext;
	private boolean isCityOpen = false;
	private boolean fu;

	public IV_PharmacyList_New(Context context) {
		super(context);
		this.mContext = context;
		
		// Read once per view, so a row reused later keeps the city status from when it was
		// constructed.
		Util_LocationBean locationBean = Util_Location
				.getHttpReqLocation(context);
		if (locationBean.getCityStatus() == 3) {
			isCityOpen = true;
		} else {
			isCityOpen = false;
		}
		
	}

	public void bind(final BN_PharmacyNew pharmacy,
			final View convertView) {
		// The options carry R.drawable.pharmacy_default as the default image and apply no corner
		// rounding.
		ImageLoader.getInstance().displayImage(
				pharmacy.getBranchLogo(),
				pharmacyIcon,
				ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(
						R.drawable.pharmacy_default), SketchImageView.ImageShape.RECT);
		pharmacyName.setText(pharmacy.getBranchName());

		if (pharmacy.isStar()) {
			Drawable drawable = getResources().getDrawable(R.drawable.starpharmacy);
			// The cast applies to the product, after the multiplication. A density of 2.5
			// gives 45.
			int d = (int) (Utils_Screen.getDensityDpi(mContext) * 18);
			// setCompoundDrawables draws nothing for a drawable without bounds, so the size must
			// be set first.
			drawable.setBounds(0, 0, d, d);
			pharmacyName.setCompoundDrawables(null, null, drawable, null);
		} else {
			// Cleared explicitly so a row rebound from a star pharmacy to another pharmacy loses
			// the badge.
			pharmacyName.setCompoundDrawables(null, null, null, null);
		}
		
		sendGoodsMethodTv.setText(pharmacy.getPostTag());
		
		// Type 2 hides the bar with INVISIBLE, which keeps its space so the row doesn't shift.
		// Other types show the stars halved; for example, 7 stars gives a rating of 3.5.
		if (pharmacy.getType() == 2) {
			appRatingbar.setVisibility(View.INVISIBLE);
		} else {
			appRatingbar.setVisibility(View.VISIBLE);
			appRatingbar
					.setRating(pharmacy.getStars() == 0 ? 0.0F : pharmacy.getStars() / 2.0F);
		}

		// The listener goes on convertView, not on this view. Each bind replaces the previous
		// listener, so a recycled row opens the pharmacy it now shows.
		convertView.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			public void onClick(View v) {
				Intent intent = null;
				HashMap<String, Object> attributes = new HashMap<String, Object>();
				// The bundle carries branch id, name and type to whichever fragment opens. Type 3
				// uses createIntent, types 1 and 2 use createAnotationIntent, and only
				// FG_PharmacyDetail gets a non-empty title.
				Bundle bundle = new Bundle();
				bundle.putString("group_id",
						pharmacy.getBranchId());
				bundle.putString("title",
						pharmacy.getBranchName());
				bundle.putInt("type", pharmacy
						.getType());
				if (pharmacy.getType() == 3) {
					attributes.put("是否开通微商", "是");
					intent = AC_ContainFGBase.createIntent(mContext,
							FG_PharmacyContent.class.getName(), "", bundle);

				} else if (pharmacy.getType() == 1) {
					attributes.put("是否开通微商", "否");
					// With city status 3 a type-1 pharmacy opens FG_PharmacyDetail_Noopen;
					// otherwise it opens FG_PharmacyDetail.
					if (isCityOpen) {
						intent = AC_ContainFGBase.createAnotationIntent(
								mContext, FG_PharmacyDetail_Noopen.class
										.getName(), "", bundle);
					} else {
						intent = AC_ContainFGBase.createAnotationIntent(
								mContext, FG_PharmacyDetail .class
										.getName(), "药房详情", bundle);
					}

				} else if (pharmacy.getType() == 2) {
					attributes.put("是否开通微商", "否");
					intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_PharmacyDetail_Society.class
									.getName(), "", bundle);
				}
				// The click is recorded for every type, including types that then open nothing.
				Utils_Data.clickDataByAttributes(mContext,ZhuGeIOStatistics.x_yflb_yf, attributes, true);
				// Only types 1, 2 and 3 set intent; any other type opens nothing.
				if (intent != null) {
					mContext.startActivity(intent);
				}
			}
		});

	}

}
