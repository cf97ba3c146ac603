/*
 * Backs a grid of certificate images: it holds a list of BN_GroupCertifiesInfo entries in the base
 * adapter's `ts` list and hands each one to an IV_MyCertification row that shows its image.
 */
package com.android.medicine.activity.home.certifications;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesInfo;

public class AD_MyCertifications extends AD_MedicineBase<BN_GroupCertifiesInfo> {

    private Context context;

    public AD_MyCertifications(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public BN_GroupCertifiesInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_MyCertification iv = null;
        // A recycled row is reused as is and only rebound, so every visible change must come from
        // bind(). The cast assumes this adapter built every row it gets back.
        if (convertView != null) {
            iv = (IV_MyCertification) convertView;
        } else {
            iv = IV_MyCertification_.build(context);
        }
        iv.bind(getItem(position));
        return iv;
    }
}
