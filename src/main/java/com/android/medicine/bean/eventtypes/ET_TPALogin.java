/*
 * Event for login responses: third-party login, code login, mobile and code checks, and gift-bag
 * checks after each kind of login.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_TPALogin extends ET_Base {
    public ET_TPALogin(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
    /**
     * Each id hashes a random UUID at class load, so values differ every run.
     */
    public static final int TASKID_TPALOGIN = UUID.randomUUID().hashCode();
    public static final int TASKID_VALIDCODELOGIN = UUID.randomUUID().hashCode();
    public static final int TASKID_CHECKMOBILE = UUID.randomUUID().hashCode();
    public static final int TASKID_VALIDVERIFYCODEONLYCHECK = UUID.randomUUID().hashCode();//验证验证码有效性

    /**
     * Four gift-bag ids ask the same question but let the receiver know which login route
     * triggered it.
     */
    public static final int TASKID_GET_GIFT_BAG = UUID.randomUUID().hashCode();//验证是否有礼包可领取
    public static final int TASKID_GET_GIFT_BAG_THIRD_LOGIN = UUID.randomUUID().hashCode();//三方登录验证是否有礼包可领取
    public static final int TASKID_GET_GIFT_BAG_REGISTER = UUID.randomUUID().hashCode();//直接注册验证是否有礼包可领取
    public static final int TASKID_GET_GIFT_BAG_NO_PASSWORD = UUID.randomUUID().hashCode();//免密码登录验证是否有礼包可领取
}
