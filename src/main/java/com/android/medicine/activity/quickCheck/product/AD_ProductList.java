/*
 * Feeds BN_ProductData items into IV_ProductList rows, creating a row only when no recycled one is
 * passed in.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.product.BN_ProductData;

/**
 * 所有商品类数据适配器（找药）
 */
public class AD_ProductList extends AD_MedicineBase<BN_ProductData> {

    private Context mContext;

    public AD_ProductList(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public View getView(int i, final View view, ViewGroup vg) {
        IV_ProductList itemViewProductList;
        if (view != null) {
            itemViewProductList = (IV_ProductList) view;
        } else {
            itemViewProductList = IV_ProductList_.build(mContext);
        }
        // The row receives the whole base list ts and the index i rather than a single item, so it
        // looks up its own entry.
        itemViewProductList.bind(ts, i);
        return itemViewProductList;
    }

}
