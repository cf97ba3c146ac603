/*
 * Adapter for the exchange-record list of FG_ExchangeList, which hands it the accumulated orders.
 * Each row is an IV_ExchangeList bound to the order at its position.
 */
package com.android.medicine.activity.scoremall;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.scoremall.BN_MallOrder;

public class AD_ExchangeList extends AD_MedicineBase<BN_MallOrder> {

    private Context context;

    public AD_ExchangeList(Context ctx) {
        super(ctx);
        this.context = ctx;
    }

    @Override
    public BN_MallOrder getItem(int position) {
        return ts.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ExchangeList iv_exchangeList;
        if (convertView == null) {
            iv_exchangeList = IV_ExchangeList_.build(context);
        } else {
            // Recycled views are cast without a check, so the list must only hand back rows this
            // adapter built itself.
            iv_exchangeList = (IV_ExchangeList) convertView;
        }

        iv_exchangeList.bind(getItem(position));
        return iv_exchangeList;
    }

}
