/*
 * Product row type that adds nothing to BN_PreparedSimilarDrugListBodyData, so its fields are
 * exactly those of the parent.
 */
package com.android.medicine.bean.quickCheck.factory;

import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugListBodyData;

public class BN_FactoryQueryFactoryProductListBodyData extends BN_PreparedSimilarDrugListBodyData {
}
