/*
 * Event for the score mall: some task ids carry a server response, others are plain signals such
 * as showing or hiding the banner, and one constructor attaches a delivery address. The address is
 * stored statically, so it outlives the event that brought it.
 */
package com.android.medicine.bean.eventtypes;

import com.android.medicine.bean.pharmacies.BN_Address;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;

import java.util.UUID;

public class ET_ScoreMall extends ET_Base {
    /**
     * Each id comes from a random UUID hash at class load, so values differ between runs.
     */
    public static final int TASKID_QUERY_EMBERINFODETAIL = UUID.randomUUID().hashCode();
    public static final int TASKID_QUERY_PROS = UUID.randomUUID().hashCode();
    public static final int TASKID_REFRESH_BANNER = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOWBANNER = UUID.randomUUID().hashCode();
    public static final int TASKID_SHOWBANNER_DEFAULT = UUID.randomUUID().hashCode();
    public static final int TASKID_HIDDENBANNER = UUID.randomUUID().hashCode();

    public static final int TASKID_GETPRODETAILE = UUID.randomUUID().hashCode();
    public static final int TASKID_CHECKMOBILE = UUID.randomUUID().hashCode();
    public static final int TASKID_EXCHANGEPRO = UUID.randomUUID().hashCode();
    public static final int TASKID_EXCHANGESWPRO = UUID.randomUUID().hashCode();
    public static final int TASKID_GETADDRESS = UUID.randomUUID().hashCode();
    public static final int TASKID_GETMALLIST = UUID.randomUUID().hashCode();
    public static final int TASKID_GETMALLORDERDEATILE = UUID.randomUUID().hashCode();


    /**
     * Static, so every instance shares it; the constructor taking an address overwrites it, and
     * readers see the last address passed, even through unrelated ET_ScoreMall events.
     */
    public static BN_Address bn_address;
    public ET_ScoreMall(int taskId, MedicineBaseModelBody httpResponse) {
        super(taskId, httpResponse);
    }
    /**
     * Signal-only form: no response body is passed to ET_Base, just the task id set directly.
     */
    public ET_ScoreMall(int taskId) {
        this.taskId = taskId;
    }

    /**
     * Also sets the shared static address, replacing whatever an earlier event stored there.
     */
    public ET_ScoreMall(int taskId,BN_Address address) {
        this.taskId = taskId;
        bn_address=address;
    }
}
