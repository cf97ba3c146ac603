/*
 * Row view for one branch that sells a product, showing its logo, name, distance and delivery tag.
 * The @ViewById fields stay null until AndroidAnnotations has inflated item_branchview and bound
 * them, so bind needs an inflated instance.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_MmallProductByCodeBodyMicroMallProductBranch;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_branchview)
public class IV_PharmacyOnSale extends LinearLayout {
	@ViewById(R.id.pharmacyIv)
	SimpleDraweeView pharmacyIv;
	@ViewById(R.id.sendGoodsMethodTv)
	TextView sendGoodsMethodTv;
	@ViewById(R.id.pharmacyNameTv)
	TextView pharmacyNameTv;
	@ViewById(R.id.distanceTv)
	TextView distanceTv;
	@ViewById(R.id.tv_pharmacy_address)
	TextView tv_pharmacy_address;

	private Context mContext;

	public IV_PharmacyOnSale(Context context) {
		super(context);
		this.mContext = context;
	}

	/**
	 * Copies the entity's values straight into the views with no formatting, and hands the logo
	 * URL to ImageLoadUtils; a null entity throws.
	 */
	public void bind(final BN_MmallProductByCodeBodyMicroMallProductBranch entity) {
		ImageLoadUtils.loadImage(pharmacyIv, entity.getBranchLogo());
		pharmacyNameTv.setText(entity.getBranchName());
		distanceTv.setText(entity.getDistance());
		sendGoodsMethodTv.setText(entity.getPostTag());
	}

}
