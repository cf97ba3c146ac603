/*
 * Shows BN_DiseaseRuleInfo entries from the base class's ts list as IV_Yyfa_Rules rows. diseaseId
 * and proId go to a row only when it is built. The item, a flag for whether the row is last, and
 * isYyfaLast are passed on every bind.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_DiseaseRuleInfo;

/**
 * 用药信息
 */
public class AD_YyfaRules extends AD_MedicineBase<BN_DiseaseRuleInfo> {

    private Context context;
    // 病症ID
    private String diseaseId;
    // 是否是最后一个子子项
    private boolean isYyfaLast;
    private String proId;

    public AD_YyfaRules(Context context, String diseaseId, boolean isYyfaLast, String proId) {
        super(context);
        this.context = context;
        this.diseaseId = diseaseId;
        this.isYyfaLast = isYyfaLast;
        this.proId = proId;
    }

    @Override
    public BN_DiseaseRuleInfo getItem(int position) {
        return ts.get(position);
    }

    @Override
    public int getCount() {
        // Only defers to the base count, which the last-row test in getView also relies on.
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IV_Yyfa_Rules iv_yyfa_rules;

        if (convertView == null) {
            // Every row of this adapter is built with the same diseaseId and proId, so reusing a
            // row never mixes values.
            iv_yyfa_rules = IV_Yyfa_Rules_.build(context, diseaseId, proId);
        } else {
            iv_yyfa_rules = (IV_Yyfa_Rules) convertView;
        }
        // With 2 rules, position 1 passes true as the second argument, while isYyfaLast is the
        // same for every row of this adapter.
        iv_yyfa_rules.bind(getItem(position), position == getCount() - 1, isYyfaLast);

        return iv_yyfa_rules;
    }
}
