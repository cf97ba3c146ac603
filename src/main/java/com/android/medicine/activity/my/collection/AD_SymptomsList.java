/*
 * List adapter for collected symptoms, using the same row view as the disease list. A row passed
 * back as convertView is reused; otherwise one is built from the stored context. Each row is then
 * rebound to the symptom bean at its position.
 */
package com.android.medicine.activity.my.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.collection.BN_SymptomCollectionBodyData;

/**
 * 描述： 症状收藏列表
 */
public class AD_SymptomsList extends AD_MedicineBase<BN_SymptomCollectionBodyData> {
    private Context context;
    public AD_SymptomsList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_SymptomsCollction item = null;
        if (convertView != null) {
            item = (IV_SymptomsCollction) convertView;
        } else {
            item = IV_SymptomsCollction_.build(context);
        }
        item.bind(getItem(position));
        return item;
    }

    @Override
    public BN_SymptomCollectionBodyData getItem(int position) {
        // Expects position below getCount, which is zero while ts is null.
        return ts.get(position);
    }

    @Override
    public int getCount() {
        return ts == null ? 0 : ts.size();
    }

}
