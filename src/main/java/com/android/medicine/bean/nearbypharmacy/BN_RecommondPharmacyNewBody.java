/*
 * Holds a boolean switchFlag and a list of BN_RecommondPharmacy groups. switchFlag reads false and
 * groups reads null until their setters run, so readers should check groups for null.
 */
package com.android.medicine.bean.nearbypharmacy;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_RecommondPharmacyNewBody extends MedicineBaseModelBody {
    private boolean switchFlag;
    private List<BN_RecommondPharmacy> groups;

    public boolean isSwitchFlag() {
        return switchFlag;
    }

    public void setSwitchFlag(boolean switchFlag) {
        this.switchFlag = switchFlag;
    }

    public List<BN_RecommondPharmacy> getGroups() {
        return groups;
    }

    public void setGroups(List<BN_RecommondPharmacy> groups) {
        this.groups = groups;
    }
}
