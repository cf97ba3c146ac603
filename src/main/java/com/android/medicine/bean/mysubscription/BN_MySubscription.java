/*
 * Carries two lists of BN_GMNcdVO, gmNcdList and ncdList, on top of MedicineBaseModelBody. Both
 * are plain fields that are null until set, and nothing here links one list to the other.
 */
package com.android.medicine.bean.mysubscription;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MySubscription extends MedicineBaseModelBody {
    private List<BN_GMNcdVO> gmNcdList;
    private List<BN_GMNcdVO> ncdList;

    public List<BN_GMNcdVO> getGmNcdList() {
        return gmNcdList;
    }

    public void setGmNcdList(List<BN_GMNcdVO> gmNcdList) {
        this.gmNcdList = gmNcdList;
    }

    public List<BN_GMNcdVO> getNcdList() {
        return ncdList;
    }

    public void setNcdList(List<BN_GMNcdVO> ncdList) {
        this.ncdList = ncdList;
    }
}
