/*
 * List adapter that shows each suitable product in a reusable IV_CouponProductSuitable row bound
 * from the product item.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.pickcoupon.BN_CouponProductSuitableBodyProduct;
import com.android.uiUtils.AD_Base;

public class AD_CouponProductSuitable extends AD_Base<BN_CouponProductSuitableBodyProduct> {
    private Context mContext;

    public AD_CouponProductSuitable(Context context){
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CouponProductSuitable ivSuitableProduct;
        // A new row is built only when there is no recycled view; a recycled one is cast back and
        // rebound, so the list must only ever hold rows from this adapter.
        if (convertView == null) {
            ivSuitableProduct = IV_CouponProductSuitable_.build(mContext);
        } else {
            ivSuitableProduct = (IV_CouponProductSuitable) convertView;
        }
        ivSuitableProduct.bind((BN_CouponProductSuitableBodyProduct) getItem(position));
        return ivSuitableProduct;
    }
}
