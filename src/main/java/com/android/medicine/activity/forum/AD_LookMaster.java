/*
 * Adapter over member entries that hands each row to IV_LookMaster with the login state, token,
 * row position, attention flag, circle name and origin page given at construction. setTVAttention
 * flips one row's follow flag in place and redraws, and setLogin swaps in new credentials without
 * redrawing, so rows pick them up on their next bind.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_MbrInfo;

public class AD_LookMaster extends AD_MedicineBase<BN_MbrInfo> {

    private Context mContext;
    private boolean isLogin;
    private String token;
    private boolean isAttention;
    private String teamName;
    /**
     * Defaults to 0 but is always replaced by the constructor argument.
     */
    private int fromPage = 0;

    public AD_LookMaster(Context context, boolean isLogin, String token, boolean isAttention, String teamName, int fromPage) {
        super(context);
        mContext = context;
        this.isLogin = isLogin;
        this.token = token;
        this.isAttention = isAttention;
        this.teamName = teamName;
        this.fromPage = fromPage;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_LookMaster iV_LookMaster;
        if (view == null) {
            iV_LookMaster = IV_LookMaster_.build(mContext);
        } else {
            iV_LookMaster = (IV_LookMaster) view;
        }
        iV_LookMaster.bind(getItem(i), isLogin, token, i, isAttention, teamName, fromPage);
        return iV_LookMaster;
    }

    public void setTVAttention(int posotion) {
        getItem(posotion).setIsAttnFlag(!getItem(posotion).isAttnFlag());
        notifyDataSetChanged();
    }

    public void setLogin(boolean isLogin, String token) {
        this.isLogin = isLogin;
        this.token = token;
    }
}
