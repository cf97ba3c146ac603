/*
 * Shows branch entries as IV_ShippingGoodsBranchSuitable item views. A row is created through
 * IV_ShippingGoodsBranchSuitable_.build when there is nothing to recycle, and every bind passes
 * the row's BranchVo together with the shared isLogin flag.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.my.shippinggoods.BranchVo;
import com.android.uiUtils.AD_Base;

public class AD_ShippingGoodsBranchSuitable extends AD_Base<BranchVo> {

    private Context context;
    private boolean isLogin;

    public AD_ShippingGoodsBranchSuitable(Context context, boolean isLogin) {
        super(context);
        this.context = context;
        this.isLogin = isLogin;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ShippingGoodsBranchSuitable iv_ShippingGoodsBranchSuitable;
        if (convertView == null) {
            iv_ShippingGoodsBranchSuitable = IV_ShippingGoodsBranchSuitable_.build(context);
        } else {
            // The cast holds because every convertView this adapter receives was created by the
            // build call above.
            iv_ShippingGoodsBranchSuitable = (IV_ShippingGoodsBranchSuitable) convertView;
        }
        iv_ShippingGoodsBranchSuitable.bind((BranchVo) getItem(position), isLogin, iv_ShippingGoodsBranchSuitable);
        return iv_ShippingGoodsBranchSuitable;

    }

    /**
     * Changes the login flag for all rows and redraws them, so each visible view is bound again
     * with the new value.
     */
    public void setInitLogin(boolean isLogin) {
        this.isLogin = isLogin;
        notifyDataSetChanged();
    }
}
