/*
 * Feeds BN_DrugData items into IV_ProductThirdClass rows, reusing a passed-in row and building a
 * new one otherwise.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.product.BN_DrugData;

/**
 * 化学药品的三类适配器（找药）
 */
public class AD_ProductThridClass extends AD_MedicineBase<BN_DrugData> {

    Context mContext;

    public AD_ProductThridClass(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup vg) {
        IV_ProductThirdClass productThirdClassItemView;
        // A non-null view is cast without a check, so it must be a row this adapter created.
        if (view != null) {
            productThirdClassItemView = (IV_ProductThirdClass) view;
        } else {
            productThirdClassItemView = IV_ProductThirdClass_.build(mContext);
        }
        // As in the product list, the row gets the full ts list plus position i instead of one
        // item.
        productThirdClassItemView.bind(ts, i);
        return productThirdClassItemView;
    }

}
