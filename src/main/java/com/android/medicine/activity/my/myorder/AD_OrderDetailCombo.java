/*
 * Adapter that shows order combo entries. It reuses a recycled IV_OrderDetailCombo when one is
 * passed back, otherwise builds a new one, then binds the entry at that position.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.myorder.BN_OrderComboData;

public class AD_OrderDetailCombo extends AD_MedicineBase<BN_OrderComboData> {

    private Context context;

    public AD_OrderDetailCombo(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_OrderDetailCombo view;
        if (convertView != null) {
            view = (IV_OrderDetailCombo) convertView;
        } else {
            view = IV_OrderDetailCombo_.build(context);
        }

        // Binding runs on every pass, so a reused row gets the entry now at this position.
        view.bind(ts.get(position));

        return view;
    }

}
