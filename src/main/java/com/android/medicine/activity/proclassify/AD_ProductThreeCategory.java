/*
 * Shows BN_PlatformProductClassifyInfo entries from the base class's ts list as IV_ThreeCategory
 * rows. A row view is built only when the list offers none to reuse. Either way, the row is bound
 * to the entry at the given position.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.platformclassify.BN_PlatformProductClassifyInfo;

public class AD_ProductThreeCategory extends AD_MedicineBase<BN_PlatformProductClassifyInfo> {

    public AD_ProductThreeCategory(Context context) {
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
        IV_ThreeCategory iv_threeCategory;

        if (convertView == null) {
            iv_threeCategory = IV_ThreeCategory_.build(context);
        } else {
            // The cast relies on the list passing back only views this adapter built.
            iv_threeCategory = (IV_ThreeCategory) convertView;
        }
        iv_threeCategory.bind(getItem(position));

        return iv_threeCategory;
    }
}
