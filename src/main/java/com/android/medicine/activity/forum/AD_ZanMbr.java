/*
 * Adapter over members who liked something, binding each row through IV_ZanMbr with the token, its
 * position and the passport id. setTVAttention flips one member's follow flag in place and
 * redraws, so the row shows a follow change.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_MbrInfo;

public class AD_ZanMbr extends AD_MedicineBase<BN_MbrInfo> {


    private Context mContext;
    private String token;
    /**
     * Starts empty and is always replaced by the constructor argument.
     */
    private String passportId = "";

    public AD_ZanMbr(Context context, String token, String passportId) {
        super(context);
        mContext = context;
        this.token = token;
        this.passportId = passportId;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_ZanMbr iV_ZanMbr;
        if (view == null) {
            iV_ZanMbr = IV_ZanMbr_.build(mContext);
        } else {
            iV_ZanMbr = (IV_ZanMbr) view;
        }
        iV_ZanMbr.bind(getItem(i), token, i, passportId);
        return iV_ZanMbr;
    }

    public void setTVAttention(int posotion) {
        getItem(posotion).setIsAttnFlag(!getItem(posotion).isAttnFlag());
        notifyDataSetChanged();
    }
}
