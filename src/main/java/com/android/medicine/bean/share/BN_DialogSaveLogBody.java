/*
 * Response body with a single taskChanged flag, which stays false until setTaskChanged stores a
 * value.
 */
package com.android.medicine.bean.share;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

public class BN_DialogSaveLogBody extends MedicineBaseModelBody {

    private boolean taskChanged;

    public boolean isTaskChanged() {
        return taskChanged;
    }

    public void setTaskChanged(boolean taskChanged) {
        this.taskChanged = taskChanged;
    }
}
