/*
 * Identifies one medicine box by boId for a detail lookup; the no-arg form leaves boId null.
 */
package com.android.medicine.bean.my.familymedicine.httpParams;

import com.android.devModel.HttpParamsModel;

public class HM_medicineDetail extends HttpParamsModel {
    public String boId;    // 药品盒ID

    public HM_medicineDetail() {
        super();
    }

    public HM_medicineDetail(String boId) {
        super();
        this.boId = boId;
    }
}
