/*
 * Adapter for the drug list on a member's medication detail screen. It keeps its items in the
 * inherited ts list and builds or reuses an IV_MemberMedicineDetail for each row. A row tap opens
 * either the promotion drug activity or the H5 product page for that item.
 */
package com.android.medicine.activity.my.familymedicine.jiarenyongyao;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.home.preferential.FG_PreferentialDrugActivity;
import com.android.medicine.bean.my.familymedicine.BN_SimilarDrugsList;
import com.android.medicine.h5.utils.H5_PageForward;
import com.qw.android.R;

/**
 * 成员用药详情中的药品列表适配器
 */
public class AD_MemberMedicineDetail extends AD_MedicineBase<BN_SimilarDrugsList> {

	private Context mContext;
	private String token;
	private String keyword;
	private String tag;

	public AD_MemberMedicineDetail(Context context, String token) {
		super(context);
		this.mContext = context;
		this.token = token;
	}

	@Override
	public int getCount() {
		// Count and items come straight from ts, so getItem throws for a position outside 0 to
		// size minus 1.
		return ts.size();
	}

	@Override
	public BN_SimilarDrugsList getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		IV_MemberMedicineDetail iv_MyDrug;
		// A null convertView means there is no recycled row, so a new one is built through the
		// generated IV_MemberMedicineDetail_ factory. Otherwise the recycled view is cast back,
		// which needs every row this adapter hands out to be that type.
		if (convertView == null) {
			iv_MyDrug = IV_MemberMedicineDetail_.build(mContext, token);
		} else {
			iv_MyDrug = (IV_MemberMedicineDetail) convertView;
		}
		iv_MyDrug.bind(getItem(position), keyword, tag);
		// The listener is reset on every getView and calls getItem(position) at tap time, so it
		// acts on whatever item sits at that position when tapped.
		iv_MyDrug.setOnClickListener(new android.view.View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BN_SimilarDrugsList itemData=getItem(position);
				// Items with several promotions open FG_PreferentialDrugActivity keyed by proId.
				// All other items go to the H5 product page with proId and promotionId.
				if (itemData.isMultiPromotion()){
					Intent it =FG_PreferentialDrugActivity.createIntent(mContext, itemData.getProId());
					mContext.startActivity(it);
				} else if(itemData.isMultiPromotion()){
					Intent itdetail=FG_PreferentialDrugActivity.createIntent(mContext, itemData.getProId());
					mContext.startActivity(itdetail);
				} else {
					// 打开商品详情页
					H5_PageForward.h5ForwardToProductPage(mContext, mContext.getString(R.string.prederential_drug_detail_title)
							,itemData.getProId(),itemData.getPromotionId(),true,"",2);
				}
			}

		});

		return iv_MyDrug;
	}

}
