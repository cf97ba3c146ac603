/*
 * List adapter for the invite activity's gift rows. getView either reuses a recycled
 * IV_Invite_Gift or builds a new one, then binds the row's gift together with the login state,
 * status, unpack flag and member count that the constructor received for the whole activity.
 */
package com.android.medicine.activity.my.invitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.invitation.BN_InviteGift;

public class AD_InviteGift extends AD_MedicineBase<BN_InviteGift> {
    private Context mContext;
    private boolean unpack;
    private boolean isLogin;
    private int status;
    /**
     * Number of invited members; each row compares it with its gift's condition to choose the
     * button.
     */
    private int members;
    public AD_InviteGift(Context context,boolean isLogin,int status,boolean unpack,int members) {
        super(context);
        mContext = context;
        this.isLogin = isLogin;
        this.status = status;
        this.unpack = unpack;
        this.members = members;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_InviteGift getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Invite_Gift iv_myWallet;
        if(convertView == null){
            iv_myWallet = IV_Invite_Gift_.build(mContext);
        } else {
            // A recycled view is reused as it is, because bind resets its texts, images, button
            // background and listener for the new row.
            iv_myWallet = (IV_Invite_Gift) convertView;
        }
        iv_myWallet.bind(getItem(position),status,unpack,members,isLogin);
        return iv_myWallet;
    }
}
