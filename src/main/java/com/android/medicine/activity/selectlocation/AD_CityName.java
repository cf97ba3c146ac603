/*
 * Adapts BN_CityInfo items into IV_CityName rows; IV_CityLetter uses it for the nested list of
 * cities under one letter.
 */
package com.android.medicine.activity.selectlocation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.selectlocation.BN_CityInfo;

public class AD_CityName extends AD_MedicineBase<BN_CityInfo> {
    private Context context;

    public AD_CityName(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_CityInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CityName iv_cityName;
        // A new row is built only when there is no view to recycle; otherwise the old one is
        // rebound with the item's city name.
        if (convertView == null) {
            iv_cityName = IV_CityName_.build(context);
        } else {
            iv_cityName = (IV_CityName) convertView;
        }

        iv_cityName.bind(getItem(position));
        return iv_cityName;
    }


}
