/*
 * Response body pairing a list of notice records with a long lastTimestamp, each reached only
 * through its getter and setter.
 */
package com.android.medicine.bean.messagebox.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_QwNoticeArrayVo extends MedicineBaseModelBody {

    /**
     * A primitive long, so a missing value reads as 0 rather than null; the notices list, by
     * contrast, stays null until set.
     */
    private long lastTimestamp;
    private List<BN_QwNoticeVo> notices;

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public List<BN_QwNoticeVo> getNotices() {
        return notices;
    }

    public void setNotices(List<BN_QwNoticeVo> notices) {
        this.notices = notices;
    }

}
