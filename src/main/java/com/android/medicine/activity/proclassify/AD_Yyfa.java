/*
 * Shows BN_DiseaseInfo entries from the base class's ts list as IV_Yyfa rows, and tells each row
 * whether it is the last one.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_DiseaseInfo;

public class AD_Yyfa extends AD_MedicineBase<BN_DiseaseInfo> {

    private Context context;
    private String proId;

    public AD_Yyfa(Context context, String proId) {
        super(context);
        this.context = context;
        this.proId = proId;
    }

    @Override
    public BN_DiseaseInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        IV_Yyfa iv_yyfa;
        if (convertView == null) {
            // proId is fixed when a row is built, and every row of this adapter shares the same
            // value.
            iv_yyfa = IV_Yyfa_.build(context, proId);
        } else {
            iv_yyfa = (IV_Yyfa) convertView;
        }
        // With 3 items, position 2 gets true, and positions 0 and 1 get false.
        iv_yyfa.bind(getItem(position), position == getCount() - 1);

        return iv_yyfa;
    }
}
