/*
 * Adapter that shows each applicable store in a recycled IV_ViewBranch row, reading the items
 * straight from the base class's list.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;

public class AD_ViewBranch extends AD_MedicineBase<BN_CouponBranchSuitableBodyBranch> {
    private Context context;

    public AD_ViewBranch(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns the typed item straight from ts, so callers need no cast; a position outside the
     * list throws from the list's get.
     */
    @Override
    public BN_CouponBranchSuitableBodyBranch getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ViewBranch iv_viewBranch;
        // A new row only when none is recycled; either way it is rebound to the item at this
        // position.
        if (convertView == null) {
            iv_viewBranch = IV_ViewBranch_.build(context);
        } else {
            iv_viewBranch = (IV_ViewBranch) convertView;
        }
        iv_viewBranch.bind(getItem(position));
        return iv_viewBranch;
    }
}
