/*
 * Holds a list of BN_GroupAwardRecordVO entries and a userAddress flag on top of
 * MedicineBaseModelBody. The getters and setters only store and return these values, and the list
 * stays null until setList is called.
 */
package com.android.medicine.bean.my.winningrecord;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 功能描述: 我的自提奖励列表返回数据
 */
public class BN_GroupAwardRecordListBody extends MedicineBaseModelBody {
    private List<BN_GroupAwardRecordVO> list;
    /**
     * A value that was never set reads as false, so by the note beside it the address is not shown
     * by default.
     */
    private boolean userAddress;// true展示，false不展示

    public boolean isUserAddress() {
        return userAddress;
    }

    public void setUserAddress(boolean userAddress) {
        this.userAddress = userAddress;
    }

    public List<BN_GroupAwardRecordVO> getList() {
        return list;
    }

    public void setList(List<BN_GroupAwardRecordVO> list) {
        this.list = list;
    }

}
