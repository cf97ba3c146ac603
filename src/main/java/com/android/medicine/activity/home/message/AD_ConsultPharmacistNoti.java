/*
 * List adapter for consult notification records held in the base list ts. Each row reuses the
 * recycled view when one is passed in, otherwise builds a new one, and is then bound to the record
 * at that position.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNoti;

/**
 * 问药通知列表的adapter
 */
public class AD_ConsultPharmacistNoti extends AD_MedicineBase<ConsultPharmacistNoti> {
    private Context context;

    public AD_ConsultPharmacistNoti(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_ConsultPharmacistNoti iv;
        // The cast holds only while every recycled view comes from this adapter.
        if (convertView != null) {
            iv = (IV_ConsultPharmacistNoti) convertView;
        } else {
            iv = IV_ConsultPharmacistNoti_.build(context);
        }

        iv.bind(getItem(position));
        return iv;
    }

    @Override
    public ConsultPharmacistNoti getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // Reports zero rows while no data is set, so the list never reads a null ts.
        return ts == null ? 0 : ts.size();
    }

}
