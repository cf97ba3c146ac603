/*
 * Response body carrying a batch of base message records together with a long lastTimestamp; both
 * are null or 0 until set.
 */
package com.android.medicine.bean.messagebox.message;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_MessageNotifycation extends MedicineBaseModelBody {

    /**
     * Stored as a long here, while the sync request takes its timestamp as a String, so passing it
     * back needs a conversion such as String.valueOf.
     */
    private long lastTimestamp;
    private List<BN_BaseMessageVo> messages;

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public List<BN_BaseMessageVo> getMessages() {
        return messages;
    }

    public void setMessages(List<BN_BaseMessageVo> messages) {
        this.messages = messages;
    }
}
