/*
 * Feeds BN_GroupProduct items from the base class's ts list into IV_ProGv cells. A cell view is
 * built only when none is offered for reuse, and it is then bound to the item at its position.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;

/**
 * 平台商品列表(gridview)
 */
public class AD_PlateformProductGv extends AD_MedicineBase<BN_GroupProduct> {

    public AD_PlateformProductGv(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    @Override
    public BN_GroupProduct getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ProGv iv_proGv;

        if (convertView == null) {
            iv_proGv = IV_ProGv_.build(context);
        } else {
            // The cast relies on the list passing back only views this adapter built.
            iv_proGv = (IV_ProGv) convertView;
        }
        iv_proGv.bind(getItem(position));

        return iv_proGv;
    }
}
