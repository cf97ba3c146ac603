/*
 * Adapts a list of promotion-collect entries to list rows, reusing row views and binding each
 * entry to the row at its position.
 */
package com.android.medicine.activity.common.chat;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.promotion.BN_PromotionCollectsBodyList;

public class AD_PromotionCollectsQuery extends AD_MedicineBase<BN_PromotionCollectsBodyList> {

	private Context context;

	public AD_PromotionCollectsQuery(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public BN_PromotionCollectsBodyList getItem(int position) {
		return ts.get(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		IV_PromotionCollectsQuery promotionQueryItemView;
		// A recycled row is cast back without a check; it works because getView only ever returns
		// IV_PromotionCollectsQuery rows, otherwise a new row is built from the stored context.
		if (convertView != null) {
			promotionQueryItemView = (IV_PromotionCollectsQuery) convertView;
		} else {
			promotionQueryItemView = IV_PromotionCollectsQuery_.build(context);
		}
		
		promotionQueryItemView.bind(getItem(position));
		
		return promotionQueryItemView;
	}
	
}
