/*
 * Response wrapper whose body holds BN_PreparedKnowledgeBodyData items.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_PreparedKnowledge extends MedicineBaseModel{

    private BN_PreparedKnowledgeBody body;

    /**
     * The flag goes unchanged to the MedicineBaseModel constructor, and body stays null until
     * setBody is called.
     */
    public BN_PreparedKnowledge(String flag){
        super(flag);
    }

    public BN_PreparedKnowledgeBody getBody() {
        return body;
    }

    public void setBody(BN_PreparedKnowledgeBody body) {
        this.body = body;
    }
}
