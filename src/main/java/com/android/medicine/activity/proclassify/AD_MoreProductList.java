/*
 * Turns BN_PharmacyProduct items from the base class's ts list into IV_ProMoreList rows. A row is
 * built only when no recycled view is given, and the item at each position is then bound into it.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;

public class AD_MoreProductList extends AD_MedicineBase<BN_PharmacyProduct> {

    public AD_MoreProductList(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    @Override
    public BN_PharmacyProduct getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ProMoreList iv_proList;

        if (convertView == null) {
            iv_proList = IV_ProMoreList_.build(context);
        } else {
            // The cast relies on the list passing back only views built here.
            iv_proList = (IV_ProMoreList) convertView;
        }
        iv_proList.bind(getItem(position));

        return iv_proList;
    }
}
