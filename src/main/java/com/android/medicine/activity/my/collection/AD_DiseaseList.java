/*
 * List adapter for collected diseases, where each row is a symptom-collection item view. A row
 * comes from convertView when the list offers one; otherwise a new one is built. It is then bound
 * to the bean at that position, and the row count comes from the inherited ts list, which may be
 * null.
 */
package com.android.medicine.activity.my.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.my.collection.BN_DiseaseCollectionBodyData;

/**
 * 描述： 疾病收藏列表
 */
public class AD_DiseaseList extends AD_MedicineBase<BN_DiseaseCollectionBodyData> {
    private Context context;
    public AD_DiseaseList(Context context) {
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
        // Binding happens on every call, so a recycled view shows the new position's data.
        item.bind(getItem(position));
        return item;
    }

    @Override
    public BN_DiseaseCollectionBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        return ts == null ? 0 : ts.size();
    }

}
