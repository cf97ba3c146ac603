/*
 * List adapter over circle entries that renders each row through IV_Circle, passing along the
 * login state, token and display flags given at construction. The owner keeps the login pair
 * current through setLogin and tracks one chosen circle through setChoosed, which marks the
 * matching entries and redraws. setTVAttention flips the followed flag of one row in place, so the
 * list shows an attention change without reloading.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;

import java.util.List;

public class AD_Circle extends AD_MedicineBase<BN_GetTeamHotInfo_Circle> {

    private Context mContext;
    private boolean isLogin;
    private String token;
    private boolean isSelectPostCircle;
    private boolean isShowAttention;
    private int type;


    public AD_Circle(Context context, boolean isLogin, boolean isSelectPostCircle, String token, boolean isShowAttention, int type) {
        super(context);
        mContext = context;
        this.isLogin = isLogin;
        this.token = token;
        this.isSelectPostCircle = isSelectPostCircle;
        this.isShowAttention = isShowAttention;
        this.type = type;
    }

    BN_GetTeamHotInfo_Circle mChoosedCircle;

    public BN_GetTeamHotInfo_Circle getChoosedCircle() {
        return mChoosedCircle;
    }

    /**
     * Every row not equal to the argument is cleared, so after this call only rows equal to it
     * stay marked, and the argument is kept as the chosen circle whether or not any row matched.
     */
    public void setChoosed(BN_GetTeamHotInfo_Circle allCircle) {
        mChoosedCircle = allCircle;
        List<BN_GetTeamHotInfo_Circle> ts = getTs();
        for (BN_GetTeamHotInfo_Circle t : ts) {
            if (t.equals(allCircle)) {
                t.setChoosed(true);
            } else {
                t.setChoosed(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_Circle iV_Circle;
        // Reuses the recycled row when the list passes one back; it is cast to IV_Circle because
        // every row this adapter returns is built that way.
        if (view == null) {
            iV_Circle = IV_Circle_.build(mContext);
        } else {
            iV_Circle = (IV_Circle) view;
        }
        iV_Circle.bind(getItem(i), isLogin, isSelectPostCircle, token, i, isShowAttention, type);
        return iV_Circle;
    }

    public void setTVAttention(int posotion) {
        getItem(posotion).setFlagAttn(!getItem(posotion).isFlagAttn());
        notifyDataSetChanged();
    }

    public void setLogin(boolean isLogin, String token) {
        this.isLogin = isLogin;
        this.token = token;
    }
}
