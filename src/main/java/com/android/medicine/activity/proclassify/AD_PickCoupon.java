/*
 * Lists BN_CouponBodyNew coupon items from the base class's ts list as IV_PickCoupon rows. The
 * count, the item and the id all come from that list, and the position serves as the id. A row
 * view is built only when none is offered for reuse, and it is then bound to its item.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;

public class AD_PickCoupon extends AD_MedicineBase<BN_CouponBodyNew> {

    public AD_PickCoupon(Context context) {
        super(context);
        this.mContext=context;
    }

    private Context mContext;

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_CouponBodyNew getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PickCoupon iv_pickCoupon;
        if (convertView == null) {
            iv_pickCoupon = IV_PickCoupon_.build(mContext);
        } else {
            // The cast relies on the list passing back only views this adapter built.
            iv_pickCoupon = (IV_PickCoupon) convertView;
        }
        iv_pickCoupon.bind(getItem(position));
        return iv_pickCoupon;
    }
}
