/*
 * List adapter for the stores where a coupon applies. Each row is an IV_CouponBranchSuitable,
 * reused when possible and bound with the shared login state, cityStatus, type and scope held
 * here.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.pickcoupon.BN_CouponBranchSuitableBodyBranch;
import com.android.uiUtils.AD_Base;

public class AD_CouponBranchSuitable extends AD_Base<BN_CouponBranchSuitableBodyBranch> {

    /**
     * Stays -1 unless the five-argument constructor is used; it is passed to every row bind.
     */
    public int type = -1;
    private Context context;
    private boolean isLogin;
    private int cityStatus;
    private int scope;

    public AD_CouponBranchSuitable(Context _context, boolean isLogin, int cityStatus, int scope) {
        super(_context);
        this.context = _context;
        this.isLogin = isLogin;
        this.cityStatus = cityStatus;
        this.scope = scope;
    }

    public AD_CouponBranchSuitable(Context context, boolean isLogin, int cityStatus, int type, int scope) {
        super(context);
        this.context = context;
        this.isLogin = isLogin;
        this.cityStatus = cityStatus;
        this.type = type;
        this.scope = scope;
    }

    public AD_CouponBranchSuitable(Context context, boolean isLogin, int scope) {
        // Defaults cityStatus to 2, and type stays -1; for example, (ctx, true, 0) gives
        // cityStatus 2, type -1 and scope 0.
        this(context, isLogin, 2,scope);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_CouponBranchSuitable ivCouponBranchSuitable;
        // A null convertView means no recycled row exists, so a new one is built; otherwise the
        // recycled view is rebound with the current item.
        if (convertView == null) {
            ivCouponBranchSuitable = IV_CouponBranchSuitable_.build(context);
        } else {
            ivCouponBranchSuitable = (IV_CouponBranchSuitable) convertView;
        }
        // The row is also passed itself as an argument, together with the adapter-wide flags, so
        // every visible row reflects the latest isLogin and scope values when it is rebound.
        ivCouponBranchSuitable.bind((BN_CouponBranchSuitableBodyBranch) getItem(position), isLogin, ivCouponBranchSuitable, cityStatus,type, scope);
        return ivCouponBranchSuitable;
    }

    /**
     * Triggers a redraw so that visible rows pick up the new login state at once.
     */
    public void setInitLogin(boolean isLogin) {
        this.isLogin = isLogin;
        notifyDataSetChanged();
    }

    /**
     * Does not notify the list, so the new scope shows only when rows are next bound.
     */
    public void setScope(int scope){
        this.scope = scope;
    }
}
