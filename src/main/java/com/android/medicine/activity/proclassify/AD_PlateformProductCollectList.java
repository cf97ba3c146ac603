/*
 * Shows BN_PharmacyProduct items from the base class's ts list as IV_ProList rows. That is the
 * same row view the platform product list uses for BN_GroupProduct. A row is built only when none
 * is offered for reuse, and it is then bound to its item.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;

/**
 * 收藏列表
 */
public class AD_PlateformProductCollectList extends AD_MedicineBase<BN_PharmacyProduct> {

    public AD_PlateformProductCollectList(Context context) {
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
        IV_ProList iv_proList;

        if (convertView == null) {
            iv_proList = IV_ProList_.build(context);
        } else {
            // The cast relies on the list passing back only views built here.
            iv_proList = (IV_ProList) convertView;
        }
        iv_proList.bind(getItem(position));

        return iv_proList;
    }
}
