/*
 * Feeds BN_DrugData items into IV_DrugInfo rows, building a new row only when the list has none to
 * reuse.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.product.BN_DrugData;

/**
 * 化学药品的一类适配器（找药）
 */
public class AD_ProductFirstClass extends AD_MedicineBase<BN_DrugData> {

    private Context mContext;

    public AD_ProductFirstClass(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View vi, ViewGroup vg) {
        IV_DrugInfo build;
        if (vi != null) {
            build = (IV_DrugInfo) vi;
        } else {
            build = IV_DrugInfo_.build(mContext);
        }
        // The row is given both the item and its position, not just the item.
        build.bind(ts.get(i), i);
        return build;
    }

}
