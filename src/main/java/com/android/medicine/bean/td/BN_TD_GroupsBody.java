/*
 * Response body holding a list of BN_PharmacyNew entries under groups, reached through a plain
 * getter and setter; the list is null until set.
 */
package com.android.medicine.bean.td;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_TD_GroupsBody extends MedicineBaseModelBody {


    private List<BN_PharmacyNew> groups; //	仓库列表	Json Array

    public List<BN_PharmacyNew> getGroups() {
        return groups;
    }

    public void setGroups(List<BN_PharmacyNew> groups) {
        this.groups = groups;
    }
}
