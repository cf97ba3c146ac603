/*
 * Fills a row of the item_pro_list layout for a pharmacy product with the image, the name prefixed
 * with space_10, the spec and the price. It also turns iv_addToShop into a button. A tap posts an
 * ET_PharmacyProductDetail event with task TASKID_QURYFORMULAPROADDTOSHOP and the product on the
 * default EventBus.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pro_list)
public class IV_ProMoreList extends LinearLayout {

	@ViewById(R.id.tv_product_name)
	TextView tv_product_name;

	@ViewById(R.id.iv_product)
	SimpleDraweeView iv_pro;

	@ViewById(R.id.spec_tv)
	TextView spec_tv;

	@ViewById(R.id.sq_tv)
	TextView sq_tv;

	@ViewById(R.id.tv_pro_price)
	TextView tv_pro_price;

	@ViewById(R.id.iv_addToShop)
	ImageView iv_addToShop;

	private Context mContext;

	public IV_ProMoreList(Context context) {
		super(context);
		mContext = context;
	}

	public void bind(final BN_PharmacyProduct entity) {

		ImageLoadUtils.loadImage(iv_pro, entity.getImgUrl());
		tv_product_name.setText(getResources().getString(R.string.space_10) + entity.getName());
		spec_tv.setText(entity.getSpec());
		tv_pro_price.setText("￥" + Utils_Math.prettyDoubleStr(entity.getPrice()));

		// Shown explicitly on each bind, so the button appears regardless of the layout's own
		// setting for iv_addToShop.
		iv_addToShop.setVisibility(View.VISIBLE);

		// Each bind installs a new listener capturing the current entity, so a reused row posts
		// the product it shows now.
		iv_addToShop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Only posts the event. Whichever subscriber handles this task id performs the
				// action, and the row waits for no result.
				EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPROADDTOSHOP, entity));

			}
		});

	}
}
