/*
 * Response body carrying two independent lists: cardRules of BN_GroupDepositCardRule and rules of
 * BN_GroupDepositRule.
 */
package com.android.medicine.bean.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_WalletDepositRuleBody extends MedicineBaseModelBody {
    /**
     * Each getter returns its stored list reference, so either list is null if it was never set.
     */
    private List<BN_GroupDepositCardRule> cardRules;
    private List<BN_GroupDepositRule> rules;

    public List<BN_GroupDepositCardRule> getCardRules() {
        return cardRules;
    }

    public void setCardRules(List<BN_GroupDepositCardRule> cardRules) {
        this.cardRules = cardRules;
    }

    public List<BN_GroupDepositRule> getRules() {
        return rules;
    }

    public void setRules(List<BN_GroupDepositRule> rules) {
        this.rules = rules;
    }
}
