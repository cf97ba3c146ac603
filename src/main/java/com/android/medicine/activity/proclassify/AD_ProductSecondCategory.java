/*
 * Shows BN_PlatformProductClassifyInfo entries from the base class's ts list as IV_SecondCategory
 * rows. A row view is built only when the list offers none to reuse. Either way, the row is bound
 * to the entry at the given position.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;

public class AD_ProductSecondCategory extends AD_MedicineBase<BN_PlatformProductClassifyInfo> {

    public AD_ProductSecondCategory(Context context) {
        super(context);
        this.context = context;
    }

    private Context context;

    @Override
    public BN_PlatformProductClassifyInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_SecondCategory iv_secondCategory;

        if (convertView == null) {
            iv_secondCategory = IV_SecondCategory_.build(context);
        } else {
            // The cast relies on the list passing back only views this adapter built.
            iv_secondCategory = (IV_SecondCategory) convertView;
        }
        iv_secondCategory.bind(getItem(position));

        return iv_secondCategory;
    }
}
