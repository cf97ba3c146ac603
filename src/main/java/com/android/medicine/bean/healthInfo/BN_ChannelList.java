/*
 * Wraps one BN_ChannelListBody with no declared constructor, and its toString reports only the
 * body, showing null when unset.
 */
package com.android.medicine.bean.healthInfo;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_ChannelList extends MedicineBaseModel {
    private BN_ChannelListBody body;

    public BN_ChannelListBody getBody() {
        return body;
    }

    public void setBody(BN_ChannelListBody body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return "BN_ChannelList [body=" + body + "]";
    }

}
