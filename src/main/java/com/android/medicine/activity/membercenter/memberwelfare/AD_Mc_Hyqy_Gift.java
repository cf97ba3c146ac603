/*
 * List adapter that shows each BN_GMBenefitItem from the base adapter's list as an
 * IV_Member_Qy_Gift_Card row.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membercenter.BN_GMBenefitItem;

public class AD_Mc_Hyqy_Gift extends AD_MedicineBase<BN_GMBenefitItem> {
    private Context mContext;

    public AD_Mc_Hyqy_Gift(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return ts.size();
    }

    @Override
    public BN_GMBenefitItem getItem(int i) {
        return ts.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_Member_Qy_Gift_Card _view;
        // A null convertView gets a freshly built row. Otherwise the recycled view is cast and
        // rebound, which assumes every row in this list is an IV_Member_Qy_Gift_Card.
        if (null == view) {
            _view = IV_Member_Qy_Gift_Card_.build(mContext);
        } else {
            _view = (IV_Member_Qy_Gift_Card) view;
        }
        _view.bind(getItem(i));
        return _view;
    }


}
