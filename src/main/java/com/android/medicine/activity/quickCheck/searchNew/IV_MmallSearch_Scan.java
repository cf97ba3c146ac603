/*
 * Pharmacy row for scan results, sharing the item_pharmcy_list layout with IV_IndexSearch. bind
 * loads the branch logo and sets the name with an optional star badge, the delivery tag, the
 * halved rating and the ￥ price from a BN_MmallSearchBodyMicroMallBranch. It always hides the
 * distance and makes convertView open the branch product's detail. The @ViewById fields are
 * injected by IV_MmallSearch_Scan_ after inflation, so bind needs an instance from its build
 * method.
 */
package com.android.medicine.activity.quickCheck.searchNew;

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
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBodyMicroMallBranch;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 商家列表 Item
 */

@EViewGroup(R.layout.item_pharmcy_list)
public class IV_MmallSearch_Scan extends LinearLayout {
	@ViewById(R.id.pharmacy_icon)
	SketchImageView pharmacyIcon;

	@ViewById(R.id.location_img)
	ImageView location_img;

	@ViewById(R.id.pharmcy_name_text)
	TextView pharmacyName;

	@ViewById(R.id.pharmcy_distance_text_view)
	TextView pharmacyDistance;
	
	@ViewById(R.id.sendGoodsMethodTv)
	TextView sendGoodsMethodTv;//配送方式
	@ViewById(R.id.app_ratingbar)
	RatingBar appRatingbar;

	private Context mContext;

	private boolean isOpen = false;

	public IV_MmallSearch_Scan(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * 绑定数据
	 * 
	 * @param pharmacy
	 *            商家
	 */
	public void bind(final BN_MmallSearchBodyMicroMallBranch pharmacy, View convertView) {
		// The logo is drawn in a rectangular shape with options built by createNoRoundedOptions
		// around R.drawable.pharmacy_default.
		ImageLoader.getInstance()
				.displayImage(pharmacy.getBranchLogo(), pharmacyIcon,
						ImageLoaderUtil.getInstance(getContext())
								.createNoRoundedOptions(R.drawable.pharmacy_default), SketchImageView.ImageShape.RECT);
		pharmacyName.setText(pharmacy.getBranchName());
		// Both branches set the compound drawables, so a reused row never keeps a star from its
		// previous branch.
		if (pharmacy.isStar()) {
			Drawable nav_up = this.getResources().getDrawable(R.drawable.starpharmacy);
			// The cast applies to the product, after multiplying; a density of 3.0 gives a 54 px
			// square star.
			int d = (int) (Utils_Screen.getDensityDpi(mContext) * 18);
			nav_up.setBounds(0, 0, d, d);
			pharmacyName.setCompoundDrawables(null, null, nav_up, null);
		}else{
			pharmacyName.setCompoundDrawables(null,null,null,null);
		}
		sendGoodsMethodTv.setText(pharmacy.getPostTag());//配送方式
		// As in the search row, 0 stays 0 and any other value is halved, so a value of 6 shows as
		// 3 stars.
		appRatingbar.setRating(pharmacy.getStars() == 0 ? 0 : (float) (pharmacy.getStars() / 2));
		// Distance is hidden on every bind, while IV_IndexSearch makes it visible in the same
		// layout.
		pharmacyDistance.setVisibility(View.GONE);
		tv_text_price.setVisibility(View.VISIBLE);
		tv_text_price.setText("￥"+pharmacy.getPrice());//单价
		// Replacing the listener on each bind ties a reused row to the branch it was last bound
		// to.
		convertView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The statistics event carries the branch name under the 药房名 key and is sent
				// before navigation.
				HashMap<String, Object> map = new HashMap<>();
				map.put("药房名",pharmacy.getBranchName());
				Utils_Data.clickDataByAttributes(mContext,ZhuGeIOStatistics.x_dnss_yf,map,true);
				Bundle b = new Bundle();
				b.putString("proId", pharmacy.getBranchProId());
				// This source label marks the scan entry point, where IV_IndexSearch sends its
				// home search label.
				b.putString("source", "首页扫描");
				Intent intent = AC_ContainFGBase.createAnotationIntent(mContext,
						FG_Production_Detail.class.getName(), "", b);
				mContext.startActivity(intent);
			}
		});
	}

	@ViewById(R.id.tv_text_price)
	TextView tv_text_price;
	
}
