/*
 * Has the same shape as the order query body, a message list plus a long timestamp. Here the list
 * holds BN_OrderQueryBodyMessagesList items instead of stored OrderNoti records.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_OrderQueryUnReadBody extends MedicineBaseModelBody {
    private List<BN_OrderQueryBodyMessagesList> messages;
    /**
     * Stays 0 until set.
     */
    private long lastTimestamp;


    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    public List<BN_OrderQueryBodyMessagesList> getMessages() {
        return messages;
    }

    public void setMessages(List<BN_OrderQueryBodyMessagesList> messages) {
        this.messages = messages;
    }
}
