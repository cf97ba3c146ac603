/*
 * Wraps the list of task rules, each giving a task key with its score and growth reward; the list
 * is null until set.
 */
package com.android.medicine.bean.my.gradeandscore;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_RuleBody extends MedicineBaseModelBody {

    private List<BN_TaskRuleItem> rules;

    public List<BN_TaskRuleItem> getRules() {
        return rules;
    }

    public void setRules(List<BN_TaskRuleItem> rules) {
        this.rules = rules;
    }


}
