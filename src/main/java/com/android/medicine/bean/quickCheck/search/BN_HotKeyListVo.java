/*
 * Body holding a list of BN_HotKeyVo entries in the field keys, which is null until setKeys is
 * called.
 */
package com.android.medicine.bean.quickCheck.search;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_HotKeyListVo extends MedicineBaseModelBody {
    private List<BN_HotKeyVo> keys;

    public List<BN_HotKeyVo> getKeys() {
        return keys;
    }

    public void setKeys(List<BN_HotKeyVo> keys) {
        this.keys = keys;
    }
}
