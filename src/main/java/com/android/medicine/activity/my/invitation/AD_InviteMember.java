/*
 * List adapter for invited members: getView reuses a recycled IV_Invite_Member or builds a new
 * one, then binds the member's detail together with its position and the current row count.
 */
package com.android.medicine.activity.my.invitation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.personinfo.BN_QueryMemberDetailBody;

public class AD_InviteMember extends AD_MedicineBase<BN_QueryMemberDetailBody>{
    private Context mContext;

    public AD_InviteMember(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_QueryMemberDetailBody getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Invite_Member iv_myWallet;
        if(convertView == null){
            iv_myWallet = IV_Invite_Member_.build(mContext);
        } else {
            iv_myWallet = (IV_Invite_Member) convertView;
        }
        // getCount() is read on each bind, so every row gets the list size at bind time, not the
        // size when the view was built.
        iv_myWallet.bind(getItem(position),position,getCount());
        return iv_myWallet;
    }
}
