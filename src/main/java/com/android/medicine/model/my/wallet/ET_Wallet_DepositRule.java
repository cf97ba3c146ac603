/*
 * Event type for the deposit and payment flow, with one task id for each request or step that
 * presenters can tell apart.
 */
package com.android.medicine.model.my.wallet;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

/***
 * 充值
 */
public class ET_Wallet_DepositRule extends ET_Base {

    /**
     * Each id is the hash of a fresh random UUID, so the values differ between app launches and
     * must be compared, never stored; P_WalletHome, for example, acts only on
     * TASKID_DEPOSIT_CARDRULES.
     */
    public static final int TASKID_DEPOSIT_CARDRULES = UUID.randomUUID().hashCode();
    public static final int TASKID_DEPOSIT_RULES = UUID.randomUUID().hashCode();
    public static final int TASKID_DEPOSIT_ORDER_SUBMIT = UUID.randomUUID().hashCode();
    public static final int TASKID_DEPOSIT_ORDER_DETAILE = UUID.randomUUID().hashCode();

    public static final int TASKID_DEPOSIT_ORDER_SUCCESS_DETAILE = UUID.randomUUID().hashCode();
    public static final int TASKID_GENERATE_ALIPAY_INFO = UUID.randomUUID().hashCode();
    public static final int TASKID_GENERATE_WEIXIN_INFO = UUID.randomUUID().hashCode();
    public static final int TASKID_FINISH_PAGE = UUID.randomUUID().hashCode();

    public ET_Wallet_DepositRule(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }

    /**
     * Builds an event that carries only a task id, with no response body passed in.
     */
    public ET_Wallet_DepositRule(int taskId) {
        this.taskId = taskId;
    }
}
