/*
 * Response body whose datas list holds BN_Wallet_Record entries; the list is null until setDatas
 * assigns it.
 */
package com.android.medicine.bean.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_WalletDetailBody extends MedicineBaseModelBody {

    private List<BN_Wallet_Record> datas;

    public List<BN_Wallet_Record> getDatas() {
        return datas;
    }

    public void setDatas(List<BN_Wallet_Record> datas) {
        this.datas = datas;
    }
}
