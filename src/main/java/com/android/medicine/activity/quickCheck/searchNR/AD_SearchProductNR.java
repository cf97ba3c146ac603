/*
 * List adapter that renders each product search result with an IV_SearchProductNR row.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProductBodyList;

public class AD_SearchProductNR extends AD_MedicineBase<BN_DiscoverSearchProductBodyList> {

    private Context mContext;

    public AD_SearchProductNR(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_SearchProductNR ivSearchSymptom;
        if (view == null) {
            ivSearchSymptom = IV_SearchProductNR_.build(mContext);
        } else {
            ivSearchSymptom = (IV_SearchProductNR) view;
        }
        ivSearchSymptom.bind(getItem(i));
        return ivSearchSymptom;
    }
}
