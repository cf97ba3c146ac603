/*
 * Holds the associate-word search reply as one list of suggestion entries, each with its text,
 * title flag and highlight positions.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 *
 * 联想词搜索
 *
 **/

public class BN_DiscoverSearchAssociateBody extends MedicineBaseModelBody {

    /**
     * Stays null until setList runs; getList returns that same list reference, not a copy.
     */
    private List<BN_DiscoverSearchAssociateBodyList> list;

    public List<BN_DiscoverSearchAssociateBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchAssociateBodyList> list) {
        this.list = list;
    }
}
