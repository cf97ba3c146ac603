/*
 * Adapter listing stores that offer a service, binding each store into a recycled
 * IV_SuitablePharmacyOpenService row together with a fixed scope.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.uiUtils.AD_Base;

public class AD_SuitablePharmacyOpenService extends AD_Base<BN_CouponBranchSuitableBodyBranch> {

    private Context context;
    /**
     * Set once in the constructor and passed unchanged to every row bind.
     */
    private int scope;

    public AD_SuitablePharmacyOpenService(Context _context, int scope) {
        super(_context);
        this.context = _context;
        this.scope = scope;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_SuitablePharmacyOpenService iv_suitablePharmacyOpenService;
        // Builds a row only when there is no recycled view; otherwise reuses it, which assumes
        // every recycled view comes from this adapter.
        if (convertView == null) {
            iv_suitablePharmacyOpenService = IV_SuitablePharmacyOpenService_.build(context);
        } else {
            iv_suitablePharmacyOpenService = (IV_SuitablePharmacyOpenService) convertView;
        }

        // The same scope goes to every row.
        iv_suitablePharmacyOpenService.bind((BN_CouponBranchSuitableBodyBranch) getItem(position), scope);
        return iv_suitablePharmacyOpenService;
    }
}
