/*
 * Feeds the my-drug list: each row is an IV_MyDrugProductList view bound to one
 * BN_DrugQueryProductByKeywordData item, and a row the list hands back is reused instead of being
 * built again.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.product.BN_DrugQueryProductByKeywordData;

/**
 * 我的药品区（找药）
 *
 */
public class AD_MyDrugProductList extends AD_MedicineBase<BN_DrugQueryProductByKeywordData> {

    private Context mContext;

    public AD_MyDrugProductList(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        IV_MyDrugProductList build;
        // A recycled view is cast straight to IV_MyDrugProductList, so this adapter must only ever
        // receive back rows it built itself.
        if (view != null) {
            build = (IV_MyDrugProductList) view;
        } else {
            build = IV_MyDrugProductList_.build(mContext);
        }
        build.bind(getItem(position));
        return build;
    }
}
