/*
 * List adapter that renders BN_PharmacyNew items as IV_PharmacyList400 rows, passing each row the
 * layout type fixed at construction.
 */
package com.android.medicine.activity.pharmacies.pharmacy400;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;

public class AD_PharmacyList400 extends AD_MedicineBase<BN_PharmacyNew> {
    private int layoutType = 0;
    private Context context;

    public AD_PharmacyList400(Context context, int layoutType) {
        super(context);
        this.context = context;

        this.layoutType = layoutType;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PharmacyList400 iv_PharmacyList;
        // A recycled convertView is reused by a plain cast, so the list must only hold
        // IV_PharmacyList400 rows; a new row is built only when nothing is recycled.
        if (convertView == null) {
            iv_PharmacyList = IV_PharmacyList400_.build(context);
        } else {
            iv_PharmacyList = (IV_PharmacyList400) convertView;
        }
        iv_PharmacyList.bind(getItem(position), iv_PharmacyList, layoutType);
        return iv_PharmacyList;
    }
}
