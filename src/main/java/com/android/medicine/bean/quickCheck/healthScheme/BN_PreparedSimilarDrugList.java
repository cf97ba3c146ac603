/*
 * Response wrapper whose body holds BN_PreparedSimilarDrugListBodyData rows.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PreparedSimilarDrugList extends MedicineBaseModel {

    private BN_PreparedSimilarDrugListBody body;

    /**
     * The flag goes unchanged to the MedicineBaseModel constructor, and body stays null until
     * setBody stores one.
     */
    public BN_PreparedSimilarDrugList(String flag){
        super(flag);
    }

    public BN_PreparedSimilarDrugListBody getBody() {
        return body;
    }

    public void setBody(BN_PreparedSimilarDrugListBody body) {
        this.body = body;
    }
}
