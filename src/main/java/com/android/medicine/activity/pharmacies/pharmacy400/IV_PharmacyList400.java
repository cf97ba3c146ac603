/*
 * Row view for one pharmacy. bind fills in the logo, the name and an optional star badge from a
 * BN_PharmacyNew, then switches between two layouts by itemViewType. The @ViewById fields are
 * filled by IV_PharmacyList400_.onViewChanged, so instances should come from
 * IV_PharmacyList400_.build.
 */
package com.android.medicine.activity.pharmacies.pharmacy400;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicineCommon.utils.Utils_Screen;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pharmcy_list_400)
public class IV_PharmacyList400 extends LinearLayout {
    @ViewById(R.id.addrLl)
	LinearLayout addrLl;

	@ViewById(R.id.pharmacy_icon)
	SketchImageView	pharmacyIcon;
	@ViewById(R.id.sendGoodsMethodTv2)
	TextView sendGoodsMethodTv2;
	@ViewById(R.id.sendGoodsMethodTv)
	TextView sendGoodsMethodTv;
	@ViewById(R.id.pharmcy_distance_text_view)
	TextView pharmacyDistance;
	@ViewById(R.id.pharmcy_name_text)
	TextView pharmacyName;

	@ViewById(R.id.app_ratingbar)
	RatingBar appRatingbar;

	@ViewById(R.id.addrTv)
	TextView addrTv;

	/**
	 * Kept for the image loader options and the screen density lookup in bind.
	 */
	private Context mContext;
	public IV_PharmacyList400(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(final BN_PharmacyNew item, View convertView,int itemViewType) {

		ImageLoader.getInstance().displayImage(item.getBranchLogo(), pharmacyIcon,
				ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.pharmacy_default),
				SketchImageView.ImageShape.RECT);


		pharmacyName.setText(item.getBranchName());
		// The else branch clears the badge, because a reused row may still carry it from a starred
		// pharmacy.
		if (item.isStar()) {
			Drawable nav_up = getResources().getDrawable(R.drawable.starpharmacy);
			// The value is multiplied before truncating to int, so 2.75 gives 49 px
			// rather than 36.
			int su = (int) (Utils_Screen.getDensityDpi(mContext) * 18);
			nav_up.setBounds(0, 0, su, su);
			pharmacyName.setCompoundDrawables(null, null, nav_up, null);
		} else {
			pharmacyName.setCompoundDrawables(null, null, null, null);
		}
		// Type 0 shows the post tag, address and distance. Type 1 hides the address, sets the
		// distance to INVISIBLE so its space is kept, and shows a rating. Any other value keeps
		// whatever visibility the previous bind set.
		if (itemViewType == 0) {
			sendGoodsMethodTv.setVisibility(View.VISIBLE);
			addrLl.setVisibility(View.VISIBLE);
			appRatingbar.setVisibility(View.GONE);
			sendGoodsMethodTv2.setVisibility(View.GONE);
			pharmacyDistance.setVisibility(View.VISIBLE);
			sendGoodsMethodTv.setText(item.getPostTag());
			addrTv.setText(item.getAddress());
			pharmacyDistance.setText(item.getDistance());

		} else if (itemViewType == 1) {
			sendGoodsMethodTv.setVisibility(View.GONE);
			addrLl.setVisibility(View.GONE);
			appRatingbar.setVisibility(View.VISIBLE);
			sendGoodsMethodTv2.setVisibility(View.VISIBLE);
			pharmacyDistance.setVisibility(View.INVISIBLE);
			// Stars are halved for the bar, so a value of 7 shows 3.5; 0 gives 0.
			appRatingbar.setRating(item.getStars() == 0 ? 0
					: item.getStars() / 2f);
			sendGoodsMethodTv2.setText(item.getPostTag());
		}
	}
}
