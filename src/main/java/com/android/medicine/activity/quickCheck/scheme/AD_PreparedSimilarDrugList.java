/*
 * Adapter that renders each similar-drug entry as an IV_PreparedSimilarDrugContent row, creating
 * rows through the generated build factory when no recycled view is offered and rebinding recycled
 * ones.
 */
package com.android.medicine.activity.quickCheck.scheme;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugListBodyData;

public class AD_PreparedSimilarDrugList extends AD_MedicineBase<BN_PreparedSimilarDrugListBodyData> {

    private Context context;

    public AD_PreparedSimilarDrugList(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        IV_PreparedSimilarDrugContent itemView;
        // Only one row type exists, so a recycled view is always this row class and can be cast
        // and rebound with the item at the given position.
        if (view != null) {
            itemView = (IV_PreparedSimilarDrugContent) view;
        } else {
            itemView = IV_PreparedSimilarDrugContent_.build(context);
        }
        itemView.bind(getItem(position));
        return itemView;
    }

    @Override
    public BN_PreparedSimilarDrugListBodyData getItem(int i) {
        return ts.get(i);
    }

    @Override
    public int getCount() {
        return ts == null ? 0 : ts.size();
    }
}
