/*
 * Adapter over recommended circles that draws each entry with IV_HealthyRecommendCircle. A
 * recycled row is reused when the list supplies one and a new row is built otherwise; either way
 * it is bound to the entry at the requested position.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;

public class AD_RecommendCircle extends AD_MedicineBase<BN_GetTeamHotInfo_Circle> {

    private Context mContext;

    public AD_RecommendCircle(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_HealthyRecommendCircle iv_healthyRecommendCircle;
        if (convertView == null) {
            iv_healthyRecommendCircle = IV_HealthyRecommendCircle_.build(mContext);
        } else {
            iv_healthyRecommendCircle = (IV_HealthyRecommendCircle) convertView;
        }

        iv_healthyRecommendCircle.bind(getItem(position));

        return iv_healthyRecommendCircle;
    }
}
