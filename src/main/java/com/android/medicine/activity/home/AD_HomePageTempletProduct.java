/*
 * A list adapter that renders each BN_HomeNewConfigDetail from the inherited ts list as an
 * IV_HomePageTempletProduct view.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;

public class AD_HomePageTempletProduct extends AD_MedicineBase<BN_HomeNewConfigDetail> {
    private Context context;

    public AD_HomePageTempletProduct(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_HomeNewConfigDetail getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        IV_HomePageTempletProduct actNotice;
        // A recycled row is reused by casting, so every row of this list must be that view type.
        // New rows come from the generated builder.
        if (convertView != null) {
            actNotice = (IV_HomePageTempletProduct) convertView;
        } else {
            actNotice = IV_HomePageTempletProduct_.build(context);
        }
        actNotice.bind(getItem(position));
        return actNotice;
    }
}
