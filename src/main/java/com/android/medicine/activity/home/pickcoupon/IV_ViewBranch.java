/*
 * Fills one branch row of a store list from a branch bean: logo, name, distance, post tag and
 * address. bind only copies values into the views and attaches no listeners.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 加载门店列表
 * 
 * 
 */
@EViewGroup(R.layout.item_branchview)
public class IV_ViewBranch extends LinearLayout {

	@ViewById(R.id.pharmacyIv)
	SimpleDraweeView pharmacyIv;
	@ViewById(R.id.pharmacyNameTv)
	TextView pharmacyNameTv;
	@ViewById(R.id.distanceTv)
	TextView distanceTv;
	@ViewById(R.id.sendGoodsMethodTv)
	TextView sendGoodsMethodTv;
	@ViewById(R.id.tv_pharmacy_address)
	TextView tv_pharmacy_address;
	private Context mContext;

	public IV_ViewBranch(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(BN_CouponBranchSuitableBodyBranch entity) {

		// The logo goes into a Fresco SimpleDraweeView through ImageLoadUtils rather than the
		// ImageLoader the other rows use.
		ImageLoadUtils.loadImage(pharmacyIv, entity.getBranchLogo());
		pharmacyNameTv.setText(entity.getBranchName());
		distanceTv.setText(entity.getDistance());
		// sendGoodsMethodTv shows the bean's post tag text exactly as given.
		sendGoodsMethodTv.setText(entity.getPostTag());
		tv_pharmacy_address.setText(entity.getAddress());
	}

}
