/*
 * Wraps the question-unit search reply as one list of entries that share the element type of
 * spmList in the combined search body.
 */
package com.android.medicine.bean.quickCheck.discover;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 问题单元搜索
 *
 */
public class BN_DiscoverSearchSpmBody extends MedicineBaseModelBody {

    private List<BN_DiscoverSearchSpmBodyList> list;

    public List<BN_DiscoverSearchSpmBodyList> getList() {
        return list;
    }

    public void setList(List<BN_DiscoverSearchSpmBodyList> list) {
        this.list = list;
    }

}
