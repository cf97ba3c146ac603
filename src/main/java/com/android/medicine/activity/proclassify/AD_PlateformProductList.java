/*
 * Shows BN_GroupProduct items from the base class's ts list as IV_ProList rows. A row is built
 * only when the list offers none to reuse, and it is then bound to the item at its position.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.platformclassify.BN_GroupProduct;

/**
 * 平台商品列表
 */
public class AD_PlateformProductList extends AD_MedicineBase<BN_GroupProduct> {

    public AD_PlateformProductList(Context context) {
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
