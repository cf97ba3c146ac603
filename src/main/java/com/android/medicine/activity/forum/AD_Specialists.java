/*
 * Adapter over specialist entries that binds each row through IV_Specialist with a list type, the
 * login state, the token and the row position. The login pair can be changed, so the owner can
 * update it after signing in.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;

public class AD_Specialists extends AD_MedicineBase<BN_MbrInfoVo> {

    private Context mContext;
    private int type;
    private boolean isLogin;
    private String token;

    public AD_Specialists(Context context, int type, boolean isLogin, String token) {
        super(context);
        mContext = context;
        this.type = type;
        this.isLogin = isLogin;
        this.token = token;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_Specialist iV_Specialist;
        if (view == null) {
            iV_Specialist = IV_Specialist_.build(mContext);
        } else {
            iV_Specialist = (IV_Specialist) view;
        }

        iV_Specialist.bind(getItem(i), type, isLogin, token, i);
        return iV_Specialist;
    }

    /**
     * 未登录过 登录后 刷新列表的是否关注的状态
     */
    public void setLogin(boolean isLogin,String token){
        // Only stores the values. Visible rows show them only after they are bound again, for
        // example after notifyDataSetChanged.
        this.isLogin = isLogin;
        this.token = token;
    }
}
