/*
 * Shows BN_HigherGMCard items from the base class's ts list, one IV_Member_Qy view per row, and
 * uses the position as the row id. getView builds a new row view only when none is offered for
 * reuse; otherwise it casts the recycled view back. It then binds the item at that position.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_HigherGMCard;

public class AD_Member_Qy extends AD_MedicineBase<BN_HigherGMCard> {

    public AD_Member_Qy(Context context) {
        super(context);
        mContext = context;
    }

    private Context mContext;

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_HigherGMCard getItem(int position) {
        return ts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IV_Member_Qy iv_member_qy;
        if (convertView == null) {
            iv_member_qy = IV_Member_Qy_.build(mContext);
        } else {
            // The cast relies on the list only ever passing back views that this adapter built.
            iv_member_qy = (IV_Member_Qy) convertView;
        }
        iv_member_qy.bind(getItem(position));
        return iv_member_qy;
    }
}
