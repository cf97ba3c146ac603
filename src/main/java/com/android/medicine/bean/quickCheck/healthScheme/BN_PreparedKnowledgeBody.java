/*
 * Body of the knowledge response; getList returns the same list reference that setList stored, or
 * null if none was set.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PreparedKnowledgeBody extends MedicineBaseModelBody{

    private List<BN_PreparedKnowledgeBodyData> list;

    public List<BN_PreparedKnowledgeBodyData> getList() {
        return list;
    }

    public void setList(List<BN_PreparedKnowledgeBodyData> list) {
        this.list = list;
    }
}
