/*
 * Event that delivers the wallet home response to P_WalletHome.
 */
package com.android.medicine.model.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 我的钱包首页数据
 */
public class ET_WalletHome extends ET_Base {
    /**
     * The id is random per process start, so it only matches requests made in the same run.
     */
    public static final int TASKID_WALLET_INFO = UUID.randomUUID().hashCode();

    public ET_WalletHome(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
}
