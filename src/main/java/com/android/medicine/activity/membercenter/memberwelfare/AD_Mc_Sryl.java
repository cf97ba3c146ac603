/*
 * List adapter for the birthday-gift items: each row is an IV_Member_Qy_Gift bound with its item
 * and a single hasBirthDay flag fixed when the adapter is created.
 */
package com.android.medicine.activity.membercenter.memberwelfare;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.membercenter.BN_GMBenefitItem;

/**
 * 生日有礼的items
 */
public class AD_Mc_Sryl extends AD_MedicineBase<BN_GMBenefitItem> {

    private Context mContext;
    /**
     * Same value for every row; showing a different value requires a new adapter.
     */
    private boolean hasBirthDay;

    public AD_Mc_Sryl(Context mContext, boolean hasBirthDay) {
        super(mContext);
        this.mContext = mContext;
        this.hasBirthDay = hasBirthDay;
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
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_Member_Qy_Gift _view;
        // Reuses the recycled row when present, otherwise builds one; both paths end in bind with
        // this row's item and the shared flag.
        if (null == view) {
            _view = IV_Member_Qy_Gift_.build(mContext);
        } else {
            _view = (IV_Member_Qy_Gift) view;
        }
        _view.bind(getItem(i), hasBirthDay);
        return _view;
    }
}
