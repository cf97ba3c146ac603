/*
 * Response body with two lists of the same element type, list and groups, each set and read on its
 * own.
 */
package com.android.medicine.bean.home.promotion;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_PreferentialPhramsBody extends MedicineBaseModelBody {

    private List<BN_PreferentialPhrams> list;
    private List<BN_PreferentialPhrams> groups;

    public List<BN_PreferentialPhrams> getList() {
        return list;
    }

    public void setList(List<BN_PreferentialPhrams> list) {
        this.list = list;
    }

    /**
     * groups is a separate reference from list, so setting one leaves the other unchanged, even
     * when the other is null.
     */
    public List<BN_PreferentialPhrams> getGroups() {
        return groups;
    }

    public void setGroups(List<BN_PreferentialPhrams> groups) {
        this.groups = groups;
    }

}
