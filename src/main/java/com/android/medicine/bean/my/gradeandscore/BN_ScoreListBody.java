/*
 * Holds a list of score entries on top of the shared base body; the getter returns the stored
 * list, which is null until set.
 */
package com.android.medicine.bean.my.gradeandscore;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ScoreListBody extends MedicineBaseModelBody {

    private List<BN_ScoreListItem> list;

    public List<BN_ScoreListItem> getList() {
        return list;
    }

    public void setList(List<BN_ScoreListItem> list) {
        this.list = list;
    }
}
