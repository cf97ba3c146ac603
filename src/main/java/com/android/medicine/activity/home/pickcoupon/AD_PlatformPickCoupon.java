/*
 * Adapter for the platform coupon centre list. It binds each coupon into an IV_PickCoupon row and
 * sets the picked flag on the item at pickPosition before binding; unlike the store version, it
 * sends no last-row callback.
 */
package com.android.medicine.activity.home.pickcoupon;

import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.pickcoupon.BN_CouponQueryOnlineByCustomerBodyCoupon;
import com.android.uiUtils.AD_Base;

public class AD_PlatformPickCoupon extends AD_Base<BN_CouponBodyNew> {

    private FG_PlateformCouponCenter fragment;
    private boolean isLogin;
    private String token;
    private boolean isTop;
    /**
     * -1 means nothing is picked; valid picks range from 0 to getCount() - 1.
     */
    private int pickPosition = -1;//0-(n-1)

    public AD_PlatformPickCoupon(FG_PlateformCouponCenter _fragment, boolean isLogin, String token, boolean isTop) {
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
        // The cast requires the picked item to be a BN_CouponQueryOnlineByCustomerBodyCoupon;
        // setting the flag before bind makes the row render in its picked state.
        if (pickPosition == position) {
            ((BN_CouponQueryOnlineByCustomerBodyCoupon) getItem(position)).setPick(true);
        }
        ivPickCoupon.bind((BN_CouponBodyNew) getItem(position), isLogin, isTop, position);
        return ivPickCoupon;
    }

    /**
     * 登录、token改变
     *
     * @param isLogin
     * @param token
     */
    public void initLoginInfo(boolean isLogin, String token) {
        // Stores the new values without redrawing; the next bind of each row uses the updated
        // isLogin.
        this.token = token;
        this.isLogin = isLogin;
    }

    /**
     * notifyDataSetChanged forces visible rows through getView again so that the newly picked
     * position is flagged.
     */
    public void setPicked(int position) {
        pickPosition = position;
        notifyDataSetChanged();
    }
}
