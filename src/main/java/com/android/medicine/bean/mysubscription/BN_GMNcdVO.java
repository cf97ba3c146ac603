/*
 * Serializable holder for one item with an id, a name and a subscribeFlag. Because it implements
 * Serializable, it can be passed through Java serialization.
 */
package com.android.medicine.bean.mysubscription;

import java.io.Serializable;

public class BN_GMNcdVO implements Serializable{
    private String ncdId;
    private String ncdName;
    /**
     * An item whose flag was never set reads as false.
     */
    private boolean subscribeFlag;

    public String getNcdId() {
        return ncdId;
    }

    public void setNcdId(String ncdId) {
        this.ncdId = ncdId;
    }

    public String getNcdName() {
        return ncdName;
    }

    public void setNcdName(String ncdName) {
        this.ncdName = ncdName;
    }

    public boolean isSubscribeFlag() {
        return subscribeFlag;
    }

    public void setSubscribeFlag(boolean subscribeFlag) {
        this.subscribeFlag = subscribeFlag;
    }
}
