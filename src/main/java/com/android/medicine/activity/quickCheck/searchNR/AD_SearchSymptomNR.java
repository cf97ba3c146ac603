/*
 * List adapter that renders each symptom search result with an IV_SearchSymptomNR row.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchSpmBodyList;

public class AD_SearchSymptomNR extends AD_MedicineBase<BN_DiscoverSearchSpmBodyList> {

    private Context mContext;

    public AD_SearchSymptomNR(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_SearchSymptomNR ivSearchSymptom;
        if (view == null) {
            ivSearchSymptom = IV_SearchSymptomNR_.build(mContext);
        } else {
            ivSearchSymptom = (IV_SearchSymptomNR) view;
        }
        ivSearchSymptom.bind(getItem(i));
        return ivSearchSymptom;
    }

}
