package com.android.medicine.bean.expiredMsg;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.expiredMsg.BN_ExpiredMsgBodyData;

import java.util.List;

public class BN_ExpiredMsgBody extends MedicineBaseModelBody {

    /**
     * Null when never set. The setter stores the caller's list, not a copy.
     */
    private List<BN_ExpiredMsgBodyData> consults;

    /**
     * @return the consults
     */
    public List<BN_ExpiredMsgBodyData> getConsults() {
        return consults;
    }

    /**
     * @param consults
     *            the consults to set
     */
    public void setConsults(List<BN_ExpiredMsgBodyData> consults) {
        this.consults = consults;
    }

    /**
     * Kept as a String, so numeric use needs parsing first. Null when absent.
     */
    private String lastTimestamp;

    /**
     * @return the lastTimestamp
     */
    public String getLastTimestamp() {
        return lastTimestamp;
    }

    /**
     * @param lastTimestamp
     *            the lastTimestamp to set
     */
    public void setLastTimestamp(String lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

}
