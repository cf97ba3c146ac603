/*
 * List adapter for collected drugs, showing each bean through the similar-drug content view used
 * by the quick-check screens. Views are recycled through convertView and rebound on each call, and
 * the backing list ts comes from the base adapter.
 */
package com.android.medicine.activity.my.collection;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.quickCheck.scheme.IV_PreparedSimilarDrugContent;
import com.android.medicine.activity.quickCheck.scheme.IV_PreparedSimilarDrugContent_;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugListBodyData;

/**
 * 描述： 药品收藏列表
 */
public class AD_DrugList extends AD_MedicineBase<BN_PreparedSimilarDrugListBodyData> {
    private Context context;
    public AD_DrugList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_PreparedSimilarDrugContent item = null;
        if (convertView != null) {
            item = (IV_PreparedSimilarDrugContent) convertView;
        } else {
            item = IV_PreparedSimilarDrugContent_.build(context);
        }
        item.bind(getItem(position));
        return item;
    }

    @Override
    public BN_PreparedSimilarDrugListBodyData getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // A null ts counts as empty, so getView and getItem are not asked for any position while
        // no data is set.
        return ts == null ? 0 : ts.size();
    }


}
