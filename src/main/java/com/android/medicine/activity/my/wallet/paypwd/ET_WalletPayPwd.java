/*
 * An event that carries a pay-password task id, with or without an HTTP response body, plus the
 * task ids the wallet password screens compare against to tell results apart.
 */
package com.android.medicine.activity.my.wallet.paypwd;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_WalletPayPwd extends ET_Base {

    /**
     * Each id is a random hash made once when the class loads, so the values differ between app
     * runs. They should only be compared against these constants, not stored or written as
     * literals.
     */
    public static final int TASKID_SET_PWD = UUID.randomUUID().hashCode();
    public static final int TASKID_CHECK_PWD = UUID.randomUUID().hashCode();
    public static final int TASKID_CHECK_REALNAME = UUID.randomUUID().hashCode();
    public static final int TASKID_CHANGE_PAY_PWD = UUID.randomUUID().hashCode();
    public static final int TASKID_RESET_PAY_PWD = UUID.randomUUID().hashCode();
    public static final int TASKID_WRITE_CERT = UUID.randomUUID().hashCode();
    public static final int TASKID_FINISH_PAGE = UUID.randomUUID().hashCode();

    public ET_WalletPayPwd(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * For events with no response: only taskId is set, and httpResponse keeps whatever ET_Base's
     * no-argument constructor leaves.
     */
    public ET_WalletPayPwd(int taskId) {
        this.taskId = taskId;
    }

}
