/*
 * Feeds symptom search results to a list as IV_SearchSymptom rows. A row is built when no recycled
 * view is given, and each row is rebound to the symptom at its position.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.search.BN_SpmQuerySpmByKwIdBodyData;

public class AD_SearchSymptom extends AD_MedicineBase<BN_SpmQuerySpmByKwIdBodyData> {
    private Context mContext;

    public AD_SearchSymptom(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_SearchSymptom ivSearchSymptom = null;
        if (view == null) {
            ivSearchSymptom = IV_SearchSymptom_.build(mContext);
        } else {
            // The cast holds because this adapter only ever returns IV_SearchSymptom views.
            ivSearchSymptom = (IV_SearchSymptom) view;
        }
        ivSearchSymptom.bind(getItem(i));
        return ivSearchSymptom;
    }
}
