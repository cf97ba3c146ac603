/*
 * Holds a list of stored OrderNoti order-notification records and a long timestamp. It is a body
 * object on the MedicineBaseModelBody base, and its four accessors read or replace the fields
 * directly.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.db.order_noti.OrderNoti;

import java.util.List;

public class BN_OrderQueryBody extends MedicineBaseModelBody {
    private List<OrderNoti> messages;
    /**
     * Stays 0 until setLastTimestamp is called.
     */
    private long lastTimestamp;

    public List<OrderNoti> getMessages() {
        return messages;
    }

    public void setMessages(List<OrderNoti> messages) {
        this.messages = messages;
    }

    public long getLastTimestamp() {
        return lastTimestamp;
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

}
