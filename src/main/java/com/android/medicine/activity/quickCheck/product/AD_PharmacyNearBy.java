/*
 * Feeds a list of BN_Pharmacy stores, building or reusing one IV_PharmacyNearby row per entry and
 * binding it with the store, the row view itself and a promotion-detail flag that every row
 * shares.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_Pharmacy;

import java.util.List;

/**
 * 所有门店类数据适配器（找药）
 */
public class AD_PharmacyNearBy extends AD_MedicineBase<BN_Pharmacy> {

    private Context mContext;
    /**
     * Read afresh in each getView call, but the setter does not refresh the list, so a change only
     * shows as rows are next bound.
     */
    boolean isFromPromotionDetail = false;

    public AD_PharmacyNearBy(Context context) {
        super(context);
        this.mContext = context;
    }


    public boolean isFromPromotionDetail() {
        return isFromPromotionDetail;
    }

    public void setFromPromotionDetail(boolean fromPromotionDetail) {
        isFromPromotionDetail = fromPromotionDetail;
    }

    @Override
    public void setDatas(List<BN_Pharmacy> t) {
        // Only delegates to the base class; nothing extra happens when the data is replaced.
        super.setDatas(t);
    }

    @Override
    public View getView(int i, final View view, ViewGroup vg) {
        IV_PharmacyNearby itemViewProductList;
        if (view != null) {
            itemViewProductList = (IV_PharmacyNearby) view;
        } else {
            itemViewProductList = IV_PharmacyNearby_.build(mContext);
        }
        itemViewProductList.bind(ts.get(i), itemViewProductList, isFromPromotionDetail);
        return itemViewProductList;
    }

}
