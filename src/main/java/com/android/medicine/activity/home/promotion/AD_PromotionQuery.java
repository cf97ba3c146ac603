/*
 * List adapter for promotion query results. getView reuses a recycled IV_PromotionQuery row or
 * builds a new one, then binds the item at that position.
 */
package com.android.medicine.activity.home.promotion;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.promotion.BN_PromotionQueryBodyList;

public class AD_PromotionQuery extends AD_MedicineBase<BN_PromotionQueryBodyList> {

    private Context context;

    public AD_PromotionQuery(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_PromotionQueryBodyList getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PromotionQuery episodeItemView;

        if (convertView != null) {
            episodeItemView = (IV_PromotionQuery) convertView;
        } else {
            episodeItemView = IV_PromotionQuery_.build(context);
        }

        episodeItemView.bind(getItem(position));

        return episodeItemView;
    }
}
