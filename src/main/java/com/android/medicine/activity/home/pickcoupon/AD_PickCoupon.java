/*
 * Adapter for the coupon centre list. It binds each coupon into an IV_PickCoupon row and marks the
 * row at pickPosition as picked. When it renders the last row, it tells the owning fragment
 * through layoutLastOne.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponQueryOnlineByCustomerBodyCoupon;
import com.android.uiUtils.AD_Base;

public class AD_PickCoupon extends AD_Base<BN_CouponBodyNew> {

    private FG_PickCouponCentre fragment;
    private boolean isLogin;
    private String token;
    private boolean isTop;
    /**
     * -1 means no row is picked, because list positions start at 0.
     */
    private int pickPosition = -1;//0-(n-1)

    public AD_PickCoupon(FG_PickCouponCentre _fragment, boolean isLogin, String token, boolean isTop) {
        super(_fragment.getActivity());
        this.fragment = _fragment;
        this.isLogin = isLogin;
        this.token = token;
        this.isTop = isTop;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PickCoupon ivPickCoupon;
        if (convertView == null) {
            ivPickCoupon = IV_PickCoupon_.build(fragment.getActivity());
        } else {
            ivPickCoupon = (IV_PickCoupon) convertView;
        }
        // The item at the picked position must be a BN_CouponQueryOnlineByCustomerBodyCoupon for
        // this cast to succeed; its pick flag is set before bind so that the row draws as picked.
        if (pickPosition == position) {
            ((BN_CouponQueryOnlineByCustomerBodyCoupon) getItem(position)).setPick(true);
        }
        ivPickCoupon.bind((BN_CouponBodyNew) getItem(position), isLogin, isTop, position);
        // Fires each time the final row is bound; for example, with 5 items position 4 gives 4 + 1
        // == 5, so scrolling back to the end calls it again.
        if (position + 1 == getCount()) {
            fragment.layoutLastOne();
        }
        return ivPickCoupon;
    }

    /**
     * 登录、token改变
     *
     * @param isLogin
     * @param token
     */
    public void initLoginInfo(boolean isLogin, String token) {
        // Only stores the values; visible rows show the new login state on their next getView,
        // since no refresh is triggered here.
        this.token = token;
        this.isLogin = isLogin;
    }

    /**
     * Refreshes the list so that getView runs again and applies the pick flag; passing -1 matches
     * no row.
     */
    public void setPicked(int position) {
        pickPosition = position;
        notifyDataSetChanged();
    }
}
